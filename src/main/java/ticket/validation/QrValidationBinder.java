/*
 * Sets the TicketApi of a QRValidationTranslator from outside by writing the given instance
 * straight into its field.
 */
package ticket.validation;

import app.repo.TicketApi;

import fr.torrolix.grandlac.ui.qrvalidation.QRValidationTranslator;

public final class QrValidationBinder {
    public static void injectTicketApi(QRValidationTranslator qRValidationTranslator, TicketApi ticketApi) {
        qRValidationTranslator.ticketApi = ticketApi;
    }
}
