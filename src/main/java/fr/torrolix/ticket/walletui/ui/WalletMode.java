package fr.torrolix.ticket.walletui.ui;

/**
 * How the wallet opens: NEW_TICKET tells the user a ticket has just arrived.
 */
public enum WalletMode {
    NEW_TICKET
}
