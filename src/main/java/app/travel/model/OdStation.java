/*
 * Gson-mapped station with an id and a name. equals and hashCode use stopId alone, so two stations
 * with the same id but different names are equal. Because equals tests instanceof, an OdStop and
 * an OdStation with the same id are also equal.
 */
package app.travel.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OdStation implements Serializable {

    @SerializedName("stop_id")
    private String stopId;

    @SerializedName("stop_name")
    private String stopName;

    public final String getStopId() {
        return stopId;
    }

    public final String getStopName() {
        return stopName;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof OdStation) {
            OdStation that = (OdStation) other;
            // areEqual is null-safe: two stations with null ids compare equal.
            return Intrinsics.areEqual(stopId, that.stopId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares stopId alone. A null stopId hashes to 0.
        return stopId != null ? stopId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ODStation(stopId='" + stopId + "', stopName='" + stopName + "')";
    }
}
