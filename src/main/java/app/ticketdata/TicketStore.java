package app.ticketdata;

import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.TicketInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The tickets the presentation can show, keyed by their validation token, with their pictures
 * and validity. Filled from the wallet each time it is shown.
 */
public final class TicketStore {
    public static final TicketStore INSTANCE = new TicketStore();
    private final Map<String, Ticket> tickets = new HashMap<>();

    public synchronized void put(Ticket ticket) {
        if (ticket.getValidationToken() != null && !ticket.getValidationToken().isEmpty()) {
            tickets.put(ticket.getValidationToken(), ticket);
        }
    }

    public synchronized Ticket getTicket(String key) {
        return key == null ? null : tickets.get(key);
    }

    public TicketImages getTicketImages(String key) {
        Ticket ticket = getTicket(key);
        if (ticket == null) return null;
        String background = ticket.getBackgroundImage() != null ? ticket.getBackgroundImage() : ticket.getNetworkTicketImage();
        return new TicketImages(ticket.getUserPhoto(), background);
    }

    public TicketDate getTicketDate(String key) {
        Ticket ticket = getTicket(key);
        TicketInfo info = ticket == null ? null : ticket.getTicketInfo();
        if (info == null) return null;
        // In use, the validation end bounds the ticket; before, its own end date does.
        String end = info.getValidationEndDate() != null ? info.getValidationEndDate() : info.getTicketEndDate();
        return new TicketDate(info.getTicketStartDate(), end);
    }
}
