package app.core;

import app.di.Preconditions2;


/**
 * Injects the repositories of the ticket translators; each one comes from the module at
 * injection time. The translators with a hand-written binder get their fields through it.
 */
public final class AppComponentFactory implements AppComponent {
    public final AppModule module;

    private AppComponentFactory(AppModule module) {
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public Builder module(AppModule module) {
            this.module = Preconditions2.checkNotNull(module);
            return this;
        }

        /**
         * The module must be set first.
         */
        public AppComponent build() {
            Preconditions2.checkSet(module, AppModule.class);
            return new AppComponentFactory(module);
        }
    }
}
