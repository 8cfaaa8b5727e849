/*
 * Read-only Gson model with two nested types: Product holds only a name, and OriginalOrder lists
 * installments, each with only a date string. Any field, including the boxed network id, is null
 * when the JSON lacks it.
 */
package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A running subscription: its product, network and the installments of its first order. */
public final class Subscription {

    @SerializedName("networkId")
    private Integer networkId;

    @SerializedName("product")
    private Product product;

    @SerializedName("originalOrder")
    private OriginalOrder originalOrder;

    public final Integer getNetworkId() {
        return this.networkId;
    }

    public final Product getProduct() {
        return this.product;
    }

    public final OriginalOrder getOriginalOrder() {
        return this.originalOrder;
    }

    /**
     * Distinct from the products package's Product; inside this class the name refers to this
     * nested type.
     */
    public static final class Product {
        @SerializedName("name")
        private String name;

        public final String getName() {
            return this.name;
        }
    }

    public static final class OriginalOrder {
        @SerializedName("installments")
        private List<Installment> installments;

        public final List<Installment> getInstallments() {
            return this.installments;
        }

        /**
         * The date stays the server's text; nothing here parses it.
         */
        public static final class Installment {
            @SerializedName("date")
            private String date;

            public final String getDate() {
                return this.date;
            }
        }
    }
}
