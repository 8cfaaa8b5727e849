/*
 * Four setters, each storing one API object straight into a field of TicketTranslator. Go by
 * parameter type, not method name: for example, bindCatalog stores a StationApi in
 * stationsRepository and bindTickets stores a UserApi in userRepository.
 */
package app.ticket.ui;

import fr.torrolix.catp.ui.ticket.TicketTranslator;

import app.api.SuggestionApi;
import app.api.StationApi;
import app.repo.TicketApi;
import app.repo.UserApi;

public final class TicketTranslatorBinder {
    public static void bindStations(TicketTranslator translator, SuggestionApi api) {
        translator.HERERepository = api;
    }

    public static void bindCatalog(TicketTranslator translator, StationApi api) {
        translator.stationsRepository = api;
    }

    public static void bindServices(TicketTranslator translator, TicketApi api) {
        translator.ticketRepository = api;
    }

    public static void bindTickets(TicketTranslator translator, UserApi api) {
        translator.userRepository = api;
    }
}
