package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

/** A placed order: status 1 is paid, otherwise paymentUrl is the hosted payment page. */
public final class UserPlaceOrder {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("status")
    private Integer status;
    @SerializedName("paymentUrl")
    private String paymentUrl;

    public final String getOrderId() {
        return this.orderId;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getPaymentUrl() {
        return this.paymentUrl;
    }
}
