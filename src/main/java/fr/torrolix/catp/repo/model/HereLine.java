/*
 * Holds one transit line as Gson reads it from JSON. Each field is bound to its JSON key through
 * @SerializedName, and every field may be null. getDisplayName derives a short label from the raw
 * line name, and HereLineKt.toTransportType reads the type string to choose a TransportType.
 * equals, hashCode and toString cover all eight fields in the same order, so two lines are equal
 * only when every field matches, with nulls counting as matching nulls.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.text.StringsKt;

public final class HereLine {

    @SerializedName("destination")
    private final String destination;

    @SerializedName("lineBackground")
    private final String lineBackground;

    @SerializedName("lineName")
    private final String lineNameRaw;

    /**
     * The Java field is named trafficInfo, but it is filled from the JSON key "trafficInfos".
     * getTrafficInfo returns the stored list as it is, which may be null.
     */
    @SerializedName("trafficInfos")
    private final List<TrafficInfo> trafficInfo;

    @SerializedName("type")
    private final String type;

    public final String getDestination() { return destination; }

    public final String getLineBackground() { return lineBackground; }

    /**
     * A null lineNameRaw that is not replaced by "N" returns null here and never reaches StringsKt.take.
     */
    public final String getDisplayName() {
        // Shuttle lines are shown as "N"
        String displayName = Intrinsics.areEqual(lineNameRaw, "Navette") ? "N" : lineNameRaw;
        if (displayName == null) {
            return null;
        }
        // take keeps at most the first four characters, so "12345" becomes "1234", while "N" or
        // "T1" come back whole.
        return StringsKt.take(displayName, 4);
    }

    @SerializedName("lineForeground")
    private final String lineForeground;

    @SerializedName("companyName")
    private final String companyName;

    @SerializedName("id")
    private final String id;

    public final List<TrafficInfo> getTrafficInfo() { return trafficInfo; }

    public final String getType() { return type; }

    /**
     * Mask 255 sets all eight low bits, so the mask constructor replaces every argument with null
     * and every field starts as null. Gson can use this no-argument constructor and then set the
     * fields it finds in the JSON.
     */
    public HereLine() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public HereLine(String lineNameRaw, String lineForeground, String lineBackground, List<TrafficInfo> trafficInfo, String companyName, String destination, String type, String id) {
        this.lineNameRaw = lineNameRaw;
        this.lineForeground = lineForeground;
        this.lineBackground = lineBackground;
        this.trafficInfo = trafficInfo;
        this.companyName = companyName;
        this.destination = destination;
        this.type = type;
        this.id = id;
    }

    /**
     * Each bit of i, from 1 up to 128, replaces one argument with null, in declaration order from
     * lineNameRaw to id. For example, i = 5 (bits 1 and 4) nulls lineNameRaw and lineBackground
     * and keeps the other six arguments.
     */
    public HereLine(String lineNameRaw, String lineForeground, String lineBackground, List<TrafficInfo> trafficInfo, String companyName, String destination, String type, String id, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : lineNameRaw, (i & 2) != 0 ? null : lineForeground, (i & 4) != 0 ? null : lineBackground, (i & 8) != 0 ? null : trafficInfo, (i & 16) != 0 ? null : companyName, (i & 32) != 0 ? null : destination, (i & 64) != 0 ? null : type, (i & 128) != 0 ? null : id);
    }

    /**
     * Compares fields one by one with Intrinsics.areEqual, which treats two nulls as equal, and
     * returns false at the first field that differs.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HereLine)) {
            return false;
        }
        HereLine hereLine = (HereLine) obj;
        if (!Intrinsics.areEqual(this.lineNameRaw, hereLine.lineNameRaw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineForeground, hereLine.lineForeground)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineBackground, hereLine.lineBackground)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trafficInfo, hereLine.trafficInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyName, hereLine.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, hereLine.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, hereLine.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, hereLine.id)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 between fields and counting
     * a null as 0. Equal objects therefore get equal hashes, and a line with every field null
     * hashes to 0.
     */
    public int hashCode() {
        String lineNameRaw = this.lineNameRaw;
        int idHash = 0;
        int hash1 = (lineNameRaw == null ? 0 : lineNameRaw.hashCode()) * 31;
        String lineForeground = this.lineForeground;
        int hash2 = (hash1 + (lineForeground == null ? 0 : lineForeground.hashCode())) * 31;
        String lineBackground = this.lineBackground;
        int hash3 = (hash2 + (lineBackground == null ? 0 : lineBackground.hashCode())) * 31;
        List<TrafficInfo> trafficInfo = this.trafficInfo;
        int hash4 = (hash3 + (trafficInfo == null ? 0 : trafficInfo.hashCode())) * 31;
        String companyName = this.companyName;
        int hash5 = (hash4 + (companyName == null ? 0 : companyName.hashCode())) * 31;
        String destination = this.destination;
        int hash6 = (hash5 + (destination == null ? 0 : destination.hashCode())) * 31;
        String type = this.type;
        int hash7 = (hash6 + (type == null ? 0 : type.hashCode())) * 31;
        String id = this.id;
        if (id != null) {
            idHash = id.hashCode();
        }
        return hash7 + idHash;
    }

    /**
     * Prints lineNameRaw as stored, not the shortened label from getDisplayName.
     */
    public String toString() {
        return "HereLine(lineNameRaw=" + this.lineNameRaw + ", lineForeground=" + this.lineForeground + ", lineBackground=" + this.lineBackground + ", trafficInfo=" + this.trafficInfo + ", companyName=" + this.companyName + ", destination=" + this.destination + ", type=" + this.type + ", id=" + this.id + ")";
    }
}
