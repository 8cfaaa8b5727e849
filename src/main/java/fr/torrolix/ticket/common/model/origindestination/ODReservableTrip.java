package fr.torrolix.ticket.common.model.origindestination;

import com.google.gson.annotations.SerializedName;

/** An origin-destination trip offered in the shop, with its price coefficient and key. */
public class ODReservableTrip extends ODBaseTrip {

    @SerializedName("shopItemCoef")
    private Float shopItemCoef;

    @SerializedName("tripKey")
    private String tripKey;

    public final Float getShopItemCoef() {
        return this.shopItemCoef;
    }

    public final String getTripKey() {
        return this.tripKey;
    }
}
