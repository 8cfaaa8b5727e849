/*
 * Turns the email-change screen's AuthState stream into ScreenState values. Only Credentials
 * actions are selected, and each one drives a profile update through the injected UserApi. A
 * result becomes ScreenState.Success, and any error is converted by ErrorMapper. inject must run
 * before transform, because handleUpdateEmail reads userRepository for every action.
 */
package fr.torrolix.grandlac.ui.settings.email;

import di.AppComponent;

import email.AuthState;
import email.ScreenState;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import java.util.Objects;

import javax.inject.Inject;

import of.e_2;
import of.h_2;

import org.jetbrains.annotations.NotNull;

import app.repo.UserApi;

public final class EmailModificationTranslator extends BaseTranslator<AuthState, ScreenState> {

    @Inject
    public UserApi userRepository;

    @NotNull
    @Override
    public e_2<ScreenState> transform(@NotNull e_2<AuthState> shared) {
        return e_2.X(new h_2[]{
                handleUpdateEmail(shared.b0(AuthState.Credentials.class))
        }).d0(new ErrorMapper());
    }

    public final UserApi getUserRepository() {

        return userRepository;
    }

    /**
     * The updated User is ignored, and any emitted value maps to a single Success state.
     */
    private h_2<ScreenState> successState(User it) {

        return e_2.S(new ScreenState.Success());
    }

    /**
     * Wraps each update with ScreenState.Enabled(true), passed to k0, and Enabled(false), passed
     * to r, so the screen gets both flags around every request.
     */
    public final @NotNull e_2<ScreenState> addLoading(e_2<ScreenState> observable) {

        return observable.k0(new ScreenState.Enabled(true))
                .r(e_2.S(new ScreenState.Enabled(false)));
    }

    public final @NotNull e_2<ScreenState> handleUpdateEmail(@NotNull e_2<AuthState.Credentials> it) {

        return it.H(action -> {
            // The new email is read from the action's User. requireNonNull throws a
            // NullPointerException when it is null, before updateProfile is ever called.
            return addLoading(getUserRepository().updateProfile(
                    action.getUser(),
                    action.getPassword(),
                    Objects.requireNonNull(action.getUser().getEmail())
                    )
                    .r0(mg.awb_2.awc())
                    .Z(rf.awb_2.awb())
                    .H(this::successState));
        });
    }

    @Override
    public void inject(@NotNull AppComponent component) {

        component.inject(this);
    }
}
