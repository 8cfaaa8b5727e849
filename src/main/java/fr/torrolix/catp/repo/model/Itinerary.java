/*
 * Describes one leg of a journey as Gson reads it: start and end names, start and end times kept
 * as text, the HereLine used, a type, a travel time and an optional distance. getStartTime and
 * getEndTime parse the stored text on every call through ItineraryKt.parseTime. A missing or
 * malformed time therefore throws from the getter, not during deserialization. equals compares the
 * raw strings, not the parsed instants.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Itinerary {

    @SerializedName("end")
    private String end;

    public final String getEnd() { return end; }

    @SerializedName("endTime")
    private String endTimeString;

    /**
     * Returns epoch milliseconds. The offset in the text decides the instant, so the same clock
     * time written with +0100 and with +0000 gives values 3,600,000 ms apart.
     */
    public final long getEndTime() {
        return ItineraryKt.parseTime(this.endTimeString);
    }

    @SerializedName("line")
    private HereLine line;

    public final HereLine getLine() { return line; }

    @SerializedName("start")
    private String start;

    public final String getStart() { return start; }

    @SerializedName("startTime")
    private String startTimeString;

    public final long getStartTime() {
        return ItineraryKt.parseTime(this.startTimeString);
    }

    /**
     * travelDistance is an Integer, so it stays null when the JSON has no value, while travelTime
     * is an int and falls back to 0.
     */
    @SerializedName("travelDistance")
    private Integer travelDistance;

    public final Integer getTravelDistance() { return travelDistance; }

    @SerializedName("travelTime")
    private int travelTime;

    @SerializedName("type")
    private String type;

    /**
     * Checks the fields in a fixed order and returns false at the first difference. travelTime is
     * compared as a primitive, and the other fields through Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Itinerary)) {
            return false;
        }
        Itinerary itinerary = (Itinerary) obj;
        if (!Intrinsics.areEqual(this.start, itinerary.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTimeString, itinerary.startTimeString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, itinerary.end)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTimeString, itinerary.endTimeString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.line, itinerary.line)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, itinerary.type)) {
            return false;
        }
        if (this.travelTime != itinerary.travelTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.travelDistance, itinerary.travelDistance)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same eight fields as equals, multiplying by 31 between fields. line and
     * travelDistance count as 0 when null, and travelTime is added as its own int value.
     */
    public int hashCode() {
        int hash1 = ((((((this.start.hashCode() * 31) + this.startTimeString.hashCode()) * 31) + this.end.hashCode()) * 31) + this.endTimeString.hashCode()) * 31;
        HereLine hereLine = this.line;
        int hash2 = (((((hash1 + (hereLine == null ? 0 : hereLine.hashCode())) * 31) + this.type.hashCode()) * 31) + this.travelTime) * 31;
        Integer travelDistance = this.travelDistance;
        return hash2 + (travelDistance == null ? 0 : travelDistance.hashCode());
    }

    public String toString() {
        return "Itinerary(start=" + this.start + ", startTimeString=" + this.startTimeString + ", end=" + this.end + ", endTimeString=" + this.endTimeString + ", line=" + this.line + ", type=" + this.type + ", travelTime=" + this.travelTime + ", travelDistance=" + this.travelDistance + ")";
    }
}
