/*
 * Callbacks for the start of a scroll and its progress, with the total offset and two ratios.
 */
package popup;

public interface ScrollListener {
    void onStart();

    void onScroll(int totalY, float progress, float dispatchToChild);
}
