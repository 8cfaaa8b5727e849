/*
 * Holds one traffic record parsed from JSON: an id, a title and content text, several time fields,
 * a link, a timezone and two views of the affected lines. lineIds holds them as plain strings and
 * lines as TrafficLine objects carrying slugs. SerializedName ties each field to its snake_case
 * key, and nothing in the class assigns the fields, so deserialization is the only way values
 * arrive. Callers read the id, title, content and lines; the other fields appear only in toString,
 * equals and hashCode, which all walk the same seventeen fields in one order.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Traffic {
    @SerializedName("content")
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The time-like fields use different types: displayStart, displayEnd, startingAt and endingAt
     * are Integer, while rangeStart, rangeEnd, createdAt and updatedAt are String. They cannot be
     * compared with each other without conversion.
     */
    @SerializedName("display_end")
    private Integer displayEnd;
    @SerializedName("display_start")
    private Integer displayStart;
    @SerializedName("ending_at")
    private Integer endingAt;
    /**
     * id is a String, whereas infoId and networkId are Integer, so equals and hashCode treat it as
     * text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("info_id")
    private Integer infoId;
    /**
     * lineIds and lines are separate fields filled from separate keys. Nothing here keeps them in
     * step, so a record may carry ids with no matching TrafficLine entries, or the reverse.
     */
    @SerializedName("line_ids")
    private List<String> lineIds;
    @SerializedName("lines")
    private List<TrafficLine> lines;
    @SerializedName("link")
    private String link;
    @SerializedName("network_id")
    private Integer networkId;
    @SerializedName("range_end")
    private String rangeEnd;
    @SerializedName("range_start")
    private String rangeStart;
    @SerializedName("starting_at")
    private Integer startingAt;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("title")
    private String title;
    @SerializedName("updated_at")
    private String updatedAt;

    public final String getContent() {
        return this.content;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when the lines key was absent from
     * the JSON, because nothing supplies a default.
     */
    public final List<TrafficLine> getLines() {
        return this.lines;
    }

    public final String getTitle() {
        return this.title;
    }

    public String toString() {
        return "Traffic(id=" + this.id + ", content=" + this.content + ", createdAt=" + this.createdAt + ", displayEnd=" + this.displayEnd + ", displayStart=" + this.displayStart + ", endingAt=" + this.endingAt + ", infoId=" + this.infoId + ", lineIds=" + this.lineIds + ", lines=" + this.lines + ", link=" + this.link + ", networkId=" + this.networkId + ", rangeEnd=" + this.rangeEnd + ", rangeStart=" + this.rangeStart + ", startingAt=" + this.startingAt + ", timezone=" + this.timezone + ", title=" + this.title + ", updatedAt=" + this.updatedAt + ')';
    }

    /**
     * Starts from id and folds each later field as (running + fieldHash) * 31, with a null adding
     * 0. The two lists contribute List.hashCode, which depends on every element and its position.
     * With only id "a" set, the result is 97 multiplied by 31 sixteen times, wrapping in int
     * arithmetic.
     */
    public int hashCode() {
        int result = this.id == null ? 0 : this.id.hashCode();
        int i = result * 31;
        String content = this.content;
        int result2 = (i + (content == null ? 0 : content.hashCode())) * 31;
        String createdAt = this.createdAt;
        int result3 = (result2 + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        Integer displayEnd = this.displayEnd;
        int result4 = (result3 + (displayEnd == null ? 0 : displayEnd.hashCode())) * 31;
        Integer displayStart = this.displayStart;
        int result5 = (result4 + (displayStart == null ? 0 : displayStart.hashCode())) * 31;
        Integer endingAt = this.endingAt;
        int result6 = (result5 + (endingAt == null ? 0 : endingAt.hashCode())) * 31;
        Integer infoId = this.infoId;
        int result7 = (result6 + (infoId == null ? 0 : infoId.hashCode())) * 31;
        List<String> lineIds = this.lineIds;
        int result8 = (result7 + (lineIds == null ? 0 : lineIds.hashCode())) * 31;
        List<TrafficLine> lines = this.lines;
        int result9 = (result8 + (lines == null ? 0 : lines.hashCode())) * 31;
        String link = this.link;
        int result10 = (result9 + (link == null ? 0 : link.hashCode())) * 31;
        Integer networkId = this.networkId;
        int result11 = (result10 + (networkId == null ? 0 : networkId.hashCode())) * 31;
        String rangeEnd = this.rangeEnd;
        int result12 = (result11 + (rangeEnd == null ? 0 : rangeEnd.hashCode())) * 31;
        String rangeStart = this.rangeStart;
        int result13 = (result12 + (rangeStart == null ? 0 : rangeStart.hashCode())) * 31;
        Integer startingAt = this.startingAt;
        int result14 = (result13 + (startingAt == null ? 0 : startingAt.hashCode())) * 31;
        String timezone = this.timezone;
        int result15 = (result14 + (timezone == null ? 0 : timezone.hashCode())) * 31;
        String title = this.title;
        int result16 = (result15 + (title == null ? 0 : title.hashCode())) * 31;
        String updatedAt = this.updatedAt;
        return result16 + (updatedAt == null ? 0 : updatedAt.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Traffic)) {
            return false;
        }
        Traffic traffic = (Traffic) other;
        if (!Intrinsics.areEqual(this.id, traffic.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, traffic.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, traffic.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayEnd, traffic.displayEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayStart, traffic.displayStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endingAt, traffic.endingAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.infoId, traffic.infoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineIds, traffic.lineIds)) {
            return false;
        }
        // lines is compared through TrafficLine.equals element by element, so the order within the
        // list matters.
        if (!Intrinsics.areEqual(this.lines, traffic.lines)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, traffic.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkId, traffic.networkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rangeEnd, traffic.rangeEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rangeStart, traffic.rangeStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startingAt, traffic.startingAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, traffic.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, traffic.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, traffic.updatedAt)) {
            return false;
        }
        return true;
    }
}
