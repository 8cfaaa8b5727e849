/*
 * A station with a date read from the date JSON key. It inherits OdStation's equality, so the date
 * plays no part in equals or hashCode.
 */
package app.travel.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class OdStop extends OdStation {

    @SerializedName("date")
    private Date date;

    @Override
    public String toString() {
        return "ODStop(stopId='" + getStopId() + "', stopName='" + getStopName() + "',date=" + date + ")";
    }
}
