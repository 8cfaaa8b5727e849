/*
 * Defines the intents the subscriptions screen dispatches. The fragment sends the shared Load
 * instance each time its view is created.
 */
package app.subscriptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SubscriptionsIntent {
    public SubscriptionsIntent() {}

    public SubscriptionsIntent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Load extends SubscriptionsIntent {

        public static final Load INSTANCE = new Load();

        public Load() { super(null); }
    }
}
