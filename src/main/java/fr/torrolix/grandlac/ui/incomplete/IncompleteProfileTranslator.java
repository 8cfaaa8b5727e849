/*
 * Turns UpdateUser actions into IncompleteProfileState events. Each action saves the user through
 * UserApi, or calls deleteUser instead for a social login with a non-empty email. Either success
 * emits Saved between OnLoading(true) and OnLoading(false). The first error is mapped to an Error
 * state and ends the stream.
 */
package fr.torrolix.grandlac.ui.incomplete;

import app.config.UserPreferences;

import profile.IncompleteProfileAction;
import profile.IncompleteProfileState;

import app.repo.UserApi;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import io.reactivex.Observable;

import app.core.AppComponent;

public final class IncompleteProfileTranslator extends BaseTranslator<IncompleteProfileAction, IncompleteProfileState> {

    /**
     * Nothing here assigns it, so it must be set before transform runs, or the first update throws
     * inside the stream.
     */
    public UserApi userRepository;

    public final UserApi getUserRepository() {
        return userRepository;
    }

    @Override
    public Observable<IncompleteProfileState> transform(Observable<IncompleteProfileAction> states) {
        Observable<IncompleteProfileState> observable = Observable.mergeArray(
                transformUpdateUserInfo(states.ofType(IncompleteProfileAction.UpdateUser.class))
        );

        return observable.onErrorReturn(new ErrorStateMapper());
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    public Observable<IncompleteProfileState> transformUpdateUserInfo(Observable<IncompleteProfileAction.UpdateUser> complete) {
        return complete.flatMap(action -> updateUser(action));
    }

    private Observable<IncompleteProfileState> updateUser(final IncompleteProfileAction.UpdateUser action) {
        final User user = action.getUser();
        final CharSequence email = user.getEmail();
        Observable<IncompleteProfileState> observable;
        // A null or empty email, or a non-social login, takes the saveUser branch. Only the
        // deleteUser branch sets subscribeOn(io); saveUser subscribes on the caller's thread.
        if (email != null && email.length() != 0 && UserPreferences.INSTANCE.isSocialLogin())
            observable = getUserRepository()
                    .deleteUser(user)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(IncompleteProfileTranslator::onUserUpdatedWithEmail);
            else observable = getUserRepository()
                    .saveUser(user)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(this::onUserSaved);

        return withLoading(observable);
    }

    private Observable<IncompleteProfileState> onUserSaved(User it) {
        return Observable.just(IncompleteProfileState.Saved.INSTANCE);
    }

    /**
     * OnLoading(false) follows only on completion, so an error skips it.
     */
    public Observable<IncompleteProfileState> withLoading(Observable<IncompleteProfileState> observable) {
        return observable
                .startWith(new IncompleteProfileState.OnLoading(true))
                .concatWith(Observable.just(new IncompleteProfileState.OnLoading(false)));
    }

    /**
     * Same result as onUserSaved, but static, so its method reference needs no instance.
     */
    private static Observable<IncompleteProfileState> onUserUpdatedWithEmail(User it) {
        return Observable.just(IncompleteProfileState.Saved.INSTANCE);
    }
}
