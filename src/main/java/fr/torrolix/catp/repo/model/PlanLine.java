/*
 * Describes one line's plan: id, name, line id, checksum and url, plus a Line and a checksum that
 * stay mutable after construction. Instances sort by the line id inside the attached Line, not by
 * the lineId field, so a Line with an id must be set on both sides before any sort. Equality and
 * hashing still cover all six fields.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PlanLine implements Comparable<PlanLine> {
    @SerializedName("id")
    private final Long id;
    @SerializedName("name")
    private final String name;
    @SerializedName("line")
    private Line line;
    @SerializedName("line_id")
    private final String lineId;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("url")
    private final String url;

    public final String getChecksum() {
        return checksum;
    }

    public final Long getId() {
        return this.id;
    }

    public final Line getLine() {
        return this.line;
    }

    public final String getLineId() {
        return this.lineId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * checksum and line are the only fields that can change after construction, and changing them
     * also changes equals and hashCode. An instance should not be altered while it sits in a
     * hash-based collection.
     */
    public final void setChecksum(String property) {
        this.checksum = property;
    }

    public final void setLine(Line property) {
        this.line = property;
    }

    /**
     * Compares this.line's line id with other.line's line id as plain strings, so "A12" sorts
     * before "A2" because '1' is below '2'. Two plan lines whose Lines share an id compare as 0
     * even if their other fields differ.
     */
    @Override
    public int compareTo(PlanLine other) {
        Intrinsics.checkNotNullParameter(other, "other");

        Line otherLine = other.line;
        // Boxed so that a missing id stays null and can be told apart from a real comparison
        // result of 0.
        Integer result = null;
        if (otherLine != null) {
            String otherLineId = otherLine.getLineId();
            if (otherLineId != null) {
                Line thisLine = this.getLine();
                if (thisLine != null) {
                    String thisLineId = thisLine.getLineId();
                    if (thisLineId != null) {
                        result = thisLineId.compareTo(otherLineId);
                    }
                }
            }
        }
        // Fails when either side has no line id to compare
        Intrinsics.checkNotNull(result);
        return result;
    }

    public PlanLine() {
        this(null, null, null, null, null, null, 63, null);
    }

    public PlanLine(Long id, String name, Line line, String lineId, String checksum, String url) {
        this.id = id;
        this.name = name;
        this.line = line;
        this.lineId = lineId;
        this.checksum = checksum;
        this.url = url;
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 null out id, name, line, lineId, checksum and url in turn. The
     * no-argument constructor passes 63, which sets all six bits, so every field starts null.
     */
    public PlanLine(Long id, String name, Line line, String lineId, String checksum, String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : line, (mask & 8) != 0 ? null : lineId, (mask & 16) != 0 ? null : checksum, (mask & 32) != 0 ? null : url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlanLine)) return false;

        PlanLine that = (PlanLine) o;

        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.line, that.line)) return false;
        if (!Intrinsics.areEqual(this.lineId, that.lineId)) return false;
        if (!Intrinsics.areEqual(this.checksum, that.checksum)) return false;
        return Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order with factor 31, counting nulls as 0, over the
        // same fields that equals checks.
        int result = (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.line != null ? this.line.hashCode() : 0);
        result = 31 * result + (this.lineId != null ? this.lineId.hashCode() : 0);
        result = 31 * result + (this.checksum != null ? this.checksum.hashCode() : 0);
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlanLine(id=" + this.id + ", name=" + this.name + ", line=" + this.line + ", lineId=" + this.lineId + ", checksum=" + this.checksum + ", url=" + this.url + ")";
    }
}
