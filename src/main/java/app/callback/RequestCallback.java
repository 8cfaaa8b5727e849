/*
 * Callback for a request's start, its success, or its failure with a throwable.
 */
package app.callback;

public interface RequestCallback {

    void onStart();

    void onSuccess();

    void onError(Throwable throwable);
}
