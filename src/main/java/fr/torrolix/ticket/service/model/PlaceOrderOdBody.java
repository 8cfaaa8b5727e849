/*
 * Carries the body for placing an order with an ODOrder: user id, token, optional card id, wallet
 * items, shipping, the order, an optional voucher and a language. Gson writes them under the keys
 * in each @SerializedName. All fields are final and set once by the main constructor, which
 * rejects a null user id, token, wallet, order or language; the mask constructor fills in defaults
 * before reaching it. equals, hashCode and toString each walk all eight fields in declaration
 * order, so two bodies built from equal arguments compare equal and hash alike.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.payment.ODOrder;
import fr.torrolix.ticket.common.model.payment.WalletItem;

import java.util.List;

public final class PlaceOrderOdBody {

    /**
     * The Java field name differs from the JSON key, so renaming the field leaves the wire name
     * "user_id" unchanged.
     */
    @SerializedName("user_id")
    private final String aUserId;

    @SerializedName("userToken")
    private final String mToken;

    @SerializedName("cardId")
    private final String cardId;

    @SerializedName("wallet")
    private final List<WalletItem> wallet;

    /**
     * A primitive int, so Gson always writes it, as 0 when no shipping was given, instead of
     * omitting it the way it omits null fields.
     */
    @SerializedName("shipping")
    private final int shipping;

    @SerializedName("odTickets")
    private final ODOrder odTicket;

    @SerializedName("voucher")
    private final String voucher;

    @SerializedName("lang")
    private final String lang;

    public PlaceOrderOdBody(String aUserId, String mToken, String cardId, List<WalletItem> wallet, int shipping, ODOrder odTicket, String voucher, String lang) {
        // These checks throw before any field is assigned, so no partly built body exists. cardId
        // and voucher are not checked and may be null.
        Intrinsics.checkParameterIsNotNull(aUserId, "aUserId");
        Intrinsics.checkParameterIsNotNull(mToken, "mToken");
        Intrinsics.checkParameterIsNotNull(wallet, "wallet");
        Intrinsics.checkParameterIsNotNull(odTicket, "odTicket");
        Intrinsics.checkParameterIsNotNull(lang, "lang");
        this.aUserId = aUserId;
        this.mToken = mToken;
        this.cardId = cardId;
        this.wallet = wallet;
        this.shipping = shipping;
        this.odTicket = odTicket;
        this.voucher = voucher;
        this.lang = lang;
    }

    /**
     * Each mask bit stands for one parameter by position (value 1 << index): 4 clears cardId, 16
     * zeroes shipping, 64 clears voucher and 128 replaces lang with "fr_FR". For example, mask 192
     * keeps cardId and shipping but passes a null voucher and "fr_FR". The marker is never read.
     */
    public PlaceOrderOdBody(String aUserId, String mToken, String cardId, List wallet, int shipping, ODOrder odTicket, String voucher, String lang, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(aUserId, mToken, (mask & 4) != 0 ? null : cardId, wallet, (mask & 16) != 0 ? 0 : shipping, odTicket, (mask & 64) != 0 ? null : voucher, (mask & 128) != 0 ? "fr_FR" : lang);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceOrderOdBody)) {
            return false;
        }
        PlaceOrderOdBody other = (PlaceOrderOdBody) obj;
        // shipping is compared with ==, and the other seven fields with Intrinsics.areEqual, which
        // counts two nulls as equal.
        return Intrinsics.areEqual(this.aUserId, other.aUserId) && Intrinsics.areEqual(
                this.mToken,
                other.mToken) && Intrinsics.areEqual(
                this.cardId,
                other.cardId) && Intrinsics.areEqual(
                this.wallet,
                other.wallet) && this.shipping == other.shipping && Intrinsics.areEqual(
                this.odTicket,
                other.odTicket) && Intrinsics.areEqual(
                this.voucher,
                other.voucher) && Intrinsics.areEqual(
                this.lang,
                other.lang);
    }

    public final int hashCode() {
        String userId = this.aUserId;
        // Folds the fields in declaration order as h = h * 31 + fieldHash, with 0 for a null
        // field. The steps below continue the same fold for odTicket, voucher and lang.
        int hash = (((((userId != null ? userId
                                              .hashCode()
                                        : 0) * 31 + (this.mToken != null ? this.mToken
                                                                                  .hashCode()
                                                                            : 0)) * 31 + (this.cardId != null ? this.cardId
                                                                                                                     .hashCode()
                                                                                                              : 0)) * 31 + (this.wallet != null ? this.wallet
                                                                                                                                                          .hashCode()
                                                                                                                                                    : 0)) * 31 + this.shipping) * 31;
        ODOrder order = this.odTicket;
        int hash2 = (hash + (order != null ? order
                                                                 .hashCode()
                                                           : 0)) * 31;
        String voucher = this.voucher;
        int hash3 = (hash2 + (voucher != null ? voucher
                                                               .hashCode()
                                                         : 0)) * 31;
        String lang = this.lang;
        return hash3 + (lang != null ? lang
                        .hashCode() : 0);
    }

    public final String toString() {
        // Lists every field in declaration order under its Java name rather than its JSON key, for
        // example aUserId rather than user_id.
        return "PlaceOrderOdBody(aUserId=" + this.aUserId + ", mToken=" + this.mToken + ", cardId=" +
                this.cardId + ", wallet=" + this.wallet + ", shipping=" + this.shipping + ", odTicket=" +
                this.odTicket + ", voucher=" + this.voucher + ", lang=" + this.lang + ")";
    }

}
