package fr.torrolix.grandlac.ui.cgv;

import android.content.Context;

import app.cgv.ui.CgvUiState;

import app.resources3.TicketApplication;

import errors.ErrorMessages;

import app.logging.Logger;

import io.reactivex.functions.Function;

// Logs the error and turns it into a state carrying a readable message
public final class ErrorMapper<T, R> implements Function {
    @Override
    public Object apply(Object o) {
        // Called by onErrorReturn, which only passes Throwables.
        return invoke((Throwable) o);
    }

    @SuppressWarnings("unchecked")
    public final T invoke(Throwable it) {
        Logger.log(it);
        Context context = TicketApplication.getContext();
        String message = ErrorMessages.getMessage(it, context);
        // Always a CgvUiState.ContentState whatever T is, so T must be a supertype of it.
        return (T) new CgvUiState.ContentState(message);
    }
}
