/*
 * Serves as the onErrorReturn function of the phone translator. It logs the throwable, resolves a
 * user-facing message through ErrorMessages using the application context, and returns a CodeSent
 * state holding that message.
 */
package fr.torrolix.grandlac.ui.settings.phone;

import android.content.Context;

import app.resources3.TicketApplication;
import errors.ErrorMessages;
import io.reactivex.functions.Function;
import app.logging.Logger;
import app.phone.PhoneModificationState;

// Turns any upstream error into an error state with a readable message.
public final class PhoneErrorMapper<T, R> implements Function<Throwable, PhoneModificationState> {

    @Override
    public PhoneModificationState apply(Throwable throwable) {
        return toErrorState(throwable);
    }

    public final PhoneModificationState toErrorState(Throwable it) {
        Logger.logError(it);
        Context context = TicketApplication.getContext();
        String errorMsg = ErrorMessages.getMessage(it, context);
        return new PhoneModificationState.CodeSent(errorMsg);
    }
}
