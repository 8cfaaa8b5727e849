/*
 * Outcomes of a validation that QrValidationFragment.render acts on. CodeState carries a message
 * to show, ErrorState a failure to report, and TicketState the validated ticket. Only TicketState
 * refuses a null value in its constructor.
 */
package ticket.validation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.Ticket;

public abstract class ValidationState {

    /**
     * render shows the code as a message and closes the manual dialog.
     */
    public static final class CodeState extends ValidationState {
        public final String code;

        public CodeState(String str) {
            super(null);
            this.code = str;
        }

        public final String getCode() {
            return this.code;
        }
    }

    /**
     * render turns the throwable into an alert text through TicketTextFormatter.
     */
    public static final class ErrorState extends ValidationState {
        public final Throwable throwable;

        public ErrorState(Throwable th) {
            super(null);
            this.throwable = th;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }
    }

    /**
     * render stores this ticket in FlowState and closes the screen.
     */
    public static final class TicketState extends ValidationState {
        public final Ticket ticket;

        public TicketState(Ticket ticket) {
            super(null);
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }

        public final Ticket getTicket() {
            return this.ticket;
        }
    }

    public ValidationState() {
    }

    /**
     * Forwards to the no-argument constructor; subclasses call it with null.
     */
    public ValidationState(DefaultConstructorMarker marker) {
        this();
    }
}
