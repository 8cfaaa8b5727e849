/*
 * Turns each Submit action into Loading(true), then Success with the server's answer or an Error
 * with a readable message, then Loading(false). The registration call takes email, password, first
 * name, last name and phone, runs on the io scheduler and is observed on the main thread.
 */
package fr.torrolix.grandlac.ui.signup;

import app.core.AppComponent;
import app.logging.Logger;
import app.repo.UserApi;
import app.resources3.TicketApplication;
import app.signup.SignUpAction;
import app.signup.SignUpState;

import errors.ErrorMessages;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Creates the account (sign-in service, then the ticket server's user) and signs the new user in.
 */
public final class SignUpTranslator extends BaseTranslator<SignUpAction, SignUpState> {
    public UserApi userRepository;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<SignUpState> transform(Observable<SignUpAction> actions) {
        // flatMap lets a second Submit start before the first ends, so the states of both may
        // interleave.
        return actions.ofType(SignUpAction.Submit.class).flatMap(this::register);
    }

    /**
     * Loading(true) first and Loading(false) last, around the user or the error's message.
     */
    public Observable<SignUpState> register(SignUpAction.Submit action) {
        return userRepository
                .register(action.getEmail(), action.getPassword(), action.getFirstName(), action.getLastName(), action.getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .<SignUpState>map(SignUpState.Success::new)
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return new SignUpState.Error(ErrorMessages.getMessage(error, TicketApplication.getContext()));
                })
                .startWith(new SignUpState.Loading(true))
                .concatWith(Observable.just(new SignUpState.Loading(false)));
    }
}
