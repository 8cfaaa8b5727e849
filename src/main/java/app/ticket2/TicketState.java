/*
 * Models the ticket screen's state as a base class with nested subclasses. Valid holds a required,
 * final Ticket, Selected holds a mutable Ticket that no constructor sets, and the other four are
 * data-free markers.
 */
package app.ticket2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.Ticket;

public abstract class TicketState {

    public TicketState() {
    }

    public static final class Valid extends TicketState {

        public final Ticket ticket;

        public final Ticket getTicket() {
            return ticket;
        }

        public Valid(Ticket ticket, boolean query, boolean isEdit) {
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }

        // Bits in mask select the default value for the matching flag.
        /* synthetic */ public Valid(Ticket ticket, boolean query, boolean isEdit, int mask, DefaultConstructorMarker marker) {
            // For example, mask 6 (bits 2 and 4) forces both flags to false, while mask 0 passes
            // query and isEdit through unchanged.
            this(ticket, (mask & 2) != 0 ? false : query, (mask & 4) != 0 ? false : isEdit);
        }
    }

    public static final class Initial extends TicketState {
    }

    public static final class Idle extends TicketState {
    }

    public static final class Loading extends TicketState {
    }

    public static final class Empty extends TicketState {
    }

    public static final class Selected extends TicketState {

        public Ticket ticket;

        public final Ticket getTicket() {
            return ticket;
        }
    }
}
