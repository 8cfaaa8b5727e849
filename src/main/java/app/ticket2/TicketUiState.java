/*
 * Describes each kind of update the ticket UI can receive, as a base class whose nested subclasses
 * each carry at most one payload: three ticket lists, a message or notice text, a toggle flag, an
 * error, a product list or a single ticket. A consumer tells them apart by type, then reads the
 * payload through the getters. Several constructors reject a null argument through Kotlin's
 * checks, while those taking text or a Throwable accept null.
 */
package app.ticket2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

public abstract class TicketUiState {

    public TicketUiState() {
    }

    /**
     * All three lists must be non-null, so a group with no tickets has to be passed as an empty
     * list.
     */
    public static final class TicketLists extends TicketUiState {

        public final List<Ticket> toUse;
        public final List<Ticket> inUse;
        public final List<Ticket> expired;

        public TicketLists(List<Ticket> toUse, List<Ticket> inUse, List<Ticket> expired) {
            Intrinsics.checkNotNullParameter(toUse, "toUse");
            Intrinsics.checkNotNullParameter(inUse, "inUse");
            Intrinsics.checkNotNullParameter(expired, "expired");
            this.toUse = toUse;
            this.inUse = inUse;
            this.expired = expired;
        }

        public final List<Ticket> getExpired() {
            return expired;
        }

        public final List<Ticket> getInUse() {
            return inUse;
        }

        public final List<Ticket> getToUse() {
            return toUse;
        }
    }

    public static final class Message extends TicketUiState {

        public final String message;

        public Message(String text) {
            this.message = text;
        }

        public final String getMessage() {
            return message;
        }
    }

    public static final class Toggled extends TicketUiState {

        public final boolean enabled;

        public Toggled(boolean active) {
            this.enabled = active;
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }

    public static final class Failure extends TicketUiState {

        public final Throwable error;

        /**
         * Any Throwable is stored as given, null included, since no check is made.
         */
        public Failure(Throwable err) {
            this.error = err;
        }

        public final Throwable getError() {
            return error;
        }
    }

    public static final class ProductList extends TicketUiState {

        public final List<ProductType> products;

        /**
         * The list must be non-null; an empty list is accepted.
         */
        public ProductList(List<ProductType> products) {
            Intrinsics.checkNotNullParameter(products, "products");
            this.products = products;
        }

        public final List<ProductType> getProducts() {
            return products;
        }
    }

    public static final class TicketDetails extends TicketUiState {

        public final Ticket ticket;

        public TicketDetails(Ticket ticket) {
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }

        public final Ticket getTicket() {
            return ticket;
        }
    }

    public static final class Cancelled extends TicketUiState {

        public Cancelled(Ticket ticket) {
            Intrinsics.checkNotNullParameter(ticket, "ticket");
        }
    }

    public static final class Draft extends TicketUiState {

        /**
         * Mutable and set by no constructor, so it stays null until code assigns it directly.
         */
        public Ticket ticket;

        public final Ticket getTicket() {
            return ticket;
        }
    }

    public static final class Notice2 extends TicketUiState {

        public final String text;

        public Notice2(String text) {
            this.text = text;
        }

        public final String getText() {
            return text;
        }

        // Bit 1 of mask selects the default null text.
        /* synthetic */ public Notice2(String text, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : text);
        }

        /**
         * Passes mask 1, so the null default is chosen and getText returns null.
         */
        public Notice2() {
            this(null, 1, null);
        }
    }

    // The screen's error that ends the wallet display (shown, then the wallet is hidden).
    public static final class Fatal extends TicketUiState {

        public final String message;

        public Fatal(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }
    }

    // A ticket that needs the user's confirmation for its second validation.
    public static final class Confirm extends TicketUiState {

        public final Ticket ticket;

        public Confirm(Ticket ticket) {
            // Unlike TicketDetails, this constructor makes no null check, so a null ticket is
            // stored as is.
            this.ticket = ticket;
        }

        public final Ticket getTicket() {
            return ticket;
        }
    }
}
