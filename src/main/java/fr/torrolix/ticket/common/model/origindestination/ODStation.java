/*
 * A stop identified by an id, with a display name, read from JSON. It is Serializable so it can
 * travel inside serialized trips, and its identity is the stop id alone.
 */
package fr.torrolix.ticket.common.model.origindestination;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ODStation implements Serializable {
    @SerializedName("stop_id")
    private final String stopId;
    @SerializedName("stop_name")
    private final String stopName;

    public ODStation(String stopId, String stopName) {
        this.stopId = stopId;
        this.stopName = stopName;
    }

    public final String getStopId() {
        return this.stopId;
    }

    public final String getStopName() {
        return this.stopName;
    }

    @Override
    public boolean equals(Object o) {
        // Only stopId is compared, so stops with id "A" named X and named Y are equal. Since
        // ODStop inherits this method, an ODStop equals an ODStation with the same id. A null
        // argument fails the instanceof test.
        return o instanceof ODStation && Intrinsics.areEqual(this.stopId, ((ODStation) o).stopId);
    }

    @Override
    public int hashCode() {
        return this.stopId != null ? this.stopId.hashCode() : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ODStation(");
        builder.append("stopId='" + this.stopId + "', stopName='" + this.stopName + "')");
        return builder.toString();
    }
}
