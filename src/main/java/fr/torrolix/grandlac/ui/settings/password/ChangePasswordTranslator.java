/*
 * Runs the change-password screen. Each PasswordChangeRequest first verifies the current password
 * with AuthProvider, and only a true result leads to UserApi applying the new password. The
 * outcome becomes PasswordChanged, UpdateFailed or WrongPassword, and Loading flags wrap every
 * attempt. transform adds no stream-wide error mapper, so all error handling happens inside
 * handleChangePassword.
 */
package fr.torrolix.grandlac.ui.settings.password;

import di.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import javax.inject.Inject;

import of.e_2;
import of.h_2;

import org.jetbrains.annotations.NotNull;

import app.settings.password.ChangePasswordState;
import app.settings.password.PasswordChangeAction;

import app.repo.UserApi;

import session.AuthProvider;

public final class ChangePasswordTranslator extends BaseTranslator<PasswordChangeAction, ChangePasswordState> {

    @Inject
    public UserApi userRepository;

    @NotNull
    @Override
    public e_2<ChangePasswordState> transform(@NotNull e_2<PasswordChangeAction> shared) {
        return e_2.X(new h_2[]{
                handleChangePassword(shared.b0(PasswordChangeAction.PasswordChangeRequest.class))
        });
    }

    @NotNull
    public final e_2<ChangePasswordState> addLoading(@NotNull e_2<ChangePasswordState> observable) {

        return observable.k0(new ChangePasswordState.Loading(true))
                .r(e_2.S(new ChangePasswordState.Loading(false)));
    }

    public final @NotNull e_2<ChangePasswordState> handleChangePassword(@NotNull e_2<PasswordChangeAction.PasswordChangeRequest> observable) {

        return observable.H(action ->  {
            String currentEmail = action.getEmail(); // Current email
            String currentPassword = action.getCurrentPassword(); // Current password
            String newPassword = action.getNewPassword(); // New password

            // The outcomes are as follows. A false current-password check gives UpdateFailed. A
            // true check followed by a true checkEmail gives PasswordChanged. A false or failing
            // checkEmail gives UpdateFailed. An error from the current-password check gives
            // WrongPassword.
            return addLoading(AuthProvider.Companion.getInstance()
                .checkCurrentPassword(currentEmail, currentPassword)
                .n(mg.awb_2.awc()) // Subscribe on a background thread
                .i(rf.awb_2.awb())
                .e(ok ->
                    ok ? getUserRepository().checkEmail(currentPassword, newPassword)
                            .r0(mg.awb_2.awc()) // Subscribe on a background thread
                            .Z(rf.awb_2.awb())
                            .H(ok2 ->
                                ok2 ? e_2.S((ChangePasswordState) new ChangePasswordState.PasswordChanged())
                                        : e_2.S((ChangePasswordState) new ChangePasswordState.UpdateFailed()))
                    .d0((Throwable it) ->
                        (ChangePasswordState) new ChangePasswordState.UpdateFailed())
                    : e_2.S((ChangePasswordState) new ChangePasswordState.UpdateFailed())
                ).d0((Throwable throwable) ->
                        (ChangePasswordState) new ChangePasswordState.WrongPassword(throwable)
                    ));
        });
    }

    public final UserApi getUserRepository() {

        return userRepository;
    }

    @Override
    public void inject(@NotNull AppComponent component) {

        component.inject(this);
    }

}
