/*
 * Body of the stops answer; Gson fills stops from the "stops" key, and it is null when the key is
 * absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

import java.util.List;

public final class StopsBody extends ErrorBody {
    @SerializedName("stops")
    private List<Stop> stops;

    public final List<Stop> getStops() {
        return this.stops;
    }
}
