package fr.torrolix.grandlac.ui.profile;

import android.content.Context;

import app.config.FlowState;
import app.core.AppComponent;
import app.logging.Logger;
import app.profile.ProfileAction;
import app.profile.ProfileUiState;
import app.repo.TicketApi;
import app.repo.UserApi;
import app.resources3.TicketApplication;

import errors.ErrorMessages;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Selects the profile the user picked on the profile selector, then checks the wallet of the
 * selected user when the trip filter asks for it.
 */
public final class ProfileTranslator extends BaseTranslator<ProfileAction, ProfileUiState> {
    public UserApi userApi;
    public TicketApi ticketApi;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<ProfileUiState> transform(Observable<ProfileAction> actions) {
        return Observable.merge(
                selectProfile(actions.ofType(ProfileAction.SelectProfile.class)),
                checkUser(actions.ofType(ProfileAction.UserAction.class)));
    }

    /**
     * The server switches the session to the chosen profile and answers with its user.
     */
    public Observable<ProfileUiState> selectProfile(Observable<ProfileAction.SelectProfile> actions) {
        return actions.flatMap(action -> userApi.selectProfile(action.getToken(), action.getProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .<ProfileUiState>map(ProfileUiState.UserLoaded::new)
                .onErrorReturn(this::toError));
    }

    /**
     * An empty wallet is remembered for the start screen; a failed check is logged and the user
     * goes on all the same.
     */
    public Observable<ProfileUiState> checkUser(Observable<ProfileAction.UserAction> actions) {
        return actions.flatMap(action -> ticketApi.getLocationStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(isWalletEmpty -> {
                    if (isWalletEmpty) FlowState.INSTANCE.setWalletEmpty(true);
                    return (ProfileUiState) new ProfileUiState.UserChecked(action.getUser());
                })
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return new ProfileUiState.UserChecked(action.getUser());
                })
                .toObservable());
    }

    private ProfileUiState toError(Throwable error) {
        Logger.logError(error);
        Context context = TicketApplication.getContext();
        return new ProfileUiState.ShowError(ErrorMessages.getMessage(error, context));
    }
}
