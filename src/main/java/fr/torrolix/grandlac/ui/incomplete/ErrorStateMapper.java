/*
 * Maps any stream error to an IncompleteProfileState.Error for onErrorReturn: it logs the
 * throwable and builds the message text through ErrorMessages with the application context. The
 * unchecked cast requires T to accept that state.
 */
package fr.torrolix.grandlac.ui.incomplete;

import android.content.Context;

import profile.IncompleteProfileState;
import app.resources3.TicketApplication;

import errors.ErrorMessages;

import app.logging.Logger;

import io.reactivex.functions.Function;

public class ErrorStateMapper<T, R> implements Function<Throwable, T> {

    @Override
    public T apply(Throwable throwable) {
        return mapError(throwable);
    }

    private T mapError(Throwable throwable) {
        Logger.log(throwable);
        Context context = TicketApplication.getContext();
        final IncompleteProfileState state = new IncompleteProfileState.Error(ErrorMessages.getMessage(throwable, context));
        return (T) state;
    }

}
