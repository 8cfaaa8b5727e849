/*
 * Injects the ticket repository into a history translator by assigning its public field directly.
 */
package app.history;

import app.repo.TicketApi;

import fr.torrolix.grandlac.ui.history.HistoryTranslator;

public final class HistoryBindings {

    public static void bindTranslator(
            HistoryTranslator translator,
            TicketApi repo){

        translator.ticketRepository = repo;
    }
}
