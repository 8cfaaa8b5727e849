package fr.torrolix.catp.repo.model;

import ch.awh_2;
import ch.d_2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import rg.e_2;

/**
 * Wrapper for a JSON object whose "response" array holds the line sections.
 */
public final class LineSectionResponse {

    @SerializedName("response")
    private final List<LineSection> linesList;

    public final List<LineSection> getLinesList() {
        return this.linesList;
    }

    public LineSectionResponse(List<LineSection> linesList) {
        d_2.awf(linesList, "linesList");
        this.linesList = linesList;
    }

    /**
     * When bit 1 of i is set, list is ignored and e_2.awh() is used instead.
     */
    public LineSectionResponse(List list, int i, awh_2 defaultConstructorMarker) {
        this((i & 1) != 0 ? e_2.awh() : list);
    }

    /**
     * Mask 1 means the null argument is never stored.
     */
    public LineSectionResponse() {
        this(null, 1, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineSectionResponse)) {
            return false;
        }
        return d_2.awb(this.linesList, ((LineSectionResponse) obj).linesList);
    }

    /**
     * Requires linesList to be non-null.
     */
    public int hashCode() {
        return this.linesList.hashCode();
    }

    public String toString() {
        return "LineSectionResponse(linesList=" + this.linesList + ")";
    }
}
