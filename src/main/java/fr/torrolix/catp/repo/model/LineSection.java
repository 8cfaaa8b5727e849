/*
 * Holds a line together with its sections. Gson reads sections as a map from string keys to lists
 * of Section. sectionsList is a second, list-shaped view of those values;
 * LineSectionKt.toLineSections sets it on a fresh copy from the map's values. The constructor and
 * copy both require lineId and sectionsList to be non-null. copyWithDefaults uses a bit mask to
 * choose which of the eight fields are kept from the existing object.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class LineSection {

    @SerializedName("color")
    private final String color;

    @SerializedName("direction")
    private final Direction direction;

    @SerializedName("line_id")
    private final String lineId;

    @SerializedName("name")
    private final String name;

    @SerializedName("order")
    private final Integer order;

    @SerializedName("realtime")
    private final String realtime;

    /**
     * Map from string keys to lists of Section. It may be null, and getSections returns it as
     * stored.
     */
    @SerializedName("sections")
    private final Map<String, List<Section>> sections;

    public final Map<String, List<Section>> getSections() {
        return this.sections;
    }

    private final List<List<Section>> sectionsList;

    /**
     * A null lineId or sectionsList makes checkNotNullParameter throw a NullPointerException; the
     * other arguments may be null. The raw casts only widen the wildcard types and store the same
     * map and list objects.
     */
    public LineSection(String lineId, Integer order, String name, String color, String realtime, Direction direction, Map<String, ? extends List<Section>> sections, List<? extends List<Section>> sectionsList) {
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        Intrinsics.checkNotNullParameter(sectionsList, "sectionsList");
        this.lineId = lineId;
        this.order = order;
        this.name = name;
        this.color = color;
        this.realtime = realtime;
        this.direction = direction;
        this.sections = (Map<String, List<Section>>) (Map) sections;
        this.sectionsList = (List<List<Section>>) (List) sectionsList;
    }

    /**
     * A set bit keeps the existing field. Bits 1 to 128 follow the field order from lineId to
     * sectionsList. With i = 127, every field except sectionsList is kept, and sectionsList comes
     * from the argument; this is how LineSectionKt calls it.
     */
    public static LineSection copyWithDefaults(LineSection lineSection, String lineId, Integer order, String name, String color, String realtime, Direction direction, Map sections, List sectionsList, int i, Object obj) {
        if ((i & 1) != 0) {
            lineId = lineSection.lineId;
        }
        if ((i & 2) != 0) {
            order = lineSection.order;
        }
        if ((i & 4) != 0) {
            name = lineSection.name;
        }
        if ((i & 8) != 0) {
            color = lineSection.color;
        }
        if ((i & 16) != 0) {
            realtime = lineSection.realtime;
        }
        if ((i & 32) != 0) {
            direction = lineSection.direction;
        }
        if ((i & 64) != 0) {
            sections = lineSection.sections;
        }
        if ((i & 128) != 0) {
            sectionsList = lineSection.sectionsList;
        }
        return lineSection.copy(lineId, order, name, color, realtime, direction, sections, sectionsList);
    }

    /**
     * Repeats the non-null checks, so copyWithDefaults with bit 1 or bit 128 clear and a null
     * argument throws here.
     */
    public final LineSection copy(String lineId, Integer order, String name, String color, String realtime, Direction direction, Map<String, ? extends List<Section>> sections, List<? extends List<Section>> sectionsList) {
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        Intrinsics.checkNotNullParameter(sectionsList, "sectionsList");
        return new LineSection(lineId, order, name, color, realtime, direction, sections, sectionsList);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineSection)) {
            return false;
        }
        LineSection lineSection = (LineSection) obj;
        if (!Intrinsics.areEqual(this.lineId, lineSection.lineId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, lineSection.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, lineSection.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, lineSection.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.realtime, lineSection.realtime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.direction, lineSection.direction)) {
            return false;
        }
        // Map equality ignores entry order, but the sectionsList comparison below depends on list
        // order.
        if (!Intrinsics.areEqual(this.sections, lineSection.sections)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionsList, lineSection.sectionsList)) {
            return false;
        }
        return true;
    }

    /**
     * Folds all eight fields with multiplier 31. lineId and sectionsList are hashed without a null
     * guard, matching the constructor's non-null checks, and the other fields count as 0 when
     * null.
     */
    public int hashCode() {
        int hash1 = this.lineId.hashCode() * 31;
        Integer order = this.order;
        int hash2 = (hash1 + (order == null ? 0 : order.hashCode())) * 31;
        String name = this.name;
        int hash3 = (hash2 + (name == null ? 0 : name.hashCode())) * 31;
        String color = this.color;
        int hash4 = (hash3 + (color == null ? 0 : color.hashCode())) * 31;
        String realtime = this.realtime;
        int hash5 = (hash4 + (realtime == null ? 0 : realtime.hashCode())) * 31;
        Direction direction = this.direction;
        int hash6 = (hash5 + (direction == null ? 0 : direction.hashCode())) * 31;
        Map<String, List<Section>> sections = this.sections;
        return ((hash6 + (sections == null ? 0 : sections.hashCode())) * 31) + this.sectionsList.hashCode();
    }

    public String toString() {
        return "LineSection(lineId=" + this.lineId + ", order=" + this.order + ", name=" + this.name + ", color=" + this.color + ", realtime=" + this.realtime + ", direction=" + this.direction + ", sections=" + this.sections + ", sectionsList=" + this.sectionsList + ")";
    }
}
