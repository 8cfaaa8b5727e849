/*
 * Gson-mapped itinerary holding origin and destination stops, and also Serializable and
 * Parcelable. In the Parcel form, writeToParcel writes only the int 1. createFromParcel reads that
 * int and returns a new instance with origin and destination unset.
 */
package app.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Itinerary2 implements Serializable, Parcelable {

    @SerializedName("origin")
    private OdStop origin;

    @SerializedName("destination")
    private OdStop destination;

    @Override
    public int describeContents() {
        // No file descriptors or other special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }

    public static final Parcelable.Creator<Itinerary2> CREATOR = new Parcelable.Creator<Itinerary2>() {

        public final Itinerary2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the int written by writeToParcel so the parcel position stays in step.
            parcel.readInt();
            return new Itinerary2();
        }

        public final Itinerary2[] newArray(int i) {
            return new Itinerary2[i];
        }
    };
}
