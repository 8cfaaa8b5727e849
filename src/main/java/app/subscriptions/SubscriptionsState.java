/*
 * Defines the states that SubscriptionsFragment renders: a loaded list, a loading flag, an error
 * message and a ready link. Every subclass goes through the marker constructor, and only the
 * loaded list is checked for null.
 */
package app.subscriptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.payment.Subscription;

import java.util.List;

public abstract class SubscriptionsState {
    public SubscriptionsState() {}

    public SubscriptionsState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Loaded extends SubscriptionsState {
        public final List<Subscription> subscriptions;

        public Loaded(List<Subscription> subscriptions) {
            super(null);
            // The list must be non-null here and is stored without a copy; an empty list makes the
            // fragment show its empty view.
            Intrinsics.checkNotNullParameter(subscriptions, "subscriptions");
            this.subscriptions = subscriptions;
        }

        public final List<Subscription> getSubscriptions() {
            return this.subscriptions;
        }
    }

    public static final class Refreshing extends SubscriptionsState {
        public final boolean loading;

        public Refreshing(boolean loading) {
            super(null);
            // When true the fragment shows its progress indicator; when false it hides it.
            this.loading = loading;
        }

        public final boolean getLoading() {
            return this.loading;
        }
    }

    public static final class Error extends SubscriptionsState {
        public final String message;

        public Error(String message) {
            super(null);
            // The message is not checked, so it may be null; the fragment shows it as it is, after
            // clearing the list.
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    public static final class Ready extends SubscriptionsState {
        public final String link;

        public Ready(String link) {
            super(null);
            // The fragment shows this link as a message and then leaves the screen.
            this.link = link;
        }

        public final String getLink() {
            return this.link;
        }
    }
}
