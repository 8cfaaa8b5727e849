/*
 * Receives progress updates given as a percentage value.
 */
package app.callback;

public interface ProgressListener {

    void onProgress(int percent);

}
