/*
 * Maps a stream error to a TicketUiState for onErrorReturn: every throwable is logged, network
 * errors as judged by ProfileRules become a Message with text from ErrorMessages, and all others
 * become a Failure.
 */
package fr.torrolix.grandlac.ui.home;

import android.content.Context;

import app.resources3.ContextHelper;
import app.ticket2.TicketUiState;

import errors.ErrorMessages;

import app.logging.Logger;

import io.reactivex.functions.Function;

import app.rules.ProfileRules;

public class ErrorStateMapper<T, R> implements Function<Throwable, T> {

    @Override
    public T apply(Throwable throwable) {
        return mapError(throwable);
    }

    private T mapError(Throwable throwable) {
        Logger.log(throwable);
        if (ProfileRules.isNetworkError(throwable)) {
            Context context = ContextHelper.getAppContext();
            final TicketUiState state = new TicketUiState.Message(ErrorMessages.getMessage(throwable, context));
            // Unchecked cast, so T must accept a TicketUiState.
            return (T) state;
        }
        // Non-network errors carry the original throwable rather than a resolved message text.
        final TicketUiState error = new TicketUiState.Failure(throwable);
        return (T) error;

    }

}
