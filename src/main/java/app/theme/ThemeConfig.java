package app.theme;

/**
 * The look the wallet screens take: whether tickets are shielded from screen capture, and the
 * network's main colour.
 */
public final class ThemeConfig {
    public final boolean screenProtector;
    public final int primaryColor;

    public ThemeConfig(boolean screenProtector, int primaryColor) {
        this.screenProtector = screenProtector;
        this.primaryColor = primaryColor;
    }

    public final boolean getScreenProtector() {
        return screenProtector;
    }

    public final int getPrimaryColor() {
        return primaryColor;
    }
}
