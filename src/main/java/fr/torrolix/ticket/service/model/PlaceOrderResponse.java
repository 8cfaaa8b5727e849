/*
 * Wraps a BaseResponse of PlaceOrderBody as an Android Parcelable. writeToParcel puts only the int
 * 1 into the parcel, and the Creator reads that int back to build a new, empty PlaceOrderResponse,
 * so no response data crosses the parcel. A 0 read there yields null instead.
 */
package fr.torrolix.ticket.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.http.model.BaseResponse;

public final class PlaceOrderResponse extends BaseResponse<PlaceOrderBody> implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when unparcelling, so it must stay public
     * and static.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(1);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new PlaceOrderResponse() : null;
        }

        public final Object[] newArray(int i) {
            return new PlaceOrderResponse[i];
        }
    }
}
