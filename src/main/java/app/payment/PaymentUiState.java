/*
 * Closed set of screen states consumed by PaymentSettingsFragment.render. The states are a card
 * list, a plain message, a closing alert and a loader toggle. Message and Alert both expose text
 * through getText, so render shows them the same way. Only Alert makes the screen go back.
 */
package app.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.payment.Card;

import java.util.List;

public abstract class PaymentUiState {
    public PaymentUiState() {
    }

    /**
     * Lets the subclasses call super(null).
     */
    public PaymentUiState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class CardsLoaded extends PaymentUiState {
        public final List<Card> cards;

        public CardsLoaded(List<Card> cards) {
            super(null);
            // The list must be non-null; an empty list selects the empty-state view.
            Intrinsics.checkNotNullParameter(cards, "cards");
            this.cards = cards;
        }

        public final List<Card> getCards() {
            return this.cards;
        }
    }

    public static final class Message extends PaymentUiState {
        public final String text;

        public Message(String text) {
            super(null);
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }

    public static final class Progress extends PaymentUiState {
        public final boolean visible;

        public Progress(boolean visible) {
            super(null);
            this.visible = visible;
        }

        public final boolean isVisible() {
            return this.visible;
        }
    }

    public static final class Alert extends PaymentUiState {
        /**
         * Kept in a field named error but read through getText, the same accessor Message uses.
         */
        public final String error;

        public Alert(String error) {
            super(null);
            this.error = error;
        }

        public final String getText() {
            return this.error;
        }
    }
}
