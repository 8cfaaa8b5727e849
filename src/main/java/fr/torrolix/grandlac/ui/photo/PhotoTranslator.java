package fr.torrolix.grandlac.ui.photo;

import kotlin.jvm.internal.Intrinsics;

import app.photo.PhotoAction;
import app.photo.PhotoUiState;
import app.repo.UserApi;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import javax.inject.Inject;

import of.e_2;
import of.h_2;

import org.jetbrains.annotations.NotNull;

import session.SessionManager;

/**
 * Only UploadImage actions produce states here.
 */
public final class PhotoTranslator extends BaseTranslator<PhotoAction, PhotoUiState> {

    @Inject
    public UserApi userRepository;

    @Override
    public void inject(@NotNull AppComponent component) {
        component.inject(this);
    }

    @NotNull
    @Override
    public e_2<PhotoUiState> transform(@NotNull e_2<PhotoAction> actions) {
        e_2<PhotoUiState> upload = handleUpload(
                actions.b0(PhotoAction.UploadImage.class)
        );

        e_2<PhotoUiState> mergeArray = e_2.X(
                upload

        );
        return mergeArray;
    }
    //region helpers

    @NotNull
    private static h_2<PhotoUiState> uploadPhoto(@NotNull PhotoTranslator $this, @NotNull PhotoAction.UploadImage action) {
        // The session user may be null. A new User is sent in that case, so the update call always
        // receives a user object.
        User currentUser = SessionManager.INSTANCE.getCurrentUser();
        e_2<PhotoUiState> observable = $this.getUserRepository()
                .updateProfilePicture(
                        currentUser == null ? new User() : currentUser,
                        action.getFile()
                )
                .r0(mg.awb_2.awc()).Z(rf.awb_2.awb())
                .H(it -> e_2.<PhotoUiState>S(new PhotoUiState.UserUpdated(it)))
                .d0(error -> {
                    // Every upload failure is logged and reported as the single ErrorState
                    // instance.
                    oi.awb_2.awf(error);
                    return PhotoUiState.ErrorState.INSTANCE;
                });

        return $this.withLoading(observable);
    }

    public final UserApi getUserRepository() {
        UserApi repository = this.userRepository;
        if (repository != null) {
            return repository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
            return null;
        }
    }

    public final e_2<PhotoUiState> handleUpload(e_2<PhotoAction.UploadImage> upload){
        return upload.H(action -> uploadPhoto(this , action))
                ;
    }

    /**
     * Adds a LoadingChanged(true) and a LoadingChanged(false) state to the upload stream so the
     * screen's loading indicator follows the request.
     */
    public final e_2<PhotoUiState> withLoading(e_2<PhotoUiState> data){
        return data
                .k0(new PhotoUiState.LoadingChanged(true))
                .r(e_2.S(new PhotoUiState.LoadingChanged(false)))
                ;
    }
    //endregion

}
