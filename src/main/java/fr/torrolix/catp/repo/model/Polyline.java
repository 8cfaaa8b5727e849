/*
 * Pairs a flat list of doubles from the JSON "lineString" key with its drawing style. equals,
 * hashCode and toString use both fields, and either may be null.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Polyline {
    @SerializedName("lineString")
    private List<Double> lineString;
    @SerializedName("style")
    private PolylineStyle style;

    public final List<Double> getLineString() {
        return this.lineString;
    }

    public final PolylineStyle getStyle() {
        return this.style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Polyline)) return false;

        Polyline that = (Polyline) o;

        if (!Intrinsics.areEqual(this.lineString, that.lineString)) return false;
        return Intrinsics.areEqual(this.style, that.style);
    }

    @Override
    public int hashCode() {
        // Takes the list hash first, then 31 times that plus the style hash, with nulls counted as
        // 0, so polylines with equal lists and equal styles hash alike.
        int result = this.lineString != null ? this.lineString.hashCode() : 0;
        result = 31 * result + (this.style != null ? this.style.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Polyline(lineString=" + this.lineString + ", style=" + this.style + ")";
    }

}
