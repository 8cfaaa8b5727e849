/*
 * Drawing attributes read from JSON: an int width, a stroke colour kept as text and an integer
 * list under "lineDash". Only the colour and that list have getters, but all three fields take
 * part in equals and hashCode.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PolylineStyle {
    /**
     * Primitive, so a missing "lineWidth" key leaves it at 0.
     */
    @SerializedName("lineWidth")
    private int lineWidth;
    @SerializedName("strokeColor")
    private String strokeColor;
    @SerializedName("lineDash")
    private List<Integer> lineDash;

    public final List<Integer> getLineDash() {
        return this.lineDash;
    }

    public final String getStrokeColor() {
        return this.strokeColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PolylineStyle)) return false;

        PolylineStyle that = (PolylineStyle) o;

        if (this.lineWidth != that.lineWidth) return false;
        if (!Intrinsics.areEqual(this.strokeColor, that.strokeColor)) return false;
        return Intrinsics.areEqual(this.lineDash, that.lineDash);
    }

    @Override
    public int hashCode() {
        // Starts from lineWidth itself. With width 3 and both other fields null, the result is
        // (3*31+0)*31+0 = 2883.
        int result = this.lineWidth;
        result = 31 * result + (this.strokeColor == null ? 0 : this.strokeColor.hashCode());
        result = 31 * result + (this.lineDash == null ? 0 : this.lineDash.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PolylineStyle(lineWidth=" + this.lineWidth + ", strokeColor=" + this.strokeColor + ", lineDash=" + this.lineDash + ")";
    }

}
