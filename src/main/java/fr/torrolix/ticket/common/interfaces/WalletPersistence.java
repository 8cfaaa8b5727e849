package fr.torrolix.ticket.common.interfaces;

import fr.torrolix.ticket.common.model.Ticket;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Storage for the wallet's tickets. Reads come back wrapped in a Single, and writes
 * report a Completable.
 */
public interface WalletPersistence {

     Single<List<Ticket>> getTickets();

    Completable removeTickets(List<String> tickets);

    Completable saveTicket(Ticket ticket);

    Completable clearTickets();

    Completable saveTickets(List<Ticket> tickets);

    Completable updateTickets(List<Ticket> tickets);

    Single<List<Ticket>> getInUseTickets();


}
