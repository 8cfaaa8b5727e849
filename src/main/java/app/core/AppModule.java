package app.core;

/**
 * The ticket side's module: hands out the repository singletons the translators need.
 */
public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {
    }
}
