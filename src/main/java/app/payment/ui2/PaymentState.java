/*
 * Outcomes the translator pushes to the payment screen, and PaymentStep4Fragment.render turns each
 * subclass into one UI action. Closed and Empty carry no data. Failure, OpenLink and CardList
 * reject a null argument through Kotlin's parameter check. Message and Toggle store their value as
 * given, so a Message text may be null.
 */
package app.payment.ui2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.payment.Card;

import java.util.List;

public abstract class PaymentState {

    public PaymentState() {}

    /**
     * The marker is ignored; every subclass calls this with null, which just runs the no-argument
     * constructor.
     */
    public PaymentState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Closed extends PaymentState {
        public Closed() {
            super(null);
        }
    }

    public static final class Empty extends PaymentState {
        public Empty() {
            super(null);
        }
    }

    public static final class Failure extends PaymentState {

        public final Throwable error;

        public Failure(Throwable error) {
            super(null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public final Throwable getError() {
            return this.error;
        }
    }

    public static final class Message extends PaymentState {

        public final String text;

        /**
         * No null check: a null text is kept and later handed unchanged to showMessage by render.
         */
        public Message(String text) {
            super(null);
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }

    public static final class OpenLink extends PaymentState {

        public final String link;

        public OpenLink(String link) {
            super(null);
            Intrinsics.checkNotNullParameter(link, "link");
            this.link = link;
        }

        public final String getLink() {
            return this.link;
        }
    }

    public static final class CardList extends PaymentState {

        public final List<Card> cards;

        /**
         * The list is stored as given and not copied, so later changes by the caller show through
         * getCards.
         */
        public CardList(List<Card> cards) {
            super(null);
            Intrinsics.checkNotNullParameter(cards, "cards");
            this.cards = cards;
        }

        public final List<Card> getCards() {
            return this.cards;
        }
    }

    public static final class Toggle extends PaymentState {

        public final boolean enabled;

        /**
         * render enables the pay button when this is true and disables it when false.
         */
        public Toggle(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }
    }
}
