/*
 * Holds one timed entry with a label and an on-demand flag, filled by Gson from the label, time
 * and tod keys; it declares no constructor and exposes only getters.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Schedule {

    @SerializedName("label")
    private String label;

    @SerializedName("time")
    private String time;

    @SerializedName("tod")
    private boolean transportOnDemand;

    public final String getLabel() {
        return this.label;
    }

    public final String getTime() {
        return this.time;
    }

    public final boolean isTransportOnDemand() {
        return this.transportOnDemand;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Schedule)) {
            return false;
        }
        Schedule schedule = (Schedule) obj;
        // Time and label compare null-safely, and the flag compares directly.
        return Intrinsics.areEqual(this.time, schedule.time) && Intrinsics.areEqual(this.label, schedule.label) && this.transportOnDemand == schedule.transportOnDemand;
    }

    @Override
    public int hashCode() {
        // Hashes time, then label, then the flag as 1 or 0, multiplying by 31 between steps, over
        // the same fields equals compares.
        int hash = (this.time.hashCode() * 31 + this.label.hashCode()) * 31;
        return hash + (this.transportOnDemand ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Schedule(time=" + this.time + ", label=" + this.label + ", transportOnDemand=" + this.transportOnDemand + ')';
    }
}
