/*
 * Models one realtime departure entry as mapped by Gson: a line reference and Line object,
 * destination, published line name, vehicle-at-stop value, aimed and expected departure times,
 * departure and arrival statuses, an optional VehicleLocation and a realtime flag. Each of the
 * eleven fields has one getter and nothing in the class assigns them, so they stay null unless
 * deserialization sets them. SiriResponse holds a list of these, and list equality there calls
 * equals here, which compares all eleven fields in the order hashCode folds them.
 */
package app.transit.realtime;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.catp.repo.model.Line;

public final class RestSiriRealtime {
    /**
     * Kept as a plain string beside the structured Line below; the two are independent fields and
     * either may be null.
     */
    @SerializedName("lineRef")
    private String lineRef;
    @SerializedName("line")
    private Line line;
    @SerializedName("destinationName")
    private String destinationName;
    @SerializedName("publishedLineName")
    private String publishedLineName;
    /**
     * This value, the two statuses and the two times are raw JSON strings, not parsed into
     * booleans, enums or dates here.
     */
    @SerializedName("vehicleAtStop")
    private String vehicleAtStop;
    @SerializedName("aimedDepartureTime")
    private String aimedDepartureTime;
    @SerializedName("expectedDepartureTime")
    private String expectedDepartureTime;
    @SerializedName("departureStatus")
    private String  departureStatus;
    @SerializedName("arrivalStatus")
    private String arrivalStatus;
    /**
     * A missing key leaves this null; a present object built through VehicleLocation's no-arg
     * constructor starts with empty-string coordinates before its keys are read.
     */
    @SerializedName("vehicleLocation")
    private VehicleLocation vehicleLocation;
    /**
     * Boxed Boolean: TRUE, FALSE, or null when the key is absent.
     */
    @SerializedName("realtime")
    private Boolean realtime;

    public final String getPublishedLineName() {
        return this.publishedLineName;
    }

    public final String getAimedDepartureTime() { return this.aimedDepartureTime; }

    public final String getArrivalStatus() {
        return this.arrivalStatus;
    }

    public final String getDepartureStatus() {
        return this.departureStatus;
    }

    public final String getDestinationName() {
        return this.destinationName;
    }

    public final String getExpectedDepartureTime() {
        return this.expectedDepartureTime;
    }

    public final Line getLine() {
        return this.line;
    }

    public final String getLineRef() {
        return this.lineRef;
    }

    /**
     * Unboxing the result without a null check throws NullPointerException for entries that lacked
     * the key.
     */
    public final Boolean getRealtime() {
        return this.realtime;
    }

    public final String getVehicleAtStop() { return this.vehicleAtStop; }

    /**
     * Returns the nested instance itself, not a copy; VehicleLocation has only final fields and no
     * setters, so callers cannot change it through this reference.
     */
    public final VehicleLocation getVehicleLocation() {
        return this.vehicleLocation;
    }


    /**
     * Folds eleven fields as h*31 + fieldHash, null counting as 0, in the order equals compares
     * them. Example: with only vehicleLocation set, to latitude "1" and longitude "2", its hash
     * 1569 enters at the tenth step and the result is 1569*31 = 48639.
     */
    public int hashCode() {
        String str = this.lineRef;
        int i = (str != null ? str.hashCode() : 0) * 31;
        // line may be null, as equals accepts null; it then adds 0 like the other fields.
        i = (i + (this.line != null ? this.line.hashCode() : 0)) * 31;
        str = this.destinationName;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;

        str = this.publishedLineName;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;

        str = this.vehicleAtStop;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;

        str = this.aimedDepartureTime;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;

        str = this.expectedDepartureTime;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;

        str = this.departureStatus;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;

        str = this.arrivalStatus;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        VehicleLocation location = this.vehicleLocation;
        i = (i + (location != null ? location.hashCode() : 0)) * 31;
        Boolean bool = this.realtime;
        return (i + (bool != null ? bool.hashCode() : 0));
    }

    /**
     * Short-circuits at the first differing field; vehicleLocation is compared with
     * VehicleLocation.equals, so separately built but equal locations still match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RestSiriRealtime)) {
                return false;
            }
            RestSiriRealtime restSiriRealtime = (RestSiriRealtime) obj;
            if (Intrinsics.areEqual(this.lineRef, restSiriRealtime.lineRef)) {
                if (Intrinsics.areEqual(this.line, restSiriRealtime.line)) {
                    if (Intrinsics.areEqual(this.destinationName, restSiriRealtime.destinationName)) {
                        if (Intrinsics.areEqual(this.publishedLineName, restSiriRealtime.publishedLineName)) {
                            if (Intrinsics.areEqual(this.vehicleAtStop, restSiriRealtime.vehicleAtStop)) {
                                if (Intrinsics.areEqual(this.aimedDepartureTime, restSiriRealtime.aimedDepartureTime)) {
                                    if (Intrinsics.areEqual(this.expectedDepartureTime, restSiriRealtime.expectedDepartureTime)) {
                                        if (Intrinsics.areEqual(this.departureStatus, restSiriRealtime.departureStatus)) {
                                            if (Intrinsics.areEqual(this.arrivalStatus, restSiriRealtime.arrivalStatus)) {
                                                if (Intrinsics.areEqual(this.vehicleLocation, restSiriRealtime.vehicleLocation)) {
                                                    if (Intrinsics.areEqual(this.realtime, restSiriRealtime.realtime)) {
                                                        return true;
                                                    }
                                                    return false;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Prints all eleven fields in hashCode order, with line and vehicleLocation rendered through
     * their own toString.
     */
    public String toString() {
        String str = "RestSiriRealtime(lineRef=" + this.lineRef + ", line=" + this.line + ", destinationName=" + this.destinationName + ", publishedLineName=" + this.publishedLineName +", vehicleAtStop=" + this.vehicleAtStop + ", aimedDepartureTime=" + this.aimedDepartureTime + ", expectedDepartureTime=" + this.expectedDepartureTime +  ", departureStatus=" + this.departureStatus +  ", arrivalStatus=" + this.arrivalStatus+  ", vehicleLocation=" + this.vehicleLocation +  ", realtime=" + this.realtime + ")";

        return str;
    }
}
