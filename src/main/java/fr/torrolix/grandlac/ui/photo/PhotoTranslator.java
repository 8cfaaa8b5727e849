/*
 * Turns UploadImage actions into photo UI states by sending the chosen file as the current session
 * user's new profile picture through the injected UserApi. Each upload runs on the io scheduler,
 * is observed on the Android main thread, and is bracketed by LoadingChanged(true) and
 * LoadingChanged(false). A success yields UserUpdated with the returned value, and any error
 * yields ErrorState. inject must run before an upload.
 */
package fr.torrolix.grandlac.ui.photo;

import kotlin.jvm.internal.Intrinsics;

import app.photo.PhotoAction;
import app.photo.PhotoUiState;
import app.repo.UserApi;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;

import app.session.SessionManager;

public final class PhotoTranslator extends BaseTranslator<PhotoAction, PhotoUiState> {

    @Inject
    public UserApi userRepository;

    @Override
    public void inject(@NotNull AppComponent component) {
        component.inject(this);
    }

    @NotNull
    @Override
    public Observable<PhotoUiState> transform(@NotNull Observable<PhotoAction> actions) {
        // Only UploadImage actions reach the upload pipeline; other PhotoAction types produce no
        // state.
        Observable<PhotoUiState> upload = handleUpload(
                actions.ofType(PhotoAction.UploadImage.class)
        );

        Observable<PhotoUiState> mergeArray = Observable.mergeArray(
                upload

        );
        return mergeArray;
    }
    //region helpers

    @NotNull
    private static ObservableSource<PhotoUiState> uploadPhoto(@NotNull PhotoTranslator $this, @NotNull PhotoAction.UploadImage action) {
        User currentUser = SessionManager.INSTANCE.getCurrentUser();
        // Without a logged-in user, an empty User is sent instead of null, so the request is still
        // made.
        Observable<PhotoUiState> observable = $this.getUserRepository()
                .updateProfilePicture(
                        currentUser == null ? new User() : currentUser,
                        action.getFile()
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.<PhotoUiState>just(new PhotoUiState.UserUpdated(it)))
                .onErrorReturn(error -> {
                    Timber.e(error);
                    // Errors end in a single ErrorState and complete the stream, so withLoading
                    // still emits LoadingChanged(false) afterwards.
                    return PhotoUiState.ErrorState.INSTANCE;
                });

        return $this.withLoading(observable);
    }

    public final UserApi getUserRepository() {
        UserApi repository = this.userRepository;
        if (repository != null) {
            return repository;
        } else {
            // Throws UninitializedPropertyAccessException if inject has not set userRepository, so
            // the null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
            return null;
        }
    }

    public final Observable<PhotoUiState> handleUpload(Observable<PhotoAction.UploadImage> upload){
        // flatMap runs every upload to completion in parallel; a second pick does not cancel the
        // first.
        return upload.flatMap(action -> uploadPhoto(this , action))
                ;
    }

    public final Observable<PhotoUiState> withLoading(Observable<PhotoUiState> data){
        return data
                .startWith(new PhotoUiState.LoadingChanged(true))
                .concatWith(Observable.just(new PhotoUiState.LoadingChanged(false)))
                ;
    }
    //endregion

}
