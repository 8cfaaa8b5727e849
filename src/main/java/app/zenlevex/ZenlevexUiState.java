/*
 * Lists what the itinerary screen can be told to show: a loading flag, departure or arrival
 * station lists, product types, an error or a message. Each variant carries only its own payload
 * in a public final field, and the no-argument Error and Message constructors leave that payload
 * null.
 */
package app.zenlevex;

import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

public abstract class ZenlevexUiState {

    public static final class Loading extends ZenlevexUiState {
        public final boolean isLoading;

        public Loading(boolean isLoading) {
            super();
            this.isLoading = isLoading;
        }

        public final boolean isLoading() {
            return isLoading;
        }
    }

    public static final class Departures extends ZenlevexUiState {
        public final List<ODStation> departures;

        public Departures(List<? extends ODStation> departures) {
            super();
            // This is an unchecked cast from the wildcard list, and the same list object is kept,
            // so later changes to it show through.
            this.departures = (List<ODStation>) departures;
        }

        public final List<ODStation> getDepartures() {
            return departures;
        }
    }

    public static final class Arrivals extends ZenlevexUiState {
        public final List<ODStation> arrivals;

        public Arrivals(List<? extends ODStation> arrivals) {
            super();
            this.arrivals = (List<ODStation>) arrivals;
        }

        public final List<ODStation> getArrivals() {
            return arrivals;
        }
    }

    /**
     * Unlike the other list variants, this one has no getter, so readers use the field.
     */
    public static final class ProductTypes extends ZenlevexUiState {
        public final List<ProductType> productTypes;

        public ProductTypes(List<ProductType> productTypes) {
            super();
            this.productTypes = productTypes;
        }
    }

    public static final class Error extends ZenlevexUiState {
        public final Throwable error;

        public Error(Throwable error) {
            super();
            this.error = error;
        }

        public final Throwable getError() {
            return error;
        }

        /**
         * This delegates with null, so getError returns null for this form.
         */
        public Error() {
            this(null);
        }
    }

    public static final class Message extends ZenlevexUiState {
        public final String message;

        public Message(String message) {
            super();
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }

        /**
         * As with the no-argument Error, the message is null.
         */
        public Message() {
            this(null);
        }
    }
}
