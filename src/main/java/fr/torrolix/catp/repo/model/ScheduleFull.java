/*
 * Pairs the schedule entries Gson reads from the horaire key with the terminus entries from the
 * terminus key. The main constructor requires both lists to be non-null, and the no-argument
 * constructor supplies empty lists instead.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScheduleFull {

    @SerializedName("horaire")
    private final List<Schedule> schedule;

    @SerializedName("terminus")
    private final List<Terminus> terminus;

    public ScheduleFull(List<Schedule> schedule, List<Terminus> terminus) {
        // Throws NullPointerException naming the parameter if either list is null.
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        Intrinsics.checkNotNullParameter(terminus, "terminus");
        this.schedule = schedule;
        this.terminus = terminus;
    }

    public ScheduleFull() {
        // Mask 3 sets both default bits, so both lists become empty lists.
        this(null, null, 3, null);
    }

    public final List<Schedule> getSchedule() {
        return this.schedule;
    }

    public final List<Terminus> getTerminus() {
        return this.terminus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleFull)) {
            return false;
        }
        ScheduleFull scheduleFull = (ScheduleFull) obj;
        return Intrinsics.areEqual(this.schedule, scheduleFull.schedule) && Intrinsics.areEqual(this.terminus, scheduleFull.terminus);
    }

    @Override
    public int hashCode() {
        // Combines the two lists as schedule hash times 31 plus terminus hash; two empty lists,
        // each hashing to 1, give 31 + 1 = 32.
        return this.terminus.hashCode() + (this.schedule.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "ScheduleFull(schedule=" + this.schedule + ", terminus=" + this.terminus + ')';
    }

    public ScheduleFull(List list, List list2, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults the first list and bit 2 the second, and an unset bit keeps the list that
        // was passed.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list, (mask & 2) != 0 ? CollectionsKt.emptyList() : list2);
    }
}
