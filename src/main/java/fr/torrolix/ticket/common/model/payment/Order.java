/*
 * Holds the checkout state as mutable fields, each written by its setter and sent by Gson under a
 * JSON key that often differs from the field name. The cart goes out as "wallet", the saved card
 * as "cardId" and the shipping flag as "shipping". Every object field starts null, and step starts
 * at 0 until a setter runs.
 */
package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.UserAddress;
import fr.torrolix.ticket.common.model.products.OrderField;

import java.util.List;
import java.util.Map;

/** The order being built through the checkout steps, sent as is to place it. */
public final class Order {

    @SerializedName("wallet")
    private List<BasketItem> basketItems;

    @SerializedName("cardId")
    private String cardId;

    /**
     * Boxed Boolean, so null stays distinct from false.
     */
    @SerializedName("register_card")
    private Boolean saveCard;

    /**
     * PaymentMethod's value, "card" or "transfer", is the text the order's payment method takes.
     */
    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("installments")
    private Integer installments;

    /**
     * Flags keyed by string, sent as the "item_flags" object.
     */
    @SerializedName("item_flags")
    private Map<String, Boolean> itemFlags;

    @SerializedName("bank_infos")
    private BankInfo bankInfo;

    @SerializedName("fields")
    private List<OrderField> fields;

    @SerializedName("shipping_address")
    private UserAddress address;

    /**
     * A primitive int, so the "shipping" key is never null and holds 0 until setStep runs.
     */
    @SerializedName("shipping")
    private int step;

    public final List<BasketItem> getBasketItems() {
        return this.basketItems;
    }

    public final void setBasketItems(List<BasketItem> basketItems) {
        this.basketItems = basketItems;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public final Boolean getSaveCard() {
        return this.saveCard;
    }

    public final void setSaveCard(Boolean saveCard) {
        this.saveCard = saveCard;
    }

    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /** The payment type chosen at step 3 is the number of installments (1: paid at once). */
    public final Integer getInstallments() {
        return this.installments;
    }

    /**
     * Writes the same field getInstallments reads; for example, setPaymentType(3) sends
     * "installments": 3.
     */
    public final void setPaymentType(int paymentType) {
        this.installments = paymentType;
    }

    public final Map<String, Boolean> getItemFlags() {
        return this.itemFlags;
    }

    public final void setItemFlags(Map<String, Boolean> itemFlags) {
        this.itemFlags = itemFlags;
    }

    public final BankInfo getBankInfo() {
        return this.bankInfo;
    }

    public final void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public final List<OrderField> getFields() {
        return this.fields;
    }

    public final void setFields(List<OrderField> fields) {
        this.fields = fields;
    }

    public final UserAddress getAddress() {
        return this.address;
    }

    public final void setAddress(UserAddress address) {
        this.address = address;
    }

    /** 1 when the order is shipped to the address, 0 otherwise. */
    public final int getStep() {
        return this.step;
    }

    public final void setStep(int step) {
        this.step = step;
    }
}
