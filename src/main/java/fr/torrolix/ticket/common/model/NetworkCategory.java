/*
 * Parcelable category with id, name, icon and an optional order index; @SerializedName maps the
 * JSON keys. Equality and hashing cover all four fields. The mask constructor nulls selected
 * arguments, and the no-arg constructor passes 15 to null all four. writeToParcel writes the three
 * strings and then a presence-flagged orderIndex, and Creator reads them in exactly that order.
 */
package fr.torrolix.ticket.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class NetworkCategory implements Parcelable{

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("order_index")
    private Integer orderIndex;

    public NetworkCategory(String id, String name, String icon, Integer orderIndex) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.orderIndex = orderIndex;
    }

    // Each bit set in mask replaces the matching argument with its default (null)
    public NetworkCategory(String id, String name, String icon, Integer orderIndex, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x08 keeps id, name and icon and nulls orderIndex.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : icon,
                (mask & 8) != 0 ? null : orderIndex);
    }

    public NetworkCategory() {
        this(null, null, null, null, 15, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NetworkCategory) {
                NetworkCategory category = (NetworkCategory)other;
                // All four fields are compared null-safely, so two categories with the same id but
                // different names are not equal.
                if (Intrinsics.areEqual(this.id, category.id) && Intrinsics.areEqual(this.name, category.name) && Intrinsics.areEqual(this.icon, category.icon) && Intrinsics.areEqual(this.orderIndex, category.orderIndex)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.id;
        // The hash is ((h(id)*31 + h(name))*31 + h(icon))*31 + h(orderIndex), with each null
        // counting as 0. For example, if only orderIndex is set, to 2, the result is 2.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.name;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.icon;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Integer index = this.orderIndex;
        result += index != null ? index.hashCode() : 0;
        return result;
    }

    public String toString() {
        return "NetworkCategory(id=" + this.id + ", name=" + this.name + ", icon=" + this.icon + ", orderIndex=" + this.orderIndex + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        Integer index = this.orderIndex;
        // A null orderIndex writes only flag 0; a set one writes 1 and then the value.
        if (index != null) {
            parcel.writeInt(1);
            int indexValue = index;
            parcel.writeInt(indexValue);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final Parcelable.Creator CREATOR = new NetworkCategory.Creator();

    public static final class Creator implements Parcelable.Creator{
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right: three strings, then the flag, then the index
            // int only when the flag is non-zero.
            return new NetworkCategory(in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new NetworkCategory[size];
        }

    }
}
