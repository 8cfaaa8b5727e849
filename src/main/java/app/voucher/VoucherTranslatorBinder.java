/*
 * Injects a TicketApi into a VoucherTranslator by assigning its ticketRepository field directly.
 */
package app.voucher;

import fr.torrolix.grandlac.ui.voucher.VoucherTranslator;

import app.repo.TicketApi;

public final class VoucherTranslatorBinder {
    public static void bindCallback(VoucherTranslator target, TicketApi condition) {
        target.ticketRepository = condition;
    }
}
