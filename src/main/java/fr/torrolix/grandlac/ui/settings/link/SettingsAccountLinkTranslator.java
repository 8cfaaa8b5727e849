/*
 * Runs the account-linking screen. Each LinkAccount action has its email and password checked
 * through UserApi. The current session user is then given that password and saved, and a completed
 * save yields Success. Loading flags wrap every attempt, and LinkErrorMapper turns any error into
 * an Error state. userRepository must be injected before transform runs.
 */
package fr.torrolix.grandlac.ui.settings.link;

import app.settings.account.SettingsAccountLinkAction;
import app.settings.account.SettingsAccountLinkState;

import di.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import javax.inject.Inject;

import app.logging.Logger;

import of.e_2;
import of.h_2;

import org.jetbrains.annotations.NotNull;

import app.repo.UserApi;

import session.SessionManager;

public final class SettingsAccountLinkTranslator extends BaseTranslator<SettingsAccountLinkAction, SettingsAccountLinkState> {

    @Inject
    public UserApi userRepository;

    @NotNull
    @Override
    public e_2<SettingsAccountLinkState> transform(@NotNull e_2<SettingsAccountLinkAction> shared) {
        return e_2.X(new h_2[]{
                handleLinkAccount(shared.b0(SettingsAccountLinkAction.LinkAccount.class))
        }).d0(new LinkErrorMapper());
    }

    public final UserApi getUserRepository() {

        return userRepository;
    }

    private h_2<SettingsAccountLinkState> linkSucceeded(User it) {

        // Logs the success before emitting it, and the saved User itself is not used.
        Logger.log("linkWithCredential" + ":success");
        return e_2.S(new SettingsAccountLinkState.Success());
    }

    public final @NotNull e_2<SettingsAccountLinkState> addLoading(e_2<SettingsAccountLinkState> observable) {

        return observable.k0(new SettingsAccountLinkState.Loading(true))
                .r(e_2.S(new SettingsAccountLinkState.Loading(false)));
    }

    public final @NotNull e_2<SettingsAccountLinkState> handleLinkAccount(@NotNull e_2<SettingsAccountLinkAction.LinkAccount> it) {

        return it.H(action -> {
            // The value checkPassword emits is never inspected, so any emission moves straight on
            // to linking.
            return addLoading(getUserRepository().checkPassword(
                action.getPassword(),
                action.getEmail()
            ).H(linked -> {
                // The current user is read from SessionManager when the password check emits, not
                // when the action first arrives.
                User currentUser = SessionManager.INSTANCE.getCurrentUser();
                return currentUser == null ? null : linkCredential(action, currentUser);
            }).H(this::linkSucceeded));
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
    private h_2<User> linkCredential(SettingsAccountLinkAction.LinkAccount action, User it) {

        it.setPassword(action.getPassword());
        return getUserRepository().saveUser(it);
    }
}
