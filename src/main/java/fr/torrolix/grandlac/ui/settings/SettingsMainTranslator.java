package fr.torrolix.grandlac.ui.settings;

import androidschedulers.AndroidSchedulers;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.products.NetworkConfig;
import fr.torrolix.ticket.service.model.NetworkConfigResponse;

import app.config.AppConfig;

import injection.ScreenComponent;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

import mainsettings.SettingsMainAction;
import mainsettings.SettingsMainState;

import reactive.Observable;
import reactive.ObservableSource;

import app.repo.UserApi;

import schedulers.Schedulers;

import services.NetworkService;

public final class SettingsMainTranslator extends BaseTranslator<SettingsMainAction, SettingsMainState> {

    public UserApi userRepository;

    /**
     * For each LoadConfiguration, fetches the network config for the app's network id on the io
     * scheduler and maps it to SubscriptionLoaded on the main thread. Failures are caught per
     * action and turned into UserUpdated with the action's user, so they never reach the error
     * mapper in transform.
     */
    public static final ObservableSource<SettingsMainState> fetchNetworkConfig$lambda$0(SettingsMainTranslator this$0, SettingsMainAction.LoadConfiguration action) {
        Observable<SettingsMainState> observable = NetworkService.INSTANCE.getNetworkConfig(AppConfig.getNetworkId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable(response -> fetchNetworkConfig$lambda$0$lambda$1(action, response))
                .onErrorReturn(error -> handleConfigurationAction$lambda$2(action, error));
        // Because the error is already replaced by a state, the stream completes and
        // OnLoading(false) is still emitted after a failed fetch.
        return this$0.addLoading(observable);
    }

    public static final ObservableSource<SettingsMainState> fetchNetworkConfig$lambda$0$lambda$1(SettingsMainAction.LoadConfiguration action, NetworkConfigResponse networkResponse) {
        NetworkConfig config = networkResponse.getConfig();
        return config == null ? null : Observable.just(new SettingsMainState.SubscriptionLoaded(config, action.getUser()));
    }

    public static final SettingsMainState handleConfigurationAction$lambda$2(SettingsMainAction.LoadConfiguration action, Throwable error) {
        Logger.logError(error);
        return new SettingsMainState.UserUpdated(action.getUser());
    }

    /**
     * Uploads the picture, then saves the returned user, both on io. Only the final mapping to
     * UserLoaded runs on the main thread. Errors here are not caught per action and propagate to
     * transform.
     */
    public static final ObservableSource<SettingsMainState> updatePicture$lambda$3(SettingsMainTranslator this$0, SettingsMainAction.UpdateUserPicture it) {
        Observable<SettingsMainState> observable = this$0.getUserRepository().updateProfilePicture(it.getUser(), it.getFile())
                .subscribeOn(Schedulers.io())
                .flatMap(user -> updatePicture$lambda$3$lambda$4(this$0, user))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(user -> updatePicture$lambda$3$lambda$5(user));
        return this$0.addLoading(observable);
    }

    public static final ObservableSource<User> updatePicture$lambda$3$lambda$4(SettingsMainTranslator this$0, User user) {
        return this$0.getUserRepository().saveUser(user);
    }

    public static final ObservableSource<SettingsMainState> updatePicture$lambda$3$lambda$5(User updatedUser) {
        Logger.logInfo("ok: user info updated successfully.");
        return Observable.just(new SettingsMainState.UserLoaded(updatedUser));
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<SettingsMainState> transform(Observable<SettingsMainAction> actions) {
        // mergeArray interleaves both branches, so array order does not set emission order.
        // Repeated actions run concurrently because each handler uses flatMap.
        ObservableSource[] sources = new ObservableSource[2];
        Observable<SettingsMainAction.UpdateUserPicture> pictureActions = actions.ofType(SettingsMainAction.UpdateUserPicture.class);
        sources[0] = handlePictureAction(pictureActions);
        Observable<SettingsMainAction.LoadConfiguration> configurationActions = actions.ofType(SettingsMainAction.LoadConfiguration.class);
        sources[1] = handleConfigurationAction(configurationActions);
        Observable merged = Observable.mergeArray(sources);
        // An error that reaches this point replaces the whole merged stream with one message
        // state, and the stream then completes.
        return merged.onErrorReturn(new ErrorStateMapper<>());
    }

    /** Emits a loading state before the given stream and a non-loading state once it completes. */
    public final Observable<SettingsMainState> addLoading(Observable<SettingsMainState> observable) {
        Observable<SettingsMainState> withStart = observable.startWith(new SettingsMainState.OnLoading(true));
        return withStart.concatWith(Observable.just(new SettingsMainState.OnLoading(false)));
    }

    public final Observable<SettingsMainState> handleConfigurationAction(Observable<SettingsMainAction.LoadConfiguration> actions) {
        SettingsMainTranslator translator = this;
        return actions.flatMap(action -> fetchNetworkConfig$lambda$0(translator, action));
    }

    /**
     * userRepository is set by inject(); reading it earlier goes to the uninitialized-property
     * path below.
     */
    public final UserApi getUserRepository() {
        UserApi userRepository = this.userRepository;
        if (userRepository != null) {
            return userRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userRepository");
        return null;
    }

    public final Observable<SettingsMainState> handlePictureAction(Observable<SettingsMainAction.UpdateUserPicture> actions) {
        SettingsMainTranslator translator = this;
        return actions.flatMap(action -> updatePicture$lambda$3(translator, action));
    }
}
