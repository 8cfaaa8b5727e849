/*
 * Point of interest parsed from JSON that keeps its id, coordinates and most other values as raw
 * strings. The numeric getters parse those strings on every call, so a bad or missing value shows
 * up only when it is read, not when the JSON is loaded. Equality and hashing compare all fifteen
 * fields using the raw strings, not the parsed numbers.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Poi {

    @SerializedName("available")
    private String available;

    /**
     * Kept as text, and getId parses it on each call, so "12" gives 12.
     */
    @SerializedName("id")
    private String idString;

    @SerializedName("network_id")
    private String networkId;

    /**
     * Primitive, so a JSON object without "category_id" leaves it at 0.
     */
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("cp")
    private String cp;

    @SerializedName("city")
    private String ville;

    /**
     * Both coordinates arrive as strings, and getLongitude and getLatitude turn them into doubles
     * on demand.
     */
    @SerializedName("longitude")
    private String lonString;

    @SerializedName("latitude")
    private String latString;

    @SerializedName("phone")
    private String tel;

    @SerializedName("description")
    private String description;

    @SerializedName("info")
    private String info;

    @SerializedName("webview")
    private String webview;

    public final int getCategoryId() {
        return this.categoryId;
    }

    /**
     * Integer.parseInt throws NumberFormatException when idString is null, empty or not a whole
     * number, for example "12a".
     */
    public final int getId() {
        return Integer.parseInt(this.idString);
    }

    /**
     * Double.parseDouble accepts text like "4.85" and throws NullPointerException on a null string
     * or NumberFormatException on non-numeric text. getLatitude behaves the same way.
     */
    public final double getLongitude() {
        return Double.parseDouble(this.lonString);
    }

    public final double getLatitude() {
        return Double.parseDouble(this.latString);
    }

    /**
     * Read from the JSON "data" key and compared in equals like every other field.
     */
    @SerializedName("data")
    private PoiMetadata metadata;

    public final String getName() {
        return this.name;
    }

    public final String getWebview() {
        return this.webview;
    }

    public final PoiMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Poi)) return false;

        Poi that = (Poi) o;

        // Compares raw strings, so ids "12" and "012" make two Poi unequal even though getId
        // returns 12 for both.
        if (!Intrinsics.areEqual(this.idString, that.idString))
            return false;
        if (!Intrinsics.areEqual(this.name, that.name))
            return false;
        if (!Intrinsics.areEqual(this.address, that.address))
            return false;
        if (!Intrinsics.areEqual(this.cp, that.cp))
            return false;
        if (!Intrinsics.areEqual(this.ville, that.ville))
            return false;
        if (!Intrinsics.areEqual(this.latString, that.latString))
            return false;
        if (!Intrinsics.areEqual(this.lonString, that.lonString))
            return false;
        if (!Intrinsics.areEqual(this.tel, that.tel))
            return false;
        if (!Intrinsics.areEqual(this.description, that.description))
            return false;
        if (!Intrinsics.areEqual(this.available, that.available))
            return false;
        if (!Intrinsics.areEqual(this.info, that.info))
            return false;
        // categoryId is the only primitive, so it is compared with != instead of areEqual.
        if (this.categoryId != that.categoryId)
            return false;
        if (!Intrinsics.areEqual(this.webview, that.webview))
            return false;
        if (!Intrinsics.areEqual(this.networkId, that.networkId))
            return false;
        if (!Intrinsics.areEqual(this.metadata, that.metadata))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields in the same order as equals, with factor 31, nulls
        // counted as 0 and categoryId added as its int value.
        int result = (this.idString != null ? this.idString.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.address != null ? this.address.hashCode() : 0);
        result = 31 * result + (this.cp != null ? this.cp.hashCode() : 0);
        result = 31 * result + (this.ville != null ? this.ville.hashCode() : 0);
        result = 31 * result + (this.latString != null ? this.latString.hashCode() : 0);
        result = 31 * result + (this.lonString != null ? this.lonString.hashCode() : 0);
        result = 31 * result + (this.tel != null ? this.tel.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.available != null ? this.available.hashCode() : 0);
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + this.categoryId;
        result = 31 * result + (this.webview != null ? this.webview.hashCode() : 0);
        result = 31 * result + (this.networkId != null ? this.networkId.hashCode() : 0);
        result = 31 * result + (this.metadata != null ? this.metadata.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Poi(idString=" + this.idString + ", name=" + this.name + ", address=" + this.address + ", cp=" + this.cp + ", ville=" + this.ville + ", latString=" + this.latString + ", lonString=" + this.lonString + ", tel=" + this.tel + ", description=" + this.description + ", available=" + this.available + ", info=" + this.info + ", categoryId=" + this.categoryId + ", webview=" + this.webview + ", networkId=" + this.networkId + ", metadata=" + this.metadata + ")";
    }
}
