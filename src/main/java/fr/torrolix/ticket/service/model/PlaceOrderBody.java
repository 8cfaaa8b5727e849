/*
 * Body of the place-order answer; Gson reads the "order" object into a UserPlaceOrder, which is
 * null when it is missing.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

public final class PlaceOrderBody extends ErrorBody {
    @SerializedName("order")
    private UserPlaceOrder order;

    public final UserPlaceOrder getOrder() {
        return this.order;
    }
}
