/*
 * Two destinations the payment screen dispatches to its translator: choosing a card, and
 * completing the step. Neither carries data, so the subclass type alone tells them apart.
 */
package app.payment.ui2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PaymentRoute {

    public PaymentRoute() {}

    /**
     * The marker argument is ignored. Subclasses pass null here, which only delegates to the
     * no-argument constructor.
     */
    public PaymentRoute(DefaultConstructorMarker marker) {
        this();
    }

    public static final class CardSelectionRoute extends PaymentRoute {
        public CardSelectionRoute() {
            super(null);
        }
    }

    public static final class CompleteRoute extends PaymentRoute {
        public CompleteRoute() {
            super(null);
        }
    }
}
