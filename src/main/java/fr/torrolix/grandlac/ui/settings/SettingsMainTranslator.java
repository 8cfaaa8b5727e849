/*
 * Turns profile-settings actions into ProfileUiState values. transform splits the incoming actions
 * by type. Avatar updates upload the picture, save the returned user and emit UserLoaded. User
 * updates fetch the network configuration and emit SubscriptionLoaded, falling back to UserUpdated
 * when the fetch fails. Both branches are wrapped in loading states by addLoading and merged into
 * one stream, whose errors become a message state through ErrorStateMapper.
 */
package fr.torrolix.grandlac.ui.settings;

import io.reactivex.android.schedulers.AndroidSchedulers;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.products.NetworkConfig;
import fr.torrolix.ticket.service.model.NetworkConfigResponse;

import app.config.AppConfig;

import app.core.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

import account.form.AccountUpdate;
import account.form.ProfileUiState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.repo.UserApi;

import io.reactivex.schedulers.Schedulers;

import service.NetworkApi;

public final class SettingsMainTranslator extends BaseTranslator<AccountUpdate, ProfileUiState> {

    /**
     * Set by inject(component) and read only through getUserRepository, which throws while the
     * field is still unset.
     */
    public UserApi userRepository;

    /**
     * Fetches the configuration for AppConfig.getNetworkId() on the io scheduler and delivers the
     * result on the main thread. onErrorReturn turns a failed fetch into
     * UserUpdated(action.getUser()), so those failures do not reach the ErrorStateMapper in
     * transform, and addLoading still closes with LoadingState(false).
     */
    public static final ObservableSource<ProfileUiState> fetchNetworkConfig$lambda$0(SettingsMainTranslator this$0, AccountUpdate.AccountUserUpdate action) {
        Observable<ProfileUiState> observable = NetworkApi.INSTANCE.getNetworkConfig(AppConfig.getNetworkId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable(response -> fetchNetworkConfig$lambda$0$lambda$1(action, response))
                .onErrorReturn(error -> handleConfigurationAction$lambda$2(action, error));
        return this$0.addLoading(observable);
    }

    /**
     * Pairs the fetched config with the user from the triggering action; a response without a
     * config returns null instead of a stream.
     */
    public static final ObservableSource<ProfileUiState> fetchNetworkConfig$lambda$0$lambda$1(AccountUpdate.AccountUserUpdate action, NetworkConfigResponse networkResponse) {
        NetworkConfig config = networkResponse.getConfig();
        return config == null ? null : Observable.just(new ProfileUiState.SubscriptionLoaded(config, action.getUser()));
    }

    /**
     * Logs the failure and falls back to the plain user update, so the screen still receives the
     * action's user.
     */
    public static final ProfileUiState handleConfigurationAction$lambda$2(AccountUpdate.AccountUserUpdate action, Throwable error) {
        Logger.logError(error);
        return new ProfileUiState.UserUpdated(action.getUser());
    }

    /**
     * The chain is subscribed on the io scheduler and moves to the main thread only for the final
     * mapping to UserLoaded. There is no onErrorReturn here, so a failed upload or save skips
     * LoadingState(false) and goes to the ErrorStateMapper in transform.
     */
    public static final ObservableSource<ProfileUiState> updatePicture$lambda$3(SettingsMainTranslator this$0, AccountUpdate.AccountAvatarUpdate it) {
        Observable<ProfileUiState> observable = this$0.getUserRepository().updateProfilePicture(it.getUser(), it.getFile())
                .subscribeOn(Schedulers.io())
                .flatMap(user -> updatePicture$lambda$3$lambda$4(this$0, user))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(user -> updatePicture$lambda$3$lambda$5(user));
        return this$0.addLoading(observable);
    }

    /**
     * Saves the user returned by the upload, not the one carried by the action.
     */
    public static final ObservableSource<User> updatePicture$lambda$3$lambda$4(SettingsMainTranslator this$0, User user) {
        return this$0.getUserRepository().saveUser(user);
    }

    public static final ObservableSource<ProfileUiState> updatePicture$lambda$3$lambda$5(User updatedUser) {
        Logger.logInfo("ok: user info updated successfully.");
        return Observable.just(new ProfileUiState.UserLoaded(updatedUser));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<ProfileUiState> transform(Observable<AccountUpdate> actions) {
        // mergeArray subscribes to both branches at once and interleaves their states in arrival
        // order; the slot order gives no priority.
        ObservableSource[] sources = new ObservableSource[2];
        Observable<AccountUpdate.AccountAvatarUpdate> pictureActions = actions.ofType(AccountUpdate.AccountAvatarUpdate.class);
        sources[0] = handlePictureAction(pictureActions);
        Observable<AccountUpdate.AccountUserUpdate> configurationActions = actions.ofType(AccountUpdate.AccountUserUpdate.class);
        sources[1] = handleConfigurationAction(configurationActions);
        Observable merged = Observable.mergeArray(sources);
        // onErrorReturn emits a single message state and then completes, so after the first error
        // that reaches this point the merged stream answers no further actions.
        return merged.onErrorReturn(new ErrorStateMapper<>());
    }

    /** Emits a loading state before the given stream and a non-loading state once it completes. */
    public final Observable<ProfileUiState> addLoading(Observable<ProfileUiState> observable) {
        // Example for one avatar update: LoadingState(true), UserLoaded(user),
        // LoadingState(false). concatWith waits for completion, so the closing state appears only
        // if the inner stream completes without error.
        Observable<ProfileUiState> withStart = observable.startWith(new ProfileUiState.LoadingState(true));
        return withStart.concatWith(Observable.just(new ProfileUiState.LoadingState(false)));
    }

    /**
     * flatMap starts a fetch for every action and cancels none of the earlier ones, so the results
     * of overlapping requests can interleave.
     */
    public final Observable<ProfileUiState> handleConfigurationAction(Observable<AccountUpdate.AccountUserUpdate> actions) {
        SettingsMainTranslator translator = this;
        return actions.flatMap(action -> fetchNetworkConfig$lambda$0(translator, action));
    }

    /**
     * Throws UninitializedPropertyAccessException until inject has set the field; the return null
     * after the throw is never reached.
     */
    public final UserApi getUserRepository() {
        UserApi userRepository = this.userRepository;
        if (userRepository != null) {
            return userRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userRepository");
        return null;
    }

    /**
     * Each avatar action starts its own upload through flatMap, just as handleConfigurationAction
     * does for fetches.
     */
    public final Observable<ProfileUiState> handlePictureAction(Observable<AccountUpdate.AccountAvatarUpdate> actions) {
        SettingsMainTranslator translator = this;
        return actions.flatMap(action -> updatePicture$lambda$3(translator, action));
    }
}
