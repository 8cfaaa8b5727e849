package app.brilano;

import fr.torrolix.ticket.common.model.Ticket;

/**
 * What the wallet tells its host: a ticket chosen to use, an in-use ticket to show, a pull to
 * refresh.
 */
public interface TicketListener {
    void onTicketSelected(Ticket ticket);

    void onTicketAction(Ticket ticket);

    void refreshWallet();
}
