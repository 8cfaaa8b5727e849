/*
 * Represents a transit line read by Gson, plus a registered flag. Because registered has no
 * @SerializedName, Gson maps it under its own field name, and setRegistered can change it later.
 * color and registered are the only non-final fields. getTrimmedColor strips surrounding
 * whitespace from color on each call. copy and copyWithDefaults build a new Line with chosen
 * fields replaced. equals and hashCode include registered, so changing the flag changes both
 * equality and the hash.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

public final class Line {

    @SerializedName("color")
    private String color;

    @SerializedName("direction")
    private final Direction direction;

    @SerializedName("line_id")
    private final String lineId;

    public final String getLineId() { return lineId; }

    @SerializedName("name")
    private final String name;

    public final String getName() { return name; }

    @SerializedName("order")
    private final Integer order;

    public final Integer getOrder() { return order; }

    @SerializedName("realtime")
    private final String realtime;

    /**
     * The only field with a setter. Changing it while the Line is a key in a hash-based collection
     * changes its hashCode under that collection.
     */
    private boolean registered;

    public final boolean getRegistered() {
        return this.registered;
    }

    /**
     * Returns null when color is null. Otherwise it returns the string produced by StringsKt.trim.
     */
    public final String getTrimmedColor() {
        String color = this.color;
        if (color == null) {
            return null;
        }
        // trim removes leading and trailing whitespace only, so " abc " becomes "abc" and "a b"
        // stays unchanged.
        return StringsKt.trim((CharSequence) color).toString();
    }

    public final Direction getDirection() {
        return this.direction;
    }

    public final void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public Line(String lineId, Integer order, String name, String color, String realtime, Direction direction, boolean registered) {
        this.lineId = lineId;
        this.order = order;
        this.name = name;
        this.color = color;
        this.realtime = realtime;
        this.direction = direction;
        this.registered = registered;
    }

    /**
     * Bits 2 to 64 of i replace, in order, order, name, color, realtime and direction with null,
     * and registered with false. lineId is passed through whatever bit 1 is.
     */
    public Line(String lineId, Integer order, String name, String color, String realtime, Direction direction, boolean registered, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(lineId, (i & 2) != 0 ? null : order, (i & 4) != 0 ? null : name, (i & 8) != 0 ? null : color, (i & 16) != 0 ? null : realtime, (i & 32) != 0 ? null : direction, (i & 64) != 0 ? false : registered);
    }

    /**
     * Here a set bit means "keep this Line's current value", the reverse of the constructor mask.
     * For example, i = 63 keeps the first six fields and takes registered from the argument, which
     * yields a copy that differs only in its flag.
     */
    public static Line copyWithDefaults(Line line, String lineId, Integer order, String name, String color, String realtime, Direction direction, boolean registered, int i, Object obj) {
        if ((i & 1) != 0) {
            lineId = line.lineId;
        }
        if ((i & 2) != 0) {
            order = line.order;
        }
        if ((i & 4) != 0) {
            name = line.name;
        }
        if ((i & 8) != 0) {
            color = line.color;
        }
        if ((i & 16) != 0) {
            realtime = line.realtime;
        }
        if ((i & 32) != 0) {
            direction = line.direction;
        }
        if ((i & 64) != 0) {
            registered = line.registered;
        }
        return line.copy(lineId, order, name, color, realtime, direction, registered);
    }

    /**
     * Always builds a new instance; the receiver is left unchanged.
     */
    public final Line copy(String lineId, Integer order, String name, String color, String realtime, Direction direction, boolean registered) {
        return new Line(lineId, order, name, color, realtime, direction, registered);
    }

    /**
     * Returns true at once for the same reference; otherwise it compares the seven fields in
     * order, with registered compared last as a boolean.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Line)) {
                return false;
            }
            Line line = (Line) obj;
            if (!Intrinsics.areEqual(this.lineId, line.lineId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.order, line.order)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, line.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.color, line.color)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.realtime, line.realtime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.direction, line.direction)) {
                return false;
            }
            return this.registered == line.registered;
        }
        return true;
    }

    /**
     * Folds the seven fields in equals order with multiplier 31, counting nulls as 0. registered
     * adds 1 or 0 last, so two lines that differ only in that flag get hashes one apart.
     */
    public int hashCode() {
        String lineId = this.lineId;
        int directionHash = 0;
        int hash1 = (lineId == null ? 0 : lineId.hashCode()) * 31;
        Integer order = this.order;
        int hash2 = (hash1 + (order == null ? 0 : order.hashCode())) * 31;
        String name = this.name;
        int hash3 = (hash2 + (name == null ? 0 : name.hashCode())) * 31;
        String color = this.color;
        int hash4 = (hash3 + (color == null ? 0 : color.hashCode())) * 31;
        String realtime = this.realtime;
        int hash5 = (hash4 + (realtime == null ? 0 : realtime.hashCode())) * 31;
        Direction direction = this.direction;
        if (direction != null) {
            directionHash = direction.hashCode();
        }
        int hash6 = (hash5 + directionHash) * 31;
        int registeredHash = this.registered ? 1 : 0;
        return hash6 + registeredHash;
    }

    public String toString() {
        return "Line(lineId=" + this.lineId + ", order=" + this.order + ", name=" + this.name + ", color=" + this.color + ", realtime=" + this.realtime + ", direction=" + this.direction + ", registered=" + this.registered + ")";
    }
}
