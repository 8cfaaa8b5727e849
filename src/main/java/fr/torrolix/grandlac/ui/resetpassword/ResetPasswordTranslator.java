/*
 * Turns each Submit action into Loading(true), then Idle or an Error, then Loading(false). The
 * reset mail is requested through the Firebase Auth instance held by AuthProvider, and its success
 * and failure listeners are bridged into an Observable.
 */
package fr.torrolix.grandlac.ui.resetpassword;

import android.content.Context;

import app.auth.AuthProvider;
import app.core.AppComponent;
import app.logging.Logger;
import app.repo.UserApi;
import app.resources3.TicketApplication;

import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import errors.ErrorMessages;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import resetpassword.ResetPasswordAction;
import resetpassword.ResetPasswordUiState;

/**
 * Asks the sign-in service to send the password reset mail of an account.
 */
public final class ResetPasswordTranslator extends BaseTranslator<ResetPasswordAction, ResetPasswordUiState> {
    public UserApi userApi;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<ResetPasswordUiState> transform(Observable<ResetPasswordAction> actions) {
        return actions.ofType(ResetPasswordAction.Submit.class).flatMap(this::sendReset);
    }

    /**
     * Loading around the request; a sent mail gives Idle, an unknown email its own message.
     */
    public Observable<ResetPasswordUiState> sendReset(ResetPasswordAction.Submit action) {
        // create bridges the Task: success emits Idle and completes, failure goes to onError, and
        // nothing is emitted before a listener fires.
        Observable<ResetPasswordUiState> request = Observable.<ResetPasswordUiState>create(emitter ->
                AuthProvider.instance.getFirebaseAuth().sendPasswordResetEmail(action.getEmail())
                        .addOnSuccessListener(ignored -> {
                            emitter.onNext(ResetPasswordUiState.Idle.INSTANCE);
                            emitter.onComplete();
                        })
                        .addOnFailureListener(emitter::onError))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(this::toError);
        return request
                .startWith(new ResetPasswordUiState.Loading(true))
                .concatWith(Observable.just(new ResetPasswordUiState.Loading(false)));
    }

    private ResetPasswordUiState toError(Throwable error) {
        Logger.logError(error);
        Context context = TicketApplication.getContext();
        // Firebase reports an account that does not exist with FirebaseAuthInvalidUserException,
        // which gets the app's own mail-not-existing text instead of the generic message.
        if (error instanceof FirebaseAuthInvalidUserException) {
            return new ResetPasswordUiState.Error(context.getString(R.string.common_error__mail_not_existing));
        }
        // Every other failure is worded by ErrorMessages with the application context.
        return new ResetPasswordUiState.Error(ErrorMessages.getMessage(error, context));
    }
}
