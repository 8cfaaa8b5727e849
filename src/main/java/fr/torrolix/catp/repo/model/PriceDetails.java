/*
 * Holds one price entry that Gson reads from JSON and that travels between Android components as a
 * Parcelable. The constructor takes its thirteen values in alphabetical order. writeToParcel and
 * Creator.createFromParcel follow that same order, so the parcel round-trips only while all three
 * stay aligned. Nullable numbers travel as a presence flag followed by the value, and string lists
 * use the Parcel list calls. equals, hashCode and toString cover every field, while the getters
 * expose only part of them.
 */
package fr.torrolix.catp.repo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PriceDetails implements Parcelable {

    /**
     * Android looks up a public static field with exactly this name to rebuild instances from a
     * Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<PriceDetails> CREATOR = new Creator();

    /**
     * Each SerializedName gives the JSON key Gson maps into the field; renaming the Java field is
     * harmless, but changing the key string changes which JSON value is read.
     */
    @SerializedName("id")
    private final String id;

    @SerializedName("title")
    private final String title;

    @SerializedName("price")
    private final String price;

    @SerializedName("color")
    private final String color;

    /**
     * The timestamps and networkId are boxed so they can hold null, which writeToParcel keeps
     * distinct from zero through its flag.
     */
    @SerializedName("updated_at")
    private final Long updatedAt;

    @SerializedName("created_at")
    private final Long createdAt;

    @SerializedName("outlets")
    private final List<String> outlets;

    @SerializedName("additional_information")
    private final String additionalInformation;

    @SerializedName("network_id")
    private final Integer networkId;

    @SerializedName("icon_description")
    private final String iconDescription;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("duration")
    private final String duration;

    @SerializedName("categories")
    private final List<String> categories;

    public final String getAdditionalInformation() {
        return this.additionalInformation;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getIconDescription() {
        return this.iconDescription;
    }

    public final List<String> getOutlets() {
        return this.outlets;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Parameters come in alphabetical order, not declaration order; createFromParcel passes its
     * reads by position in this order, so adding or moving a parameter must be mirrored there and
     * in writeToParcel.
     */
    public PriceDetails(String additionalInformation, List<String> categories, String color, Long createdAt, String duration, String icon, String iconDescription, String id, Integer networkId, List<String> outlets, String price, String title, Long updatedAt) {
        this.additionalInformation = additionalInformation;
        this.categories = categories;
        this.color = color;
        this.createdAt = createdAt;
        this.duration = duration;
        this.icon = icon;
        this.iconDescription = iconDescription;
        this.id = id;
        this.networkId = networkId;
        this.outlets = outlets;
        this.price = price;
        this.title = title;
        this.updatedAt = updatedAt;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero declares that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceDetails)) {
            return false;
        }
        PriceDetails priceDetails = (PriceDetails) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the lists
        // compare element by element and a null list differs from an empty one.
        return Intrinsics.areEqual(this.additionalInformation, priceDetails.additionalInformation) && Intrinsics.areEqual(this.categories, priceDetails.categories) && Intrinsics.areEqual(this.color, priceDetails.color) && Intrinsics.areEqual(this.createdAt, priceDetails.createdAt) && Intrinsics.areEqual(this.duration, priceDetails.duration) && Intrinsics.areEqual(this.icon, priceDetails.icon) && Intrinsics.areEqual(this.iconDescription, priceDetails.iconDescription) && Intrinsics.areEqual(this.id, priceDetails.id) && Intrinsics.areEqual(this.networkId, priceDetails.networkId) && Intrinsics.areEqual(this.outlets, priceDetails.outlets) && Intrinsics.areEqual(this.price, priceDetails.price) && Intrinsics.areEqual(this.title, priceDetails.title) && Intrinsics.areEqual(this.updatedAt, priceDetails.updatedAt);
    }

    @Override
    public int hashCode() {
        String additionalInformation = this.additionalInformation;
        // Each step adds the next field's hash, null counting as 0, and multiplies the total by
        // 31, in constructor order, so objects equal under equals hash alike.
        int hashCode = additionalInformation == null ? 0 : additionalInformation.hashCode();
        List<String> categories = this.categories;
        int hashCode2 = ((hashCode * 31) + (categories == null ? 0 : categories.hashCode())) * 31;
        String color = this.color;
        int hashCode3 = (hashCode2 + (color == null ? 0 : color.hashCode())) * 31;
        Long createdAt = this.createdAt;
        int hashCode4 = (hashCode3 + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String duration = this.duration;
        int hashCode5 = (hashCode4 + (duration == null ? 0 : duration.hashCode())) * 31;
        String icon = this.icon;
        int hashCode6 = (hashCode5 + (icon == null ? 0 : icon.hashCode())) * 31;
        String iconDescription = this.iconDescription;
        int hashCode7 = (hashCode6 + (iconDescription == null ? 0 : iconDescription.hashCode())) * 31;
        String id = this.id;
        int hashCode8 = (hashCode7 + (id == null ? 0 : id.hashCode())) * 31;
        Integer networkId = this.networkId;
        int hashCode9 = (hashCode8 + (networkId == null ? 0 : networkId.hashCode())) * 31;
        List<String> outlets = this.outlets;
        int hashCode10 = (hashCode9 + (outlets == null ? 0 : outlets.hashCode())) * 31;
        String price = this.price;
        int hashCode11 = (hashCode10 + (price == null ? 0 : price.hashCode())) * 31;
        String title = this.title;
        int hashCode12 = (hashCode11 + (title == null ? 0 : title.hashCode())) * 31;
        Long updatedAt = this.updatedAt;
        return hashCode12 + (updatedAt != null ? updatedAt.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PriceDetails(additionalInformation=" + this.additionalInformation + ", categories=" + this.categories + ", color=" + this.color + ", createdAt=" + this.createdAt + ", duration=" + this.duration + ", icon=" + this.icon + ", iconDescription=" + this.iconDescription + ", id=" + this.id + ", networkId=" + this.networkId + ", outlets=" + this.outlets + ", price=" + this.price + ", title=" + this.title + ", updatedAt=" + this.updatedAt + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // Throws NullPointerException naming "out" if the parcel is null.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.additionalInformation);
        // writeStringList records a null list as length -1, which createStringArrayList turns back
        // into null, so null and empty lists stay distinct.
        out.writeStringList(this.categories);
        out.writeString(this.color);
        Long createdAt = this.createdAt;
        // A nullable number is written as an int flag, 0 for null and 1 for present, followed by
        // the value only when present; a null createdAt takes one int, a set one an int and a
        // long.
        if (createdAt == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(createdAt.longValue());
        }
        out.writeString(this.duration);
        out.writeString(this.icon);
        out.writeString(this.iconDescription);
        out.writeString(this.id);
        Integer networkId = this.networkId;
        if (networkId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(networkId.intValue());
        }
        out.writeStringList(this.outlets);
        out.writeString(this.price);
        out.writeString(this.title);
        Long updatedAt = this.updatedAt;
        if (updatedAt == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(updatedAt.longValue());
        }
    }

    /**
     * Rebuilds instances for CREATOR by reading the parcel in exactly the sequence writeToParcel
     * wrote it.
     */
    public static final class Creator implements Parcelable.Creator<PriceDetails> {
        @Override // android.os.Parcelable.Creator
        public final PriceDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so each read takes the next value in the
            // stream; a 0 flag skips the long or int read, leaving the position on the next
            // string.
            return new PriceDetails(parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
        }

        @Override // android.os.Parcelable.Creator
        public final PriceDetails[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Parcelable.Creator
            // contract requires for typed array reads.
            return new PriceDetails[size];
        }
    }
}
