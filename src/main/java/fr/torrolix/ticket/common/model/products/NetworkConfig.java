package fr.torrolix.ticket.common.model.products;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The network's shop and payment settings. */
public final class NetworkConfig {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("sepaEnabled")
    private Boolean sepaEnabled;

    @SerializedName("multiplePaymentEnabled")
    private Boolean multiplePaymentEnabled;

    @SerializedName("multiplePaymentInstallments")
    private List<MultiplePaymentInstallments> multiplePaymentInstallments;

    @SerializedName("subscriptionsEnabled")
    private Boolean subscriptionsEnabled;

    @SerializedName("tacit")
    private Boolean tacit;

    @SerializedName("shopItemsAccepted")
    private Boolean shopItemsAccepted;

    @SerializedName("paymentModeAvailable")
    private Boolean paymentModeAvailable;

    public final boolean isEnabled() {
        return Boolean.TRUE.equals(this.enabled);
    }

    public final Boolean getSepaEnabled() {
        return this.sepaEnabled;
    }

    public final Boolean getMultiplePaymentEnabled() {
        return this.multiplePaymentEnabled;
    }

    public final List<MultiplePaymentInstallments> getMultiplePaymentInstallments() {
        return this.multiplePaymentInstallments;
    }

    public final boolean isSubscriptionsEnabled() {
        return Boolean.TRUE.equals(this.subscriptionsEnabled);
    }

    public final Boolean isTacit() {
        return this.tacit;
    }

    public final Boolean isShopItemsAccepted() {
        return this.shopItemsAccepted;
    }

    public final boolean isPaymentModeAvailable() {
        return Boolean.TRUE.equals(this.paymentModeAvailable);
    }

    /** One installment plan the network offers. */
    public static final class MultiplePaymentInstallments {
        @SerializedName("installmentCount")
        private Integer installmentCount;

        public final Integer getInstallmentCount() {
            return this.installmentCount;
        }
    }
}
