/*
 * Injects repositories into a LoginTranslator's fields: bindDelegate sets ticketRepository and
 * bindCallback sets userRepository, each overwriting any earlier value.
 */
package app.login;

import fr.torrolix.grandlac.ui.login.LoginTranslator;

import app.repo.TicketApi;
import app.repo.UserApi;

/**
 * Assigns the repositories of a {@link LoginTranslator}.
 */
public final class LoginBinder {

    public static void bindDelegate(LoginTranslator receiver, TicketApi repository) {
        receiver.ticketRepository = repository;
    }

    public static void bindCallback(LoginTranslator receiver, UserApi repository) {
        receiver.userRepository = repository;
    }
}
