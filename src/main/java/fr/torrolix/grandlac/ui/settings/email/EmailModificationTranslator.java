/*
 * Turns the email-change screen's AuthState stream into ScreenState values. Only Credentials
 * actions are selected, and each one drives a profile update through the injected UserApi. A
 * result becomes ScreenState.Success, and any error is converted by ErrorMapper. inject must run
 * before transform, because handleUpdateEmail reads userRepository for every action.
 */
package fr.torrolix.grandlac.ui.settings.email;

import app.core.AppComponent;

import email.AuthState;
import email.ScreenState;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import java.util.Objects;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.jetbrains.annotations.NotNull;

import app.repo.UserApi;

public final class EmailModificationTranslator extends BaseTranslator<AuthState, ScreenState> {

    @Inject
    public UserApi userRepository;

    @NotNull
    @Override
    public Observable<ScreenState> transform(@NotNull Observable<AuthState> shared) {
        return Observable.mergeArray(new ObservableSource[]{
                handleUpdateEmail(shared.ofType(AuthState.Credentials.class))
        }).onErrorReturn(new ErrorMapper());
    }

    public final UserApi getUserRepository() {

        return userRepository;
    }

    /**
     * The updated User is ignored, and any emitted value maps to a single Success state.
     */
    private ObservableSource<ScreenState> successState(User it) {

        return Observable.just(new ScreenState.Success());
    }

    /**
     * Wraps each update with ScreenState.Enabled(true), passed to k0, and Enabled(false), passed
     * to r, so the screen gets both flags around every request.
     */
    public final @NotNull Observable<ScreenState> addLoading(Observable<ScreenState> observable) {

        return observable.startWith(new ScreenState.Enabled(true))
                .concatWith(Observable.just(new ScreenState.Enabled(false)));
    }

    public final @NotNull Observable<ScreenState> handleUpdateEmail(@NotNull Observable<AuthState.Credentials> it) {

        return it.flatMap(action -> {
            // The new email is read from the action's User. requireNonNull throws a
            // NullPointerException when it is null, before updateProfile is ever called.
            return addLoading(getUserRepository().updateProfile(
                    action.getUser(),
                    action.getPassword(),
                    Objects.requireNonNull(action.getUser().getEmail())
                    )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(this::successState));
        });
    }

    @Override
    public void inject(@NotNull AppComponent component) {

        component.inject(this);
    }
}
