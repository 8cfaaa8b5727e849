/*
 * Maps a failure of the subscriptions stream to its last state after logging it. Errors that
 * ProfileRules.isConnectionError accepts become a Ready state and all others an Error state. Both
 * carry the message ErrorMessages resolves for the application context.
 */
package fr.torrolix.grandlac.ui.settings.subscriptions;

import app.resources3.TicketApplication;
import errors.ErrorMessages;
import io.reactivex.functions.Function;
import app.logging.Logger;
import app.rules.ProfileRules;
import app.subscriptions.SubscriptionsState;

// Turns any upstream error into an error state with a readable message.
public final class SubscriptionsErrorMapper<T, R> implements Function<Throwable, SubscriptionsState> {

    @Override
    public SubscriptionsState apply(Throwable throwable) {
        return toErrorState(throwable);
    }

    public final SubscriptionsState toErrorState(Throwable it) {
        Logger.logError(it);
        if (ProfileRules.isNetworkError(it))
            return new SubscriptionsState.Ready(ErrorMessages.getMessage(it, TicketApplication.getContext()));
        else return new SubscriptionsState.Error(ErrorMessages.getMessage(it, TicketApplication.getContext()));
    }
}
