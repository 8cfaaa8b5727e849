/*
 * Category of points of interest with its id, labels, icon, realtime flag, timestamps and the list
 * of Poi it contains, plus a Bitmap attached later. Identity rests on id alone: equals and
 * hashCode ignore every other field. getCacheKey joins id with the update time, so the key changes
 * when the update time does.
 */
package fr.torrolix.catp.repo.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PoiCategory {
    @SerializedName("id")
    private final String id;
    /**
     * The JSON key mapping is crossed: label reads "name" and name reads "label", so getLabel
     * returns the JSON "name" value.
     */
    @SerializedName("name")
    private final String label;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("realtime")
    private final boolean realtime;
    @SerializedName("label")
    private final String name;
    @SerializedName("created_at")
    private final String createdAt;
    @SerializedName("updated_at")
    private final String updateAt;
    @SerializedName("poi")
    private List<Poi> poi;

    /**
     * Set after construction and left out of equality and hashing; never read from JSON.
     */
    private transient Bitmap bitmap;

    /**
     * id, label, name and the poi list must be non-null or checkNotNullParameter throws. icon and
     * the two timestamps may be null.
     */
    public PoiCategory(String id, String label, String icon, boolean realtime, String name, String createdAt, String updateAt, List<Poi> list) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(list, "poi");
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.realtime = realtime;
        this.name = name;
        this.createdAt = createdAt;
        this.updateAt = updateAt;
        this.poi = list;
    }

    public final void setBitmap(Bitmap property) {
        this.bitmap = property;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * For example, id "3" and updated_at "X" give "poi_3_X", and a null update time is written as
     * "null".
     */
    public final String getCacheKey() {
        return "poi_" + this.id + "_" + this.updateAt;
    }

    public final List<Poi> getPoi() {
        return this.poi;
    }

    public final boolean isRealtime() {
        return this.realtime;
    }

    public final void setPoi(List<Poi> poi) {
        Intrinsics.checkNotNullParameter(poi, "<set-?>");
        this.poi = poi;
    }

    @Override
    public boolean equals(Object o) {
        // Two categories with the same id are equal even if their poi lists or bitmaps differ.
        if (o instanceof PoiCategory) {
            return Intrinsics.areEqual(((PoiCategory) o).id, this.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

}
