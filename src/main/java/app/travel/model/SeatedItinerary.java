/*
 * An itinerary with an extra seats_prm count. It has its own CREATOR, so unparcelling yields a
 * SeatedItinerary. Its Parcel form, like its parent's, holds only the int 1, and createFromParcel
 * returns a fresh instance with seatsPrm and both stops unset.
 */
package app.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SeatedItinerary extends Itinerary2 {

    @SerializedName("seats_prm")
    private Integer seatsPrm;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }

    public static final Parcelable.Creator<SeatedItinerary> CREATOR = new Parcelable.Creator<SeatedItinerary>() {

        public final SeatedItinerary createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the single int from writeToParcel.
            parcel.readInt();
            return new SeatedItinerary();
        }

        public final SeatedItinerary[] newArray(int i) {
            return new SeatedItinerary[i];
        }
    };
}
