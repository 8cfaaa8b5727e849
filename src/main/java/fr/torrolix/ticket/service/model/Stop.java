/*
 * Gson reads each element of StopsBody's stops list into one of these, as an id, a name and a pair
 * of coordinates.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

/** A stop of the network, shown on the station map. */
public final class Stop {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * These are primitive doubles, so a missing "lat" or "lng" leaves 0.0 instead of null, and a
     * stop without coordinates sits at 0, 0.
     */
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
