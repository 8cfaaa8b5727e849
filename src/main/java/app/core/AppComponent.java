package app.core;


/**
 * The ticket side's component: injects the repositories of each grandlac translator.
 * TicketApplication.settings holds the one instance; AppComponentFactory implements it.
 */
public interface AppComponent {

    /**
     * A view model that asks the component for its repositories; BaseTranslator's factory calls
     * inject on every new instance.
     */
    public interface Injectable {
        void inject(AppComponent component);
    }
}
