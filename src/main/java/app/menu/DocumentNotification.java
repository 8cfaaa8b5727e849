package app.menu;

/**
 * Provides the icon displayed at the end of a menu drawer item
 */
public interface DocumentNotification {
    /**
     *
     * @return drawable resource ID of the icon, or -1 to hide it
     */
    int getIconResId();
}
