package fr.torrolix.ticket.common.interfaces;

import fr.torrolix.ticket.common.model.Ticket;

import java.util.List;

import of.FlowState;
import of.PaymentOrderHolder;

/**
 * Storage for the wallet's tickets. Reads come back wrapped in PaymentOrderHolder, and writes
 * report a FlowState.
 */
public interface WalletPersistence {

     PaymentOrderHolder<List<Ticket>> getTickets();

    FlowState removeTickets(List<String> tickets);

    FlowState saveTicket(Ticket ticket);

    FlowState clearTickets();

    FlowState saveTickets(List<Ticket> tickets);

    FlowState updateTickets(List<Ticket> tickets);

    PaymentOrderHolder<List<Ticket>> getInUseTickets();


}
