/*
 * Ranks document states by a priority number, where a lower number ranks higher;
 * hasHigherPriorityThan compares two states.
 */
package fr.torrolix.ticket.common.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DocumentStatus {

    INVALID(1),
    EXPIRED(1),
    VALID(2),
    PENDING(3),
    VALIDATING(3),
    EMPTY(5),
    UNDEFINED(6);

    public static final Companion Companion = new Companion(null);
    private final int priority;

    private DocumentStatus(int priority) {
        this.priority = priority;
    }

    public final boolean hasHigherPriorityThan(DocumentStatus other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // The comparison is strict, so INVALID and EXPIRED (both 1) do not outrank each other.
        // VALID (2) outranks PENDING (3), and INVALID (1) outranks VALID.
        return this.priority < other.priority;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
