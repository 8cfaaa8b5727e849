/*
 * Holds one itinerary result as Gson reads it: an id, the ordered list of legs, the first line,
 * polylines, a connection count and a total travel time. getTotalTravelTime does not return the
 * stored number itself; it passes it through ItineraryResponseKt.convertTravelTime. equals,
 * hashCode and toString use the raw stored value.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ItineraryResponse {

    @SerializedName("connections")
    private int connections;

    @SerializedName("firstLine")
    private HereLine firstLine;

    @SerializedName("id")
    private String id;

    public final String getId() { return id; }

    @SerializedName("itinerary")
    private List<Itinerary> itinerary;

    public final List<Itinerary> getItinerary() { return itinerary; }

    @SerializedName("polylines")
    private List<Polyline> polylines;

    public final List<Polyline> getPolylines() { return polylines; }

    /**
     * Holds the JSON "totalTravelTime" value unchanged. Only the getter applies the conversion.
     */
    @SerializedName("totalTravelTime")
    private int totalTravelTimeInt;

    public final int getTotalTravelTime() {
        return ItineraryResponseKt.convertTravelTime(totalTravelTimeInt);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItineraryResponse)) {
            return false;
        }
        ItineraryResponse itineraryResponse = (ItineraryResponse) obj;
        if (!Intrinsics.areEqual(this.id, itineraryResponse.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itinerary, itineraryResponse.itinerary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstLine, itineraryResponse.firstLine)) {
            return false;
        }
        // Compares the raw integers, so two responses whose converted times would match still
        // differ if these stored numbers differ.
        if (this.totalTravelTimeInt != itineraryResponse.totalTravelTimeInt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.polylines, itineraryResponse.polylines)) {
            return false;
        }
        return this.connections == itineraryResponse.connections;
    }

    /**
     * Folds the fields in equals order with multiplier 31. The int fields are added as their own
     * values, so a totalTravelTimeInt of 90 adds exactly 90 before the next multiplication.
     */
    public int hashCode() {
        int hash1 = ((this.id.hashCode() * 31) + this.itinerary.hashCode()) * 31;
        HereLine hereLine = this.firstLine;
        return ((((((hash1 + (hereLine == null ? 0 : hereLine.hashCode())) * 31) + this.totalTravelTimeInt) * 31) + this.polylines.hashCode()) * 31) + this.connections;
    }

    public String toString() {
        return "ItineraryResponse(id=" + this.id + ", itinerary=" + this.itinerary + ", firstLine=" + this.firstLine + ", totalTravelTimeInt=" + this.totalTravelTimeInt + ", polylines=" + this.polylines + ", connections=" + this.connections + ")";
    }
}
