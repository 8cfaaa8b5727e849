/*
 * Events that the prices screens publish to the translator: LoadingEvent asks for the price list
 * when the list view opens, and PriceSelected carries the price the user tapped.
 */
package app.prices;

import fr.torrolix.catp.repo.model.Price;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PricesEvent {
    public PricesEvent() {
    }

    public PricesEvent(DefaultConstructorMarker marker) {
        this();
    }

    public final static class PriceSelected extends PricesEvent {
        public final Price price;

        public PriceSelected(Price prices) {
            this.price = prices;
        }

        public final Price getPrice() {
            return price;
        }
    }

    public static final class LoadingEvent extends PricesEvent {

        public LoadingEvent() {
        }
    }

}
