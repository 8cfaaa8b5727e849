/*
 * Logs each failure from the email update stream and then maps it to a ScreenState. The choice
 * depends on the throwable's cause, not on the throwable itself. A Firebase exception that arrives
 * unwrapped therefore has no matching cause and falls into the generic Error branch.
 */
package fr.torrolix.grandlac.ui.settings.email;

import app.resources3.TicketApplication;

import errors.ErrorMessages;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

import email.ScreenState;

import app.logging.Logger;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

public final class ErrorMapper<T, R> implements Function {
    @Override
    public Object apply(Object o) {
        return this.mapError((Throwable) o);
    }

    @NotNull
    public final T mapError(@NotNull Throwable it) {
        ScreenState screenState;
        Logger.logError(it);
        // Invalid credentials give InvalidCredentials, and an email already held by another
        // account sends the screen back to Idle.
        if (it.getCause() instanceof FirebaseAuthInvalidCredentialsException) {
            screenState = new ScreenState.InvalidCredentials();
        } else if (it.getCause() instanceof FirebaseAuthUserCollisionException) {
            screenState = new ScreenState.Idle();
        } else {
            Throwable cause = it.getCause();
            // When there is no cause, the Error state carries a null message.
            String msg = cause == null
                    ? null : ErrorMessages.getMessage(cause, TicketApplication.getContext());

            screenState = new ScreenState.Error(msg);
        }
        return (T) screenState;
    }
}
