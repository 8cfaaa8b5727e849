/*
 * Wraps the list of Line objects under the JSON key "lines". The no-argument constructor starts
 * with an empty list, and equals and hashCode delegate to that list.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LinesResponse {

    @SerializedName("lines")
    private final List<Line> lines;

    public final List<Line> getLines() {
        return this.lines;
    }

    /**
     * A null list makes checkNotNullParameter throw a NullPointerException.
     */
    public LinesResponse(List<Line> lines) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        this.lines = lines;
    }

    /**
     * When bit 1 of i is set, list is ignored and CollectionsKt.emptyList() is used instead, so the no-argument
     * constructor never stores the null it passes.
     */
    public LinesResponse(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public LinesResponse() {
        this(null, 1, null);
    }

    /**
     * Two responses are equal when their lists hold equal Line objects in the same order, so the
     * registered flag of each Line also counts.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinesResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.lines, ((LinesResponse) obj).lines);
    }

    /**
     * An empty list hashes to 1, following the List hashCode contract.
     */
    public int hashCode() {
        return this.lines.hashCode();
    }

    public String toString() {
        return "LinesResponse(lines=" + this.lines + ")";
    }
}
