/*
 * Logs each payment-stream failure and converts it into a UI state. Both branches build the same
 * localised text from ErrorMessages and AppContext. ProfileRules.isPaymentFailure only decides
 * whether that text is shown as an Alert or as a plain Message.
 */
package fr.torrolix.grandlac.ui.settings.payment;

import android.content.Context;

import app.resources3.TicketApplication;

import errors.ErrorMessages;

import app.logging.Logger;

import org.jetbrains.annotations.NotNull;

import app.payment.PaymentUiState;

import app.rules.ProfileRules;

import io.reactivex.functions.Function;

public final class PaymentErrorMapper<T, R> implements Function {
    @Override
    public Object apply(Object o) {
        return this.mapError((Throwable) o);
    }

    @NotNull
    public final T mapError(@NotNull Throwable it) {
        Logger.logError(it);
        PaymentUiState state;
        // Errors that isPaymentFailure accepts become Alert, and every other error becomes
        // Message.
        if (ProfileRules.isPaymentFailure(it)) {
            Context context = TicketApplication.getContext();

            String msg = ErrorMessages.getMessage(it, context);
            state = new PaymentUiState.Alert(msg);
        } else {
            Context context = TicketApplication.getContext();

            String msg = ErrorMessages.getMessage(it, context);
            state = new PaymentUiState.Message(msg);
        }
        return (T) state;
    }
}
