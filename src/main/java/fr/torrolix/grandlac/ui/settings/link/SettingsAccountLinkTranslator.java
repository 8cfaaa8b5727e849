/*
 * Runs the account-linking screen. Each LinkAccount action has its email and password checked
 * through UserApi. The current session user is then given that password and saved, and a completed
 * save yields Success. Loading flags wrap every attempt, and LinkErrorMapper turns any error into
 * an Error state. userRepository must be injected before transform runs.
 */
package fr.torrolix.grandlac.ui.settings.link;

import app.settings.account.SettingsAccountLinkAction;
import app.settings.account.SettingsAccountLinkState;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import javax.inject.Inject;

import app.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.jetbrains.annotations.NotNull;

import app.repo.UserApi;

import app.session.SessionManager;

public final class SettingsAccountLinkTranslator extends BaseTranslator<SettingsAccountLinkAction, SettingsAccountLinkState> {

    @Inject
    public UserApi userRepository;

    @NotNull
    @Override
    public Observable<SettingsAccountLinkState> transform(@NotNull Observable<SettingsAccountLinkAction> shared) {
        return Observable.mergeArray(new ObservableSource[]{
                handleLinkAccount(shared.ofType(SettingsAccountLinkAction.LinkAccount.class))
        }).onErrorReturn(new LinkErrorMapper());
    }

    public final UserApi getUserRepository() {

        return userRepository;
    }

    private ObservableSource<SettingsAccountLinkState> linkSucceeded(User it) {

        // Logs the success before emitting it, and the saved User itself is not used.
        Logger.log("linkWithCredential" + ":success");
        return Observable.just(new SettingsAccountLinkState.Success());
    }

    public final @NotNull Observable<SettingsAccountLinkState> addLoading(Observable<SettingsAccountLinkState> observable) {

        return observable.startWith(new SettingsAccountLinkState.Loading(true))
                .concatWith(Observable.just(new SettingsAccountLinkState.Loading(false)));
    }

    public final @NotNull Observable<SettingsAccountLinkState> handleLinkAccount(@NotNull Observable<SettingsAccountLinkAction.LinkAccount> it) {

        return it.flatMap(action -> {
            // The value checkPassword emits is never inspected, so any emission moves straight on
            // to linking.
            return addLoading(getUserRepository().checkPassword(
                action.getPassword(),
                action.getEmail()
            ).flatMap(linked -> {
                // The current user is read from SessionManager when the password check emits, not
                // when the action first arrives.
                User currentUser = SessionManager.INSTANCE.getCurrentUser();
                return currentUser == null ? null : linkCredential(action, currentUser);
            }).flatMap(this::linkSucceeded));
        });
    }

    @Override
    public void inject(@NotNull AppComponent component) {

        component.inject(this);
    }

    /**
     * Changes the session's User in place by setting the typed password, then persists it with
     * saveUser and returns that call's source.
     */
    private ObservableSource<User> linkCredential(SettingsAccountLinkAction.LinkAccount action, User it) {

        it.setPassword(action.getPassword());
        return getUserRepository().saveUser(it);
    }
}
