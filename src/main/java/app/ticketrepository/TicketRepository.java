package app.ticketrepository;

import android.content.Context;

import app.ticketdata.TicketStore;

/**
 * Finds the stored ticket a validation token stands for.
 */
public final class TicketRepository {

    public TicketRepository(Context context) {
    }

    public Lookup lookup(String token) {
        return new Lookup(TicketStore.INSTANCE.getTicket(token) != null ? token : null);
    }

    // ticketKey is null for a token the store does not know.
    public static final class Lookup {
        private final String ticketKey;

        public Lookup(String ticketKey) {
            this.ticketKey = ticketKey;
        }

        public String getTicketKey() {
            return ticketKey;
        }
    }
}
