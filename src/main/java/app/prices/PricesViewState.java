/*
 * States the prices translator can emit. Content carries the price list, ShowDetails a detail list
 * with a title, and Loading a flag; NetworkError, ErrorMessage and Idle keep no data.
 * PricesFragment renders only Content, NetworkError and Loading.
 */
package app.prices;

import fr.torrolix.catp.repo.model.Price;
import fr.torrolix.catp.repo.model.PriceDetails;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PricesViewState {

    public PricesViewState() {
    }

    public PricesViewState(DefaultConstructorMarker marker) {
        this();
    }

    public final static class Content extends PricesViewState {
        public final List<Price> prices;

        /**
         * A null list throws at construction, so getPrices never returns null.
         */
        public Content(List<Price> prices) {
            Intrinsics.checkNotNullParameter(prices, "prices");
            this.prices = prices;
        }

        public final List<Price> getPrices() {
            return this.prices;
        }
    }

    public final static class ShowDetails extends PricesViewState {
        public final List<PriceDetails> priceDetails;
        public final String title;
        /**
         * The detail list must be non-null; the title may be null.
         */
        public ShowDetails(List<PriceDetails> listPrice, String title) {
            Intrinsics.checkNotNullParameter(listPrice, "listPrice");
            this.priceDetails = listPrice;
            this.title = title;
        }

        public final List<PriceDetails> getPriceDetails() {
            return this.priceDetails;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    public final static class Loading extends PricesViewState {
        public final boolean loading;

        /**
         * In PricesFragment, true shows the progress bar and false hides it.
         */
        public Loading(boolean isLoading) {
            this.loading = isLoading;
        }

        public final boolean isLoading() {
            return loading;
        }
    }

    public final static class ErrorMessage extends PricesViewState {
        public ErrorMessage(String artisansAlertErrorLoading) {
        }
    }

    public final static class NetworkError extends PricesViewState {
        public NetworkError() {
        }
    }

    public final static class Idle extends PricesViewState {

        public Idle() {
        }
    }

}
