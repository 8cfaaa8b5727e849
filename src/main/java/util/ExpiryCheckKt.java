/*
 * Decides whether the ticket behind a token has expired. It looks up the ticket key, reads the
 * stored end date for that key, parses it and compares it with the current time.
 */
package util;

import android.content.Context;

import app.date.DateParser;
import app.ticketdata.TicketDate;
import app.ticketdata.TicketStore;

import app.ticketrepository.TicketRepository;

import java.util.Date;

public final class ExpiryCheckKt {
    public static final boolean hasExpired(String $this$hasExpired, Context ctx) {
        TicketRepository tickets = new TicketRepository(ctx);
        TicketRepository.Lookup lookup = tickets.lookup($this$hasExpired);
        // A token with no ticket key counts as not expired.
        boolean hasTicketKey = lookup.getTicketKey() != null;
        if (hasTicketKey) {
            TicketDate expiryDate = TicketStore.INSTANCE.getTicketDate(lookup.getTicketKey());
            Date parsedDate = DateParser.parseDate(expiryDate != null ? expiryDate.getEndDate() : null);
            // A missing or unparsed date gives false; only a parsed date strictly before now
            // counts as expired.
            if (parsedDate != null && parsedDate.before(new Date())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
