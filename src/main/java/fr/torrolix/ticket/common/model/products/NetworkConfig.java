/*
 * Holds the network's shop and payment switches, read by Gson and passed between screens as a
 * Parcelable. The private Parcel constructor and writeToParcel must handle the fields in the same
 * order, since a Parcel is read back by position. isEnabled, isSubscriptionsEnabled and
 * isPaymentModeAvailable turn a null switch into false, while the other switch getters return the
 * raw Boolean, null included.
 */
package fr.torrolix.ticket.common.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import java.util.List;

/** The network's shop and payment settings. */
public final class NetworkConfig implements Parcelable {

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

    /**
     * Every switch and the installment list start null.
     */
    public NetworkConfig() {
    }

    // The screens hand the settings on in their arguments.
    private NetworkConfig(Parcel in) {
        ClassLoader loader = NetworkConfig.class.getClassLoader();
        // readValue with the class loader restores each Boolean, null included, as writeValue
        // stored it.
        enabled = (Boolean) in.readValue(loader);
        sepaEnabled = (Boolean) in.readValue(loader);
        multiplePaymentEnabled = (Boolean) in.readValue(loader);
        @SuppressWarnings("unchecked")
        List<MultiplePaymentInstallments> installments = (List<MultiplePaymentInstallments>) in.readSerializable();
        multiplePaymentInstallments = installments;
        subscriptionsEnabled = (Boolean) in.readValue(loader);
        tacit = (Boolean) in.readValue(loader);
        shopItemsAccepted = (Boolean) in.readValue(loader);
        paymentModeAvailable = (Boolean) in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(enabled);
        out.writeValue(sepaEnabled);
        out.writeValue(multiplePaymentEnabled);
        // Copied into an ArrayList because writeSerializable needs a Serializable, which the List
        // type is not; the elements serialize because MultiplePaymentInstallments implements
        // Serializable.
        out.writeSerializable(multiplePaymentInstallments == null ? null : new ArrayList<>(multiplePaymentInstallments));
        out.writeValue(subscriptionsEnabled);
        out.writeValue(tacit);
        out.writeValue(shopItemsAccepted);
        out.writeValue(paymentModeAvailable);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<NetworkConfig> CREATOR = new Creator<NetworkConfig>() {
        @Override
        public NetworkConfig createFromParcel(Parcel in) {
            return new NetworkConfig(in);
        }

        @Override
        public NetworkConfig[] newArray(int size) {
            // The Parcelable contract needs this to build arrays of the type.
            return new NetworkConfig[size];
        }
    };

    public final boolean isEnabled() {
        // Null or false gives false, so a missing "enabled" key reads as disabled.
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
    public static final class MultiplePaymentInstallments implements Serializable {
        /**
         * Boxed, so a plan without "installmentCount" yields null rather than 0.
         */
        @SerializedName("installmentCount")
        private Integer installmentCount;

        public final Integer getInstallmentCount() {
            return this.installmentCount;
        }
    }
}
