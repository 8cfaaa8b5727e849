/*
 * Injects a TicketApi into a HomeTranslator by assigning its ticketRepository field directly.
 */
package app.ticket2;

import fr.torrolix.grandlac.ui.home.HomeTranslator;

import app.repo.TicketApi;

public final class HomeTranslatorBinder {
    public static void bindCallback(HomeTranslator target, TicketApi condition) {
        target.ticketRepository = condition;
    }
}
