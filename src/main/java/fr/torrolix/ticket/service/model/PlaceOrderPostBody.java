/*
 * Holds an order request mapped by Gson: user, token, wallet, form fields, shipping, address,
 * installments, bank details, a card registration flag, card id and language. The fields are
 * private and non-final, and nothing in this class assigns them, so a new instance has all eleven
 * null until reflection such as Gson deserialization fills them. equals, hashCode and toString
 * cover all eleven fields in the same order.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PlaceOrderPostBody {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("wallet")
    private String wallet;

    @SerializedName("fields")
    private String fields;

    /**
     * Boxed Integer and Boolean fields can stay null, which Gson leaves out of the JSON by
     * default; a primitive would always be written.
     */
    @SerializedName("shipping")
    private Integer shipping;

    @SerializedName("shipping_address")
    private String shippingAddress;

    @SerializedName("installments")
    private Integer installments;

    @SerializedName("bank_infos")
    private String bankInfos;

    @SerializedName("register_card")
    private Boolean registerCard;

    @SerializedName(value = "cardId")
    private String cardId;

    @SerializedName("lang")
    private String lang;


    @Override
    public String toString() {
        // Uses the Java field names, such as shippingAddress, rather than JSON keys such as
        // shipping_address.
        return "PlaceOrderPostBody(" +
                "userId=" + userId + ", " +
                "userToken=" + userToken + ", " +
                "wallet=" + wallet + ", " +
                "fields=" + fields + ", " +
                "shipping=" + shipping + ", " +
                "shippingAddress=" + shippingAddress + ", " +
                "installments=" + installments + ", " +
                "bankInfos=" + bankInfos + ", " +
                "registerCard=" + registerCard + ", " +
                "cardId=" + cardId + ", " +
                "lang=" + lang + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PlaceOrderPostBody))
            return false;
        PlaceOrderPostBody placeOrderPostBody = (PlaceOrderPostBody) obj;
        // Compares every field with Intrinsics.areEqual, so null matches null and a boxed Integer
        // 3 matches another Integer 3 by value.
        return Intrinsics.areEqual(this.userId, placeOrderPostBody.userId) && Intrinsics.areEqual(this.userToken, placeOrderPostBody.userToken) && Intrinsics.areEqual(this.wallet, placeOrderPostBody.wallet) && Intrinsics.areEqual(this.fields, placeOrderPostBody.fields) && Intrinsics.areEqual(this.shipping, placeOrderPostBody.shipping) && Intrinsics.areEqual(this.shippingAddress, placeOrderPostBody.shippingAddress) && Intrinsics.areEqual(this.installments, placeOrderPostBody.installments) && Intrinsics.areEqual(this.bankInfos, placeOrderPostBody.bankInfos) && Intrinsics.areEqual(this.registerCard, placeOrderPostBody.registerCard) && Intrinsics.areEqual(this.cardId, placeOrderPostBody.cardId) && Intrinsics.areEqual(this.lang, placeOrderPostBody.lang);
    }

    @Override
    public int hashCode() {
        String userId = this.userId;
        // Multiplies by 31 after each field before adding the next, and a null field adds 0. With
        // only lang set, every earlier term is 0, so the result is lang.hashCode().
        int result = (userId != null ? userId.hashCode() : 0) * 31;
        result = (result + (this.userToken != null ? this.userToken.hashCode() : 0)) * 31;
        result = (result + (this.wallet != null ? this.wallet.hashCode() : 0)) * 31;
        result = (result + (this.fields != null ? this.fields.hashCode() : 0)) * 31;
        result = (result + (this.shipping != null ? this.shipping.hashCode() : 0)) * 31;
        result = (result + (this.shippingAddress != null ? this.shippingAddress.hashCode() : 0)) * 31;
        result = (result + (this.installments != null ? this.installments.hashCode() : 0)) * 31;
        result = (result + (this.bankInfos != null ? this.bankInfos.hashCode() : 0)) * 31;
        result = (result + (this.registerCard != null ? this.registerCard.hashCode() : 0)) * 31;
        result = (result + (this.cardId != null ? this.cardId.hashCode() : 0)) * 31;
        String lang = this.lang;
        return result + (lang != null ? lang.hashCode() : 0);
    }
}
