/*
 * Callback that receives whether the navigation bar counts as visible.
 */
package app.navbar;

public interface NavigationBarListener {
    void onNavigationBarChanged(boolean visible);
}
