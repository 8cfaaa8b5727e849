package fr.torrolix.grandlac.ui.zenlevex;

import android.content.Context;

import errors.ErrorMessages;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

import io.reactivex.functions.Function;

import app.resources3.TicketApplication;

import app.zenlevex.ZenlevexUiState;

// Turns a stream error into a message state for the UI.
public final class ErrorMessageMapper<T, R> implements Function {
    /**
     * The error is always logged first. The result is always an ZenlevexUiState.Message
     * whatever T is, so the unchecked cast holds only when T is a supertype of it.
     */
    public final T toErrorState(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Logger.logError(it);
        // The mapper has no Context of its own, so the formatter gets the application context.
        final Context context = TicketApplication.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        final String message = ErrorMessages.getMessage(it, context);
        return (T) new ZenlevexUiState.Message(message);
    }

    @Override
    public Object apply(Object o) {
        return toErrorState((Throwable) o);
    }
}
