/*
 * Serves as HistoryTranslator's onErrorReturn function. It logs each throwable, then builds
 * localized text with ErrorMessages using the app context. That text is wrapped as Message when
 * ProfileRules classifies the error as a user message, otherwise as Error. Both branches produce
 * the same text; only the state type differs.
 */
package fr.torrolix.grandlac.ui.history;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

import app.history.HistoryState;
import app.resources3.TicketApplication;

import errors.ErrorMessages;

import io.reactivex.functions.Function;

import app.rules.ProfileRules;

// Turns a stream error into a message state or an error state
final public class ErrorMapper<T, R> implements Function {

    public final HistoryState mapError(Throwable it) {
        HistoryState TW;

        Intrinsics.checkNotNullParameter(it, "it");
        // Logging happens before classification, so every error is recorded whichever state
        // results.
        Logger.log(it);

        if (ProfileRules.isUserMessage(it)) {
            Context context = TicketApplication.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            String message = ErrorMessages.getMessage(it, context);
            TW = new HistoryState.Message(message);
        } else {
            Context context = TicketApplication.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            String message = ErrorMessages.getMessage(it, context);
            TW = new HistoryState.Error(message);
        }

        return TW;
    }

    @Override
    public Object apply(Object o) {
        // The raw Function casts its input; under onErrorReturn the input is always a Throwable,
        // but any other object would throw ClassCastException.
        return mapError((Throwable) o);
    }
}
