/*
 * Runs the change-password screen. Each PasswordChangeRequest first verifies the current password
 * with AuthProvider, and only a true result leads to UserApi applying the new password. The
 * outcome becomes PasswordChanged, UpdateFailed or WrongPassword, and Loading flags wrap every
 * attempt. transform adds no stream-wide error mapper, so all error handling happens inside
 * handleChangePassword.
 */
package fr.torrolix.grandlac.ui.settings.password;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.jetbrains.annotations.NotNull;

import app.settings.password.ChangePasswordState;
import app.settings.password.PasswordChangeAction;

import app.repo.UserApi;

import app.auth.AuthProvider;

public final class ChangePasswordTranslator extends BaseTranslator<PasswordChangeAction, ChangePasswordState> {

    @Inject
    public UserApi userRepository;

    @NotNull
    @Override
    public Observable<ChangePasswordState> transform(@NotNull Observable<PasswordChangeAction> shared) {
        return Observable.mergeArray(new ObservableSource[]{
                handleChangePassword(shared.ofType(PasswordChangeAction.PasswordChangeRequest.class))
        });
    }

    @NotNull
    public final Observable<ChangePasswordState> addLoading(@NotNull Observable<ChangePasswordState> observable) {

        return observable.startWith(new ChangePasswordState.Loading(true))
                .concatWith(Observable.just(new ChangePasswordState.Loading(false)));
    }

    public final @NotNull Observable<ChangePasswordState> handleChangePassword(@NotNull Observable<PasswordChangeAction.PasswordChangeRequest> observable) {

        return observable.flatMap(action ->  {
            String currentEmail = action.getEmail(); // Current email
            String currentPassword = action.getCurrentPassword(); // Current password
            String newPassword = action.getNewPassword(); // New password

            // The outcomes are as follows. A false current-password check gives UpdateFailed. A
            // true check followed by a true checkEmail gives PasswordChanged. A false or failing
            // checkEmail gives UpdateFailed. An error from the current-password check gives
            // WrongPassword.
            return addLoading(AuthProvider.Companion.getInstance()
                .checkCurrentPassword(currentEmail, currentPassword)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // Subscribe on a background thread
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMapObservable(ok ->
                    ok ? getUserRepository().checkEmail(currentPassword, newPassword)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // Subscribe on a background thread
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .flatMap(ok2 ->
                                ok2 ? Observable.just((ChangePasswordState) new ChangePasswordState.PasswordChanged())
                                        : Observable.just((ChangePasswordState) new ChangePasswordState.UpdateFailed()))
                    .onErrorReturn((Throwable it) ->
                        (ChangePasswordState) new ChangePasswordState.UpdateFailed())
                    : Observable.just((ChangePasswordState) new ChangePasswordState.UpdateFailed())
                ).onErrorReturn((Throwable throwable) ->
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
