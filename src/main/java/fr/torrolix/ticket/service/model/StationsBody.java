/*
 * Body of the stations answer; getStations returns the "stations" list of ODStation read by Gson,
 * or null when the key is absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.origindestination.ODStation;

import java.util.List;

public final class StationsBody extends ErrorBody {
    @SerializedName("stations")
    private List<ODStation> stations;

    public final List<ODStation> getStations() {
        return this.stations;
    }
}
