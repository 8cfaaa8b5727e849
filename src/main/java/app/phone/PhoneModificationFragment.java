/*
 * Screen for changing the signed-in user's phone number. On view creation it shows the current
 * Firebase number, creates the PhoneHelper and shows a cancel snackbar. Save starts PhoneActivity
 * in UPDATE mode, and its result goes back to the helper. The helper's onCodeSent callback
 * dispatches PhoneEntered to the translator. render then reacts to the states that come back:
 * CodeSent shows a message, OnLoading toggles the loader, and Updated shows a success dialog that
 * leaves the screen. onActivityResult depends on phoneHelper, which setupPhoneViews creates during
 * onViewCreated.
 */
package app.phone;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.auth.AuthProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseUser;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.settings.phone.PhoneModificationTranslator;
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity;
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneFlowMode;

import app.map.panel.DrawerFragment;

import app.phone.PhoneHelper;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import app.config.DialogUtils;

public final class PhoneModificationFragment extends DrawerFragment<PhoneAction, PhoneModificationState, PhoneModificationTranslator> {
    /**
     * Shared factory object; create returns a new fragment with no arguments set.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Stays null until setupPhoneViews runs; onActivityResult throws if a result arrives before
     * then.
     */
    public PhoneHelper phoneHelper;

    public static final class Companion {
        public Companion() {
        }

        public final PhoneModificationFragment create() {
            return new PhoneModificationFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridge that lets the helper's anonymous listener pass an action to this fragment's
     * dispatch.
     */
    public static final void dispatchAction(PhoneModificationFragment fragment, PhoneAction action) {
        fragment.dispatch(action);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_settings_phone_modification;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        // Marks the profile entry in the navigation drawer while this screen is shown.
        return NavigationDrawerItem.MENU_PROFILE;
    }

    @Override
    public int getTitleRes() {
        return StringResources.phoneupdate_title;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public boolean isBackNavigable() {
        return true;
    }

    @Override
    public PhoneModificationTranslator createTranslator() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The translator is taken from a provider scoped to the activity, with
        // BaseTranslator.Companion as the factory. Fragments in the same activity therefore share
        // one PhoneModificationTranslator, and it outlives a re-created fragment.
        ViewModel viewModel = new ViewModelProvider(activity, BaseTranslator.Companion).get(PhoneModificationTranslator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, …tory).get(VM::class.java)");
        return (PhoneModificationTranslator) viewModel;
    }

    @Override
    public void render(PhoneModificationState phoneModificationState) {
        Intrinsics.checkNotNullParameter(phoneModificationState, "ui");
        // CodeSent hands its token to showMessage, and Updated shows the success dialog. Any other
        // state is ignored.
        if (phoneModificationState instanceof PhoneModificationState.CodeSent) {
            hideLoading();
            showMessage(((PhoneModificationState.CodeSent) phoneModificationState).getToken());
        } else if (phoneModificationState instanceof PhoneModificationState.OnLoading) {
            // OnLoading drives the loading indicator: visible shows it, otherwise it hides.
            if (((PhoneModificationState.OnLoading) phoneModificationState).getVisible()) {
                showLoading();
            } else {
                hideLoading();
            }
        } else if (phoneModificationState instanceof PhoneModificationState.Updated) {
            showSuccess();
        }
    }

    public final void showSuccess() {
        // The current user is read again at success time, so the label shows the number as
        // Firebase now holds it; with no signed-in user the text is set to null.
        FirebaseUser currentUser = AuthProvider.instance.getFirebaseAuth().getCurrentUser();
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(ResourceIds.tv_current_phone))).setText(currentUser == null ? null : currentUser.getPhoneNumber());
        // The dialog takes the app name as title and the success text as message. Its OK handler
        // dismisses it and leaves the screen.
        DialogUtils.showTwoButtonDialog(requireContext(), getString(StringResources.app_name), getString(StringResources.phoneupdate_alert_successful_message), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                PhoneModificationFragment.onSuccessDialogClicked(PhoneModificationFragment.this, dialogInterface, i);
            }
        }, null, getString(StringResources.common_button_ok), null);
    }

    /**
     * Dismisses the dialog, then triggers the activity's back navigation to close this screen. If
     * the fragment is no longer attached, getActivity is null and nothing more happens.
     */
    public static final void onSuccessDialogClicked(PhoneModificationFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base setup runs first, so the views the helpers below look up are in place.
        super.onViewCreated(view, savedInstanceState);
        // setupPhoneViews has to run here because it creates phoneHelper, which onActivityResult
        // later depends on.
        setupPhoneViews(view);
        setupSaveButton();
    }

    public final void setupPhoneViews(View view) {
        FirebaseUser currentUser = AuthProvider.instance.getFirebaseAuth().getCurrentUser();
        String str = null;
        CharSequence currentPhone = currentUser == null ? null : currentUser.getPhoneNumber();
        // A non-empty number is shown and the reminder is underlined. A null or empty number hides
        // both the reminder and the current-number views.
        if (currentPhone != null && currentPhone.length() != 0) {
            View view2 = getView();
            TextView textView = (TextView) (view2 == null ? null : view2.findViewById(ResourceIds.tv_reminder_phone));
            View view3 = getView();
            // 8 is Paint.UNDERLINE_TEXT_FLAG
            textView.setPaintFlags(((TextView) (view3 == null ? null : view3.findViewById(ResourceIds.tv_reminder_phone))).getPaintFlags() + 8);
            View view4 = getView();
            TextView textView2 = (TextView) (view4 == null ? null : view4.findViewById(ResourceIds.tv_current_phone));
            if (currentUser != null) {
                str = currentUser.getPhoneNumber();
            }
            textView2.setText(str);
        } else {
            View view5 = getView();
            ((TextView) (view5 == null ? null : view5.findViewById(ResourceIds.tv_reminder_phone))).setVisibility(View.GONE);
            View view6 = getView();
            ((TextView) (view6 == null ? null : view6.findViewById(ResourceIds.tv_current_phone))).setVisibility(View.GONE);
        }
        // onCodeSent turns the reported number into a PhoneEntered action. onVerified only checks
        // its parameters and starts nothing else.
        this.phoneHelper = new PhoneHelper(new PhoneHelper.Listener() {
            @Override
            public void onCodeSent(String phoneNumber) {
                Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
                PhoneModificationFragment.dispatchAction(PhoneModificationFragment.this, new PhoneAction.PhoneEntered(phoneNumber));
            }

            @Override
            public void onVerified(String token, boolean auto, String phoneNumber) {
                Intrinsics.checkNotNullParameter(token, "token");
                Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            }
        });
        // Shown on every view creation for 5000 ms. Its cancel action leaves the screen the same
        // way the success dialog does.
        Snackbar snackbar = Snackbar.make(view, StringResources.mailupdate_snackbar, 5000).setAction(getString(StringResources.common_button_cancel), new View.OnClickListener() {
            @Override
            public final void onClick(View view7) {
                PhoneModificationFragment.onCancelClicked(PhoneModificationFragment.this, view7);
            }
        }).setActionTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    /**
     * Back navigation only runs while the fragment is attached to an activity.
     */
    public static final void onCancelClicked(PhoneModificationFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @SuppressLint({"RestrictedApi"})
    public final void setupSaveButton() {
        View view = getView();
        ((Button) (view == null ? null : view.findViewById(ResourceIds.btn_save))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                PhoneModificationFragment.onSaveClicked(PhoneModificationFragment.this, view2);
            }
        });
    }

    /**
     * Opens the phone flow in update mode and expects its result under request code 34.
     */
    public static final void onSaveClicked(PhoneModificationFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = PhoneActivity.createIntent(fragment.requireContext(), PhoneFlowMode.UPDATE);
        fragment.startActivityForResult(intent, 34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 34 is the request code used to start PhoneActivity
        if (requestCode == 34) {
            // Reading phoneHelper before setupPhoneViews has run throws through the Kotlin
            // uninitialized-property check, so handleResult is only reached with a helper.
            PhoneHelper phoneNumberInputHelper = this.phoneHelper;
            if (phoneNumberInputHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneHelper");
                phoneNumberInputHelper = null;
            }
            phoneNumberInputHelper.handleResult(resultCode, data);
        } else {
            // Results for other request codes are passed on to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
