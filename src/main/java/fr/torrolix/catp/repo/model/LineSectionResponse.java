/*
 * Wraps the list of LineSection objects found under the JSON key "response". The no-argument
 * constructor starts with an empty list, and LineSectionKt.toLineSections reads getLinesList to
 * build its copies.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LineSectionResponse {

    @SerializedName("response")
    private final List<LineSection> linesList;

    public final List<LineSection> getLinesList() {
        return this.linesList;
    }

    /**
     * A null list makes checkNotNullParameter throw a NullPointerException.
     */
    public LineSectionResponse(List<LineSection> linesList) {
        Intrinsics.checkNotNullParameter(linesList, "linesList");
        this.linesList = linesList;
    }

    /**
     * When bit 1 of i is set, list is ignored and CollectionsKt.emptyList() is used instead.
     */
    public LineSectionResponse(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    /**
     * When Gson deserializes through this constructor, a JSON object without "response" keeps the
     * empty list set here.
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
        return Intrinsics.areEqual(this.linesList, ((LineSectionResponse) obj).linesList);
    }

    /**
     * Delegates to the list, so an empty list hashes to 1 under the List hashCode contract.
     */
    public int hashCode() {
        return this.linesList.hashCode();
    }

    public String toString() {
        return "LineSectionResponse(linesList=" + this.linesList + ")";
    }
}
