package brilano;

import android.app.Application;

import app.theme.ThemeConfig;

/**
 * Start of the wallet screens: init keeps the application (their view models are AndroidViewModels)
 * and the theme.
 */
public final class BrilaNo {
    public static final BrilaNo instance = new BrilaNo();

    private ThemeConfig themeConfig;
    private Application application;

    public final void init(ThemeConfig themeConfig, Application application) {
        this.themeConfig = themeConfig;
        this.application = application;
    }

    /**
     * Null until init has run.
     */
    public final Application getApplication() {
        return application;
    }

    public final ThemeConfig getThemeConfig() {
        return themeConfig;
    }
}
