// Stand-in for the pass SDK's wallet interface (vendor SDK not served).
package fr.torrolix.ticket.service.apiclient;

import fr.torrolix.ticket.common.model.Location2D;
import fr.torrolix.ticket.common.model.Ticket;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface TorrolixPassWalletInterface {
    Completable refreshWallet();

    /** Tickets not used yet, of every network. */
    Single<List<Ticket>> getAvailableTickets();

    Single<List<Ticket>> getAvailableTickets(String networkId);

    /** Tickets being used, of every network. */
    Single<List<Ticket>> getInUseTickets();

    Single<List<Ticket>> getInUseTickets(String networkId);

    Single<List<Ticket>> getExpiredTickets(String networkId);

    Single<Ticket> validateTicket(Ticket ticket, Location2D location, String code);

    /** The optional arguments of validateTicket, as the SDK's callers pass them. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Bit 2 leaves out the location, bit 4 the code. */
        public static Single<Ticket> validateTicket$default(TorrolixPassWalletInterface wallet, Ticket ticket, Location2D location, String code, int mask, Object unused) {
            return wallet.validateTicket(ticket, (mask & 2) != 0 ? null : location, (mask & 4) != 0 ? null : code);
        }
    }
}
