/*
 * Holds two payment states. Configured keeps only the network configuration, and CardSelected
 * keeps that configuration together with the chosen card. Each field is final, set once in the
 * constructor and stored without a null check.
 */
package app.payment;

import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

public abstract class PaymentState {
    public PaymentState() {}

    public static final class Configured extends PaymentState {
        public final NetworkConfig config;
        public Configured(NetworkConfig config) { this.config = config; }
        public NetworkConfig getConfig() { return config; }
    }

    public static final class CardSelected extends PaymentState {
        public final NetworkConfig config;
        public final Card card;
        public CardSelected(NetworkConfig config, Card card) {
            this.config = config;
            this.card = card;
        }
        public NetworkConfig getConfig() { return config; }
        public Card getCard() { return card; }
    }

}
