/*
 * Listener for pager refresh, scrolling by dy with the item count, and page selection.
 */
package app.callback;

public interface PagerListener {

    void onRefresh();

    void onScrolled(int dy, int itemCount);

    void onPageSelected(int index);

}
