/*
 * Drives the profile settings screen: it shows the session user's name and photo, lets the user
 * pick a new photo, and opens the account, subscriptions and payment screens. onCreate builds the
 * CameraImagePicker, whose callback feeds handleImageUri; that method stores the file, dispatches
 * an avatar upload and previews the file locally. onViewCreated shows the session user, dispatches
 * an AccountUserUpdate and wires the three buttons. The translator answers with ProfileUiState
 * values, which render turns into loading, message, photo and button changes. SubscriptionLoaded
 * stores the networkConfig that the subscriptions and payment buttons later pass on.
 */
package account.form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import app.config.InputLayouts;
import app.imagecapture.CameraImagePicker;
import app.logging.Logger;
import app.map.panel.DrawerFragment;
import app.payment.PaymentSettingsFragment;
import app.profile2.ProfileSettingsFragment;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.RawResourceIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.session.SessionManager;
import app.subscriptions.SubscriptionsFragment;
import app.views.LayoutHelpers;
import wd.ViewVisibility;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.settings.SettingsMainTranslator;
import fr.torrolix.grandlac.utils.FileUtils;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

import java.io.File;
import java.util.ArrayList;

import kotlin.text.StringsKt;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import kotlin.Unit;

public final class SettingsMainFragment
extends DrawerFragment<AccountUpdate, ProfileUiState, SettingsMainTranslator> {
    /**
     * Set only when render receives SubscriptionLoaded, and handed as-is to the subscriptions and
     * payment fragments at click time.
     */
    public NetworkConfig networkConfig;
    public CameraImagePicker imageCaptureHelper;
    /**
     * Photo file picked most recently; handleImageUri sets it and render resets it to null on
     * UserLoaded.
     */
    public File capturedFile;
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_main_settings;
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_PROFILE;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return StringResources.menu_label_parameters_base;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each picked Uri goes through onImagePicked into handleImageUri; the lambda returns Unit
        // because the picker takes a Kotlin function type.
        this.imageCaptureHelper = new CameraImagePicker(uri -> {
            onImagePicked(this, (Uri) uri);
            return Unit.INSTANCE;
        });
        CameraImagePicker cameraImagePicker = this.imageCaptureHelper;
        // Attached in onCreate so the picker is ready before the photo and animation click
        // listeners set in loadPhotoUrl can open it.
        cameraImagePicker.attachToFragment(this);
    }

    public static final void onImagePicked(SettingsMainFragment settingsMainFragment, Uri uri) {
        settingsMainFragment.handleImageUri(uri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CameraImagePicker cameraImagePicker = this.imageCaptureHelper;
        // Releases the picker's disposables, pairing with its creation in onCreate.
        cameraImagePicker.clearDisposables();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = this.getView();
        View mainLayout = view2 == null ? null : view2.findViewById(ResourceIds.main_layout);
        LayoutHelpers.applyInsets(mainLayout);
        SessionManager sessionManager = SessionManager.INSTANCE;
        // Only a logged-in session shows a user; a missing current user falls back to an empty
        // User, so showUser and the dispatch still get a non-null value.
        if (sessionManager.isLogged()) {
            User user = sessionManager.getCurrentUser();
            if (user == null) {
                user = new User();
            }
            this.showUser(user);
            // Asks the translator to refresh this user; its answer comes back later through render
            // as a ProfileUiState.
            this.dispatch(new AccountUpdate.AccountUserUpdate(user));
        }

        View view4 = this.getView();
        ((Button) (view4 == null ? null : view4.findViewById(ResourceIds.btn_account))).setOnClickListener(v -> openAccount(this, v));
        View view5 = this.getView();
        ((Button) (view5 == null ? null : view5.findViewById(ResourceIds.btn_subscriptions))).setOnClickListener(v -> openSubscriptions(this, v));
        View view6 = this.getView();

        ((Button) (view6 == null ? null : view6.findViewById(ResourceIds.btn_payment_methods))).setOnClickListener(v -> openPaymentMethods(this, v));
    }

    public static final void openAccount(SettingsMainFragment fragment, View view) {
        fragment.showFragment(ProfileSettingsFragment.newInstance(true));
    }

    public static final void openSubscriptions(SettingsMainFragment fragment, View view) {
        // Whatever networkConfig holds when the button is clicked is passed on, which is the value
        // from the latest SubscriptionLoaded.
        fragment.showFragment(SubscriptionsFragment.Companion.newInstance(fragment.networkConfig));
    }

    public static final void openPaymentMethods(SettingsMainFragment fragment, View view) {
        fragment.showFragment(PaymentSettingsFragment.Companion.newInstance(fragment.networkConfig));
    }

    /**
     * Shows the text through the same showMessage used for ordinary messages, then hides the
     * loading indicator.
     */
    public final void showErrorAndHide(String message) {
        this.showMessage(message);
        this.hideLoading();
    }

    @Override
    public SettingsMainTranslator createTranslator() {
        FragmentActivity fragmentActivity = this.requireActivity();
        // Scoping the ViewModelProvider to the activity returns the same SettingsMainTranslator to
        // every fragment of that activity that asks for this class, with BaseTranslator.Companion
        // as the factory.
        ViewModel viewModel = new ViewModelProvider(fragmentActivity, BaseTranslator.Companion).get(SettingsMainTranslator.class);
        return (SettingsMainTranslator) viewModel;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    public static final void startLottieLoop(LottieDrawable lottieDrawable, LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // -1 repeats the animation indefinitely
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    /**
     * Same steps as startLottieLoop, but at speed 0.2, a fifth of normal; it is used for the
     * placeholder button shown when the user has no photo.
     */
    public static final void startLottieSlow(LottieDrawable lottieDrawable, LottieComposition composition) {
        lottieDrawable.setSpeed(0.2f);
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    @Override
    public void render(ProfileUiState ui) {
        if (ui instanceof ProfileUiState.ShowMessage) {
            this.hideLoading();
            this.showMessage(((ProfileUiState.ShowMessage)ui).getMessage());
        } else if (ui instanceof ProfileUiState.ShowErrorMessage) {
            this.hideLoading();
            this.showErrorAndHide(((ProfileUiState.ShowErrorMessage)ui).getMessage());
        } else if (ui instanceof ProfileUiState.LoadingState) {
            if (((ProfileUiState.LoadingState)ui).isLoading()) {
                this.showLoading();
            } else {
                this.hideLoading();
            }
        } else if (ui instanceof ProfileUiState.UserLoaded) {
            User user = ((ProfileUiState.UserLoaded) ui).getUser();
            this.showUser(user);
            this.updateUserInList(user);

            // Once the loaded user is shown and updated in the profile list, the locally picked
            // photo file is no longer kept.
            capturedFile = null;
        } else if (ui instanceof ProfileUiState.UserUpdated) {
            // Passing false hides the subscriptions button, while the account and payment buttons
            // follow updateButtons' own rules.
            this.updateButtons(false, ((ProfileUiState.UserUpdated) ui).getUser());

        } else if (ui instanceof ProfileUiState.SubscriptionLoaded) {
            NetworkConfig networkConfig = ((ProfileUiState.SubscriptionLoaded) ui).getNetworkConfig();
            // Stored before the buttons update, so a later click on subscriptions or payment
            // methods passes this config.
            this.networkConfig = networkConfig;
            this.updateButtons(((ProfileUiState.SubscriptionLoaded) ui).getNetworkConfig().isSubscriptionsEnabled(), ((ProfileUiState.SubscriptionLoaded) ui).getUser());
        }
    }


    public final void showUser(User user) {
        View view = this.getView();
        ((TextView)(view == null ? null : view.findViewById(ResourceIds.tv_profile_name))).setText(user.getDisplayName());
        this.loadPhotoUrl(user.getPhotoUrl());
    }

    /**
     * A null subscriptionsEnabled leaves the subscriptions button as it is, the account button is
     * always made visible, and payment methods show only for a parent user.
     */
    public final void updateButtons(Boolean subscriptionsEnabled, User user) {

        if (subscriptionsEnabled != null) {
            boolean showButtons = subscriptionsEnabled;
            View view = this.getView();

            ViewVisibility.setVisible(view == null ? null : view.findViewById(ResourceIds.btn_subscriptions), showButtons);
        }
        View view2 = this.getView();

        boolean bool= Boolean.TRUE;

        ViewVisibility.setVisible(view2 == null ? null : view2.findViewById(ResourceIds.btn_account), bool);
        View view3 = this.getView();

        // A null user or a null getIsParent counts as not a parent; for example,
        // SubscriptionLoaded with subscriptions enabled and isParent null shows subscriptions but
        // hides payment methods.
        boolean isParent = false;

        if (user != null) {
            Boolean parentFlag = user.getIsParent();
            if (parentFlag != null) {
                isParent = parentFlag;
            }
        }

        ViewVisibility.setVisible(view3 == null ? null : view3.findViewById(ResourceIds.btn_payment_methods), isParent);

    }

    /**
     * A null uri skips to the "image not found" log; an IOException while turning the Uri into a
     * file is logged and returns with capturedFile unchanged.
     */
    public final void handleImageUri(Uri uri) {
        Unit unit = null;
        if (uri != null) {
            FileUtils imageUtils = FileUtils.INSTANCE;
            Context context = this.requireContext();
            File file2;
            try {
                file2 = imageUtils.getFileFromUri(context, uri, true);
            } catch (java.io.IOException e) {
                Logger.e(e);
                return;
            }
            // The field is set before the upload and the local preview, so the pending file is
            // known until a UserLoaded state clears it.
            this.capturedFile = file2;
            this.uploadProfileImage(file2);
            this.loadImageFile(this.capturedFile);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Logger.e("image not found!!");
        }
    }

    /**
     * With no network, only a message is shown and nothing is dispatched. Otherwise the session
     * user, or an empty User if there is none, is sent with the image as an AccountAvatarUpdate.
     */
    public final void uploadProfileImage(File image) {
        if (!InputLayouts.isNetworkAvailable(this.requireContext())) {
            this.showMessage(this.requireContext().getString(StringResources.common_alert_network_error));
            return;
        }
        User user = SessionManager.INSTANCE.getCurrentUser();
        if (user == null) {
            user = new User();
        }
        this.dispatch(new AccountUpdate.AccountAvatarUpdate(user, image));
    }

    /**
     * Does nothing for a null file or a fragment without a context; dontAnimate shows the image
     * without a transition.
     */
    public final void loadImageFile(File file) {
        if (file != null) {
            Context context = this.getContext();
            if (context == null) {
                return;
            }
            Glide.with(context).load(file).apply(new RequestOptions().dontAnimate()).into((ImageView)(this.getView() == null ? null : this.getView().findViewById(ResourceIds.iv_photo)));
        }
    }

    /**
     * A URL that URLUtil accepts is loaded into iv_photo first. Any non-empty string then goes
     * through the photo branch, where a load failure shows the default profile drawable.
     */
    public final void loadPhotoUrl(String url) {

        if (url != null && URLUtil.isValidUrl(url)) {
            Context context = this.getContext();
            if (context != null) {
                Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into((ImageView)(this.getView() == null ? null : this.getView().findViewById(ResourceIds.iv_photo)));
            }
        }
        boolean isPhotoEmpty = url == null || url.length() == 0;
        // Photo branch: the switcher's second child shows the photo, the photo opens the picker on
        // click, and the edit button gets a looping animation and is made visible.
        if (!isPhotoEmpty) {
            ((ViewSwitcher)(this.getView() == null ? null : this.getView().findViewById(ResourceIds.switcher_photo))).setDisplayedChild(1);
            RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) Glide.with(this).load(url).apply(new RequestOptions().dontAnimate()).error(DrawableIds.profiling_img_default);
            requestBuilder.into((ImageView)(this.getView() == null ? null : this.getView().findViewById(ResourceIds.iv_photo)));
            (this.getView() == null ? null : (CircleImageView)this.getView().findViewById(ResourceIds.iv_photo)).setOnClickListener(v -> onPhotoClicked(this, v));
            final LottieDrawable lottieDrawable = new LottieDrawable();
            // The composition loads asynchronously; the drawable is set on the button right away
            // and starts playing once the listener gets the composition.
            LottieCompositionFactory.fromRawRes(this.getContext(), RawResourceIds.profil_bt_change_photo).addListener(composition -> startLottieLoop(lottieDrawable, composition));
            View view = this.getView();
            ((ImageView)(view == null ? null : view.findViewById(ResourceIds.btn_profile_edit))).setImageDrawable(lottieDrawable);
            boolean bool= Boolean.TRUE;
            View view1 = this.getView();
            ViewVisibility.setVisible(view1 == null ? null : view1.findViewById(ResourceIds.btn_profile_edit), bool);
        } else {
            ((ViewSwitcher)(this.getView() == null ? null : this.getView().findViewById(ResourceIds.switcher_photo))).setDisplayedChild(0);
            // Empty or null URL: the switcher's first child is shown, the edit button is hidden,
            // and btn_anim gets the slow animation and opens the picker on click.
            boolean bool= Boolean.FALSE;
            View  view1 = this.getView();
            ViewVisibility.setVisible(view1 == null ? null : view1.findViewById(ResourceIds.btn_profile_edit), bool);
            LottieDrawable lottieDrawable = new LottieDrawable();
            LottieCompositionFactory.fromRawRes(this.getContext(), RawResourceIds.profil_bt_change_photo).addListener(composition -> startLottieSlow(lottieDrawable, composition));
            View view =this.getView();
            ((ImageButton)(view == null ? null : view.findViewById(ResourceIds.btn_anim))).setImageDrawable(lottieDrawable);
            (this.getView() == null ? null : (ImageButton)this.getView().findViewById(ResourceIds.btn_anim)).setOnClickListener(v -> onAnimClicked(this, v));
        }
    }

    /**
     * Opens the same image source sheet as onAnimClicked; the picked image comes back through the
     * callback set in onCreate.
     */
    public static final void onPhotoClicked(SettingsMainFragment fragment, View view) {
        CameraImagePicker cameraImagePicker = fragment.imageCaptureHelper;

        CameraImagePicker.showImageSourceSheetDefault(cameraImagePicker, fragment, false, 2, null);
    }

    public static final void onAnimClicked(SettingsMainFragment fragment, View view) {
        CameraImagePicker cameraImagePicker = fragment.imageCaptureHelper;

        CameraImagePicker.showImageSourceSheetDefault(cameraImagePicker, fragment, false, 2, null);
    }

    // Replaces the stored entry of the same user with the updated one
    public final void updateUserInList(User user) {
        // Works on a copy, so the list returned by getProfiles() is not modified in place. Every item
        // is cast to User.
        ArrayList currentItems = new ArrayList<>(this.getProfiles());
        int n = currentItems.size();
        // Only the first matching entry is replaced. With items [A, B, A2] where A2 shares A's
        // profile id, only index 0 changes. An empty list or no match still calls setProfiles with
        // the unchanged copy.
        if (n > 0) {
            int i2 = 0;
            while (true) {
                int next = i2 + 1;
                // Kotlin's equals with ignoreCase false compares ids case-sensitively and treats
                // two null ids as equal.
                if (StringsKt.equals(((User) currentItems.get(i2)).getProfileId(), user.getProfileId(), false)) {
                    currentItems.set(i2, user);
                    break;
                }
                if (next >= n) {
                    break;
                }
                i2 = next;
            }
        }
        this.setProfiles(currentItems);
    }

    public SettingsMainFragment() {
    }


    /**
     * Static holder for newInstance, which builds the fragment with no arguments; the fields are
     * filled later by the lifecycle and by render.
     */
    public static final class Companion {
        public Companion() {
        }

        public final SettingsMainFragment newInstance() {
            return new SettingsMainFragment();
        }
    }
}
