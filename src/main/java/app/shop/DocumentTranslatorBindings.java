/*
 * Injects repositories into a DocumentTranslator by assigning its public fields: bindEditor sets
 * the ticket API and bindDialog sets the user API, each replacing any earlier value.
 */
package app.shop;

import fr.torrolix.grandlac.ui.document.DocumentTranslator;

import app.repo.TicketApi;
import app.repo.UserApi;

public final class DocumentTranslatorBindings {
    public static void bindEditor(DocumentTranslator $receiver, TicketApi api) {
        $receiver.ticketApi = api;
    }

    public static void bindDialog(DocumentTranslator $receiver, UserApi api) {
        $receiver.userApi = api;
    }
}
