package fr.torrolix.grandlac.ui.home;

import android.content.Context;

import resources.ContextHolder;
import ticket.HomeUiModel;

import errors.ErrorMessageResolver;

import app.logging.Logger;

import io.reactivex.functions.Function;

import rules.ProfileRules;

/**
 * Every error is logged first.
 */
public class ErrorStateMapper<T, R> implements Function<Throwable, T> {

    @Override
    public T apply(Throwable throwable) {
        return mapError(throwable);
    }

    private T mapError(Throwable throwable) {
        Logger.log(throwable);
        // Errors ProfileRules calls network errors become a Message with resolved text. All others
        // become a Failure carrying the throwable.
        if (ProfileRules.isNetworkError(throwable)) {
            Context context = ContextHolder.getContext();
            final HomeUiModel state = new HomeUiModel.Message(ErrorMessageResolver.getMessage(throwable, context));
            // Unchecked cast, so T must accept a HomeUiModel.
            return (T) state;
        }
        final HomeUiModel error = new HomeUiModel.Failure(throwable);
        return (T) error;

    }

}
