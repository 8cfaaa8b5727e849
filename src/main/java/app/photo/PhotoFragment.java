/*
 * Lets the user take or pick a profile photo, confirm it for upload, and then go back to the
 * payment steps. The image path comes from saved state or the creation arguments. A picture
 * delivered by CameraImagePicker sets the path, shows the preview and rewires the confirm button.
 * Confirming with a fresh photo dispatches an upload action to the translator. Otherwise the flow
 * returns to the cart. render then reacts to the translator's states, and a user update replaces
 * the stored profile and returns to the cart. imagePath, hasPhoto and basketItems are shared by
 * the callbacks, the view setup and navigation.
 */
package app.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.config.PaymentFlow;
import app.config.PaymentSessionManager;
import app.imagecapture.CameraImagePicker;
import app.map.panel.DrawerFragment;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.photo.PhotoTranslator;
import fr.torrolix.grandlac.utils.FileUtils;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.StringsKt;

import timber.log.Timber;
import kotlin.jvm.functions.Function1;

public final class PhotoFragment extends DrawerFragment<PhotoAction, PhotoUiState, PhotoTranslator> {

    /**
     * A URI string. It is read from the "fr.ticket.image" key by restoreState, written back in
     * onSaveInstanceState, and replaced when the picker delivers an image.
     */
    public String imagePath;

    /**
     * True only after the picker delivers an image in this instance. restoreState resets it to
     * false, so a path coming only from arguments or saved state does not count as a photo to
     * upload.
     */
    public boolean hasPhoto;

    /**
     * Created in onCreate and has its disposables cleared in onDestroy.
     */
    public CameraImagePicker imageCaptureHelper;

    public static final PhotoFragment.PhotoFragmentFactory companion;

    /**
     * Kept only in memory. Neither the bundle nor restoreState carries it, so only the instance
     * built by newInstance holds the list that was passed in.
     */
    public ArrayList<BasketItem> basketItems;

    public boolean hasToolbar() {

        return true;
    }

    @Override
    public boolean isBackNavigable() {

        return true;
    }

    @Override
    public boolean hasDrawerSelection() {

        return false;
    }

    public boolean hidesBottomBar() {

        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {

        return false;
    }

    @Override
    public int getLayoutId() {

        return LayoutIds.fragment_photo_abonnement;
    }

    @Override
    public int getTitleRes() {

        return StringResources.cart_title_cart_base;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {

        return null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Restore from the saved state, falling back to the arguments.
        Unit restored;

        // Arguments are read only when there is no saved state. If there is saved state, whatever
        // it holds under the key wins, even null.
        if (savedInstanceState == null) {
            restored = null;
        } else {
            this.restoreState(savedInstanceState);
            restored = Unit.INSTANCE;
        }

        if (restored == null) {

            this.restoreState(this.getArguments());
        }

        this.imageCaptureHelper = new CameraImagePicker(

                new Function1<Uri, Unit>() {

                    // A null uri changes nothing. Otherwise it records the path, loads the
                    // preview, shows the question, retake and photo views, relabels the confirm
                    // button, and sets a new click handler on it.
                    public final void showImage(final Uri uri) {

                        if (uri != null) {

                            PhotoFragment.this.imagePath = uri.toString();
                            // This must be set before the click handler below is wired, because
                            // that handler uses it to choose between uploading and returning.
                            PhotoFragment.this.hasPhoto = true;

                            RequestBuilder<Drawable> requestBuilder = Glide.with(PhotoFragment.this.requireContext()).load(uri);

                            View view1 = PhotoFragment.this.getView();

                            requestBuilder.into(

                                    (ImageView) (view1 == null ? null : view1.findViewById(ResourceIds.userPhoto)));

                            View view2 = PhotoFragment.this.getView();

                            ((TextView) (view2 == null ? null : view2.findViewById(ResourceIds.questionText))).setVisibility(View.VISIBLE);

                            View view3 = PhotoFragment.this.getView();

                            ((Button) (view3 == null ? null : view3.findViewById(ResourceIds.takePhotoText))).setVisibility(View.VISIBLE);

                            View view4 = PhotoFragment.this.getView();

                            ((ImageView) (view4 == null ? null : view4.findViewById(ResourceIds.userPhoto))).setVisibility(View.VISIBLE);

                            View view5 = PhotoFragment.this.getView();

                            ((Button) (view5 == null ? null : view5.findViewById(ResourceIds.conservePhotoButton))).setText(PhotoFragment.this.getText(StringResources.verification_photo_label_confirm));

                            View view6 = PhotoFragment.this.getView();

                            ((Button) (view6 == null ? null : view6.findViewById(ResourceIds.conservePhotoButton))).setOnClickListener(

                                    new View.OnClickListener() {
                                        public final void onClick(final View clicked) {
                                            if (PhotoFragment.this.hasPhoto) {

                                                // Uploads the uri captured by this callback, not
                                                // whatever imagePath holds later.
                                                PhotoFragment.this.processUri(uri);
                                                return;
                                            }

                                            PhotoFragment.this.returnToCart();
                                        }
                                    });
                        }
                    }

                    // Adapts the Kotlin function contract. The picker gets Unit.INSTANCE back
                    // after the image is shown.
                    @Override
                    public Unit invoke(final Uri uri) {
                        this.showImage(uri);
                        return Unit.INSTANCE;
                    }
                });

        // Attached in onCreate, so the picker is bound before the view exists and before any
        // source sheet can be opened.
        this.imageCaptureHelper.attachToFragment(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        this.imageCaptureHelper.clearDisposables();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        // The same key is read by restoreState and written by the factory. A null path is stored
        // as null.
        outState.putString("fr.ticket.image", this.imagePath);

        super.onSaveInstanceState(outState);
    }

    /**
     * There are two layouts. With a stored path, the image is shown and the confirm button acts on
     * it. Without one, the photo views are hidden and the confirm button opens the image source
     * sheet. In both cases the retake button opens the sheet.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        CharSequence path = this.imagePath;

        // A null path and an empty path both count as having no photo.
        if (path != null && path.length() != 0) {

            View view2 = this.getView();

            // DiskCacheStrategy.NONE makes each load read the source again rather than a
            // disk-cached copy, and dontAnimate shows it without a transition.
            Glide.with(this.requireActivity()).load(this.imagePath).apply(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(
                    new RequestOptions().dontAnimate())
                    .into((ImageView) (view2 == null ? null : view2.findViewById(ResourceIds.userPhoto)));

            View view3 = this.getView();

            ((Button)
                    (view3 == null ? null : view3.findViewById(ResourceIds.conservePhotoButton))).setOnClickListener(

                    new View.OnClickListener() {
                        public final void onClick(final View clicked) {
                            // Right after a restore, hasPhoto is false, so this button goes back
                            // to the cart. It uploads only once the picker has delivered a photo,
                            // and that also replaces this listener.
                            if (PhotoFragment.this.hasPhoto) {

                                PhotoFragment.this.processUri(Uri.parse(PhotoFragment.this.imagePath));
                                return;
                            }

                            PhotoFragment.this.returnToCart();
                        }
                    });
        } else {

            View view3 = this.getView();

            ((TextView) (view3.findViewById(ResourceIds.questionText))).setVisibility(View.INVISIBLE);

            View view4 = this.getView();

            ((Button) (view4 == null ? null : view4.findViewById(ResourceIds.takePhotoText))).setVisibility(View.INVISIBLE);

            View view5 = this.getView();

            ((ImageView) (view5 == null ? null : view5.findViewById(ResourceIds.userPhoto))).setVisibility(View.INVISIBLE);

            View view6 = this.getView();

            ((Button) (view6 == null ? null : view6.findViewById(ResourceIds.conservePhotoButton))).setText(this.getText(
                    StringResources.verification_photo_nopicture));

            View view7 = this.getView();

            ((Button) (view7 == null ? null : view7.findViewById(ResourceIds.conservePhotoButton))).setOnClickListener(

                    new View.OnClickListener() {
                        public final void onClick(final View clicked) {

                            PhotoFragment.this.imageCaptureHelper.showImageSourceSheet(PhotoFragment.this, true);
                        }
                    });
        }

        // The retake button is wired the same way in both branches.
        View view8 = this.getView();

        ((Button) (view8 == null ? null : view8.findViewById(ResourceIds.takePhotoText))).setOnClickListener(

                new View.OnClickListener() {
                    public final void onClick(final View clicked) {

                        PhotoFragment.this.imageCaptureHelper.showImageSourceSheet(PhotoFragment.this, true);
                    }
                });
    }

    /**
     * The order matters. The payment session is reset and this fragment is popped from the parent
     * back stack before navigating to the payment steps with the held basket items.
     */
    public final void returnToCart() {

        PaymentSessionManager.INSTANCE.reset();
        this.getParentFragmentManager().popBackStack();

        PaymentFlow.FlowNavigator flow = PaymentFlow.navigator;

        Context context = this.requireContext();

        flow.navigateToSteps(context, this, this.basketItems);
    }

    /**
     * A null bundle leaves imagePath and hasPhoto as they are. Otherwise the path is read, or null
     * if the key is missing, and hasPhoto is cleared.
     */
    public final void restoreState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            this.imagePath = savedInstanceState.getString("fr.ticket.image", (String) null);

            this.hasPhoto = false;
        }

    }

    /**
     * Handles UserUpdated by saving the user and leaving. ErrorState shows the generic alert.
     * LoadingChanged toggles the loader. Any other state is ignored.
     */
    @Override
    public void render(PhotoUiState ui) {

        if (ui instanceof PhotoUiState.UserUpdated) {

            this.replaceUser(((PhotoUiState.UserUpdated) ui).getUser());

            this.returnToCart();

        } else {

            if (ui instanceof PhotoUiState.ErrorState) {

                this.showError(this.getResources().getString(StringResources.common_alert_error));

            } else if (ui instanceof PhotoUiState.LoadingChanged) {

                if (((PhotoUiState.LoadingChanged) ui).getLoading() == true) {

                    this.showLoading();

                } else {

                    this.hideLoading();
                }
            }
        }
    }

    @Override
    public PhotoTranslator createTranslator() {

        // Scoped to the activity with BaseTranslator.Companion as the factory, so fragments of the
        // same activity get the same PhotoTranslator instance.
        PhotoTranslator translator = new ViewModelProvider(
                this.requireActivity(),
                BaseTranslator.Companion
        ).get(PhotoTranslator.class);

        return translator;
    }

    /**
     * Works on a copy of the profiles, replaces the first entry with a matching profile id, and
     * saves the list back. With no match, the unchanged copy is still saved.
     */
    public final void replaceUser(User userUpdated) {

        ArrayList userList = new ArrayList<>(this.getProfiles());

        int userSize = userList.size();

        // Replace the stored user that matches the updated profile id.
        if (userSize > 0) {

            int n = 0;

            while (true) {

                int n2 = n + 1;

                // Case-sensitive and null-safe comparison. With profiles of ids "1" and "2" and an
                // update for "2", index 0 fails, n2 = 1 < 2, and index 1 is replaced.
                if (StringsKt.equals(((User) userList.get(n)).getProfileId(), userUpdated.getProfileId(), false)) {
                    userList.set(n, userUpdated); break;
                }

                if (n2 >= userSize) {
                    break;
                }

                n = n2;
            }
        }

        this.setProfiles(userList);
    }

    /**
     * A null uri, or one that does not resolve to a regular file, shows the generic error and
     * logs. Otherwise an UploadImage action is dispatched, and its outcome comes back through
     * render.
     */
    public final void processUri(Uri uri) {

        if (uri == null) {

            this.showError(this.getString(StringResources.common_alert_error));

            Timber.e("invalid image file");

        } else {

            Context context = this.requireContext();

            File imageFile;
            try {
                imageFile = FileUtils.INSTANCE.getFileFromUri(context, uri, true);
            } catch (java.io.IOException e) {
                // An unreadable image is reported like an invalid file (no file at that path).
                imageFile = new File("");
            }

            if (!imageFile.isFile()) {

                this.showError(this.getString(StringResources.common_alert_error));

                Timber.e("invalid image file");

            } else {

                PhotoAction action = new PhotoAction.UploadImage(imageFile);

                this.dispatch(action);
            }
        }
    }

    public static final class PhotoFragmentFactory {

        /**
         * The path travels in the arguments bundle, but the basket list is set straight on the
         * instance.
         */
        public final PhotoFragment newInstance(String imagePath, ArrayList<BasketItem> panierItemList) {

            PhotoFragment fragment = new PhotoFragment();

            fragment.basketItems = panierItemList;

            Bundle bundle = new Bundle();

            bundle.putString("fr.ticket.image", imagePath);

            fragment.setArguments(bundle);

            return fragment;
        }

        public PhotoFragmentFactory() {
        }

    }

    public PhotoFragment() {
        super();
        // Starts with an empty list, so returnToCart has a list to pass even when the fragment was
        // not built by the factory.
        this.basketItems = new ArrayList<>();
    }

    static {

        companion = new PhotoFragmentFactory();
    }
}
