package app.contact;

import android.content.Context;

/**
 * Events sent from the Contact view to its translator. Attach is the only case.
 */
public abstract class ContactEvent {
    public ContactEvent() {}

    /** Émis à la création de la vue, avec le contexte Android. */
    public static final class Attach extends ContactEvent {
        /**
         * Final, so the event keeps this context for as long as the event itself is referenced.
         */
        public final Context context;

        public Attach(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
