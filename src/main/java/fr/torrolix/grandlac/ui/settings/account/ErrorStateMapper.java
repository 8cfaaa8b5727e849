/*
 * Converts an error from the account settings stream into a SettingsAccountState that carries a
 * message, and SettingsAccountTranslator passes it to onErrorReturn. apply casts its argument to
 * Throwable and hands it to toState. toState logs the error and builds the text through
 * ErrorMessages with the application context. It picks ShowErrorMessage for errors that
 * ProfileRules calls network errors and ShowMessage for the rest.
 */
package fr.torrolix.grandlac.ui.settings.account;

import accountsettings.SettingsAccountState;

import android.content.Context;

import errors.ErrorMessages;

import app.logging.Logger;

import io.reactivex.functions.Function;

import app.resources3.TicketApplication;

import app.rules.ProfileRules;

/** Maps any error of the account settings stream to a message state. */
public final class ErrorStateMapper<T, R> implements Function {
    @Override
    public Object apply(Object o) {
        return toState((Throwable) o);
    }

    public final T toState(Throwable it) {
        Logger.logError(it);
        SettingsAccountState state;
        if (ProfileRules.isNetworkError(it)) {
            Context context = TicketApplication.getContext();
            String message = ErrorMessages.getMessage(it, context);
            state = new SettingsAccountState.ShowErrorMessage(message);
        } else {
            Context context = TicketApplication.getContext();
            String message = ErrorMessages.getMessage(it, context);
            state = new SettingsAccountState.ShowMessage(message);
        }
        // Whatever T is bound to, the returned object is a SettingsAccountState.
        return (T) state;
    }
}
