/*
 * Gives the shop stream its last state after an unrecovered failure. It logs the throwable, then
 * returns NetworkError for failures that ProfileRules.isNetworkError recognizes and Error
 * otherwise. Each carries the message ErrorMessages resolves for the application context.
 */
package fr.torrolix.grandlac.ui.shop;

import app.resources3.TicketApplication;
import errors.ErrorMessages;
import io.reactivex.functions.Function;
import app.logging.Logger;
import app.rules.ProfileRules;
import shop.ShopState;

// Turns any upstream error into an error state with a readable message.
public final class ShopErrorMapper<T, R> implements Function<Throwable, ShopState> {

    @Override
    public ShopState apply(Throwable throwable) {
        return toErrorState(throwable);
    }

    public final ShopState toErrorState(Throwable it) {
        Logger.logError(it);
        if (ProfileRules.isNetworkError(it)) {
            return new ShopState.NetworkError(ErrorMessages.getMessage(it, TicketApplication.getContext()));
        } else {
            return new ShopState.Error(ErrorMessages.getMessage(it, TicketApplication.getContext()));
        }
    }
}
