/*
 * Defines the five states the shop translator hands its screen: a product-type list, a loading
 * flag, a general error, a network error and a token error. Each state keeps its data in public
 * final fields, and its getters return those same fields.
 */
package shop;

import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

/**
 * What the shop translator hands its screen.
 */
public abstract class ShopState {

    public static final class Products extends ShopState {
        public final List<ProductType> productTypes;

        public Products(List<ProductType> productTypes) {
            this.productTypes = productTypes;
        }

        public final List<ProductType> getProductTypes() {
            return productTypes;
        }
    }

    public static final class OnLoading extends ShopState {
        public final boolean loading;

        public OnLoading(boolean loading) {
            this.loading = loading;
        }

        public final boolean getLoading() {
            return loading;
        }
    }

    public static final class Error extends ShopState {
        public final String message;

        public Error(String message) {
            this.message = message;
        }

        /**
         * Gives an Error whose message is null.
         */
        public Error() {
            this(null);
        }

        public final String getMessage() {
            return message;
        }
    }

    /**
     * This is a separate class from Error, so a screen can tell the two apart by type even though
     * both carry a message.
     */
    public static final class NetworkError extends ShopState {
        public final String message;

        public NetworkError(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }
    }

    /**
     * This state carries no data; its class alone is the signal.
     */
    public static final class TokenError extends ShopState {
    }
}
