/*
 * Shows a three-field change-password form and sends a PasswordChangeRequest once the fields pass
 * validation. The user's email arrives in the fragment arguments set by Companion.newInstance and
 * is kept in userEmail until submit. Text watchers on each field validate it as the user types and
 * enable the validate button only while the whole form is valid. The button click revalidates with
 * errors shown and dispatches the request. Results come back through render, which turns each
 * ChangePasswordState into a message, back navigation or a change to the loading indicator.
 */
package app.settings.password;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import account.form.FormValidators;

import app.map.panel.DrawerFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.settings.password.ChangePasswordTranslator;

import kotlin.text.StringsKt;

import app.logging.Logger;

import kotlin.Unit;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

public final class ChangePasswordFragment
        extends DrawerFragment<PasswordChangeAction, ChangePasswordState, ChangePasswordTranslator> {

    /**
     * Bundle key for the user's email, written by newInstance and read by restoreUserEmail from
     * either the arguments or a saved-state bundle.
     */
    private static final String INTENT_CHANGE_PASSWORD_USER_EMAIL = "INTENT_CHANGE_PASWORD_USER_EMAIL";

    public static final Companion Companion = new Companion(null);

    /**
     * Email sent with the request; it stays null until restoreUserEmail finds the key, and
     * submitPasswordChange requires it to be non-null.
     */
    public String userEmail;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts the email in the arguments, which is where onViewCreated looks first; a null email
         * is stored as is and would fail the null check at submit.
         */
        public final ChangePasswordFragment newInstance(String email) {
            ChangePasswordFragment fragment = new ChangePasswordFragment();
            Bundle args = new Bundle();
            args.putString(INTENT_CHANGE_PASSWORD_USER_EMAIL, email);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Marker overload that only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The email comes from the arguments first, then from the saved state.
        Unit arguments = null;
        Bundle bundle = getArguments();
        // Any arguments bundle wins, even one without the email key; a fragment made by
        // newInstance always has arguments, so its savedInstanceState is never consulted.
        if (bundle != null) {
            restoreUserEmail(bundle);
            arguments = Unit.INSTANCE;
        }

        if (arguments == null && savedInstanceState != null) {
            restoreUserEmail(savedInstanceState);
        }

        // The watchers are attached before the click listener, and setupTextWatchers also hides
        // the loading indicator.
        setupTextWatchers();

        AppCompatButton button = getView().findViewById(ResourceIds.btnValidate);
        button.setOnClickListener(this::onValidateClick);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        restoreUserEmail(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies the email only when the bundle exists and has the key, so a null bundle or a missing
     * key leaves userEmail as it was.
     */
    public final void restoreUserEmail(Bundle args) {
        if (args != null && args.containsKey(INTENT_CHANGE_PASSWORD_USER_EMAIL)) {
            userEmail = args.getString(INTENT_CHANGE_PASSWORD_USER_EMAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_settings_change_password;
    }

    @Override
    public int getTitleRes() {
        return StringResources.menu_label_parameters_base;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_PROFILE;
    }

    @Override
    public boolean isBackNavigable() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    // validators -------------------------------

    public final boolean validateInputs(
            Context context,
            String currentPassword,
            TextInputLayout currentPasswordLayout,
            String newPassword,
            TextInputLayout newPasswordLayout,
            String newPasswordConfirm,
            TextInputLayout confirmLayout,
            boolean updateErrors) {
        // The new password is only checked once the current one is valid.
        return FormValidators.Companion.validateCurrentPassword(
                context,
                currentPasswordLayout,
                currentPassword != null ? currentPassword : "",
                updateErrors)
                && FormValidators.Companion.validateNewPassword(
                context,
                newPasswordLayout,
                newPassword != null ? newPassword : "",
                confirmLayout,
                newPasswordConfirm != null ? newPasswordConfirm : "",
                updateErrors,
                updateErrors);
    }

    /**
     * Rereads all three fields and runs validateInputs on them, then enables the validate button
     * only if the whole form passed; updateErrors is forwarded unchanged, and the result is
     * returned so submit can reuse it.
     */
    public final boolean validateAndUpdateButton(boolean updateErrors) {
        boolean isValid = validateInputs(
                requireContext(),

                String.valueOf(((TextInputEditText) getView().findViewById(ResourceIds.settings_password)).getText()),
                getView().findViewById(ResourceIds.settings_layout_password),

                String.valueOf(((TextInputEditText) getView().findViewById(ResourceIds.settings_password_new)).getText()),
                getView().findViewById(ResourceIds.settings_layout_password_new),

                String.valueOf(((TextInputEditText) getView().findViewById(ResourceIds.settings_password_new_confirmation)).getText()),
                getView().findViewById(ResourceIds.settings_layout_password_new_confirmation),
                updateErrors
        );

        AppCompatButton button = getView().findViewById(ResourceIds.btnValidate);
        button.setEnabled(isValid);
        return isValid;
    }

    public final void setupTextWatchers() {
        // Watcher for the current-password field: it validates that field with errors shown, then
        // re-evaluates the whole form with false as updateErrors.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text changes are ignored unless isScreenResumed() returns true, so nothing is
                // validated while that check fails.
                if (isScreenResumed()) {
                    FormValidators.Companion.validateCurrentPassword(
                            requireContext(),
                            getView().findViewById(ResourceIds.settings_layout_password),
                            editable.toString(),
                            true
                    );

                    validateAndUpdateButton(false);
                }
            }
        };

        ((TextInputEditText) getView().findViewById(ResourceIds.settings_password)).addTextChangedListener(watcher);

        // Watcher for the new-password field: it checks the new password against the confirmation
        // field's current text, with the first flag true and the second false, the reverse of the
        // confirmation watcher.
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isScreenResumed()) {
                    FormValidators.Companion.validateNewPassword(
                            requireContext(),
                            getView().findViewById(ResourceIds.settings_layout_password_new),
                            editable.toString(),
                            getView().findViewById(ResourceIds.settings_layout_password_new_confirmation),
                            String.valueOf(((TextInputEditText) getView().findViewById(ResourceIds.settings_password_new_confirmation)).getText()),
                            true,
                            false
                    );

                    validateAndUpdateButton(false);
                }
            }
        };

        ((TextInputEditText) getView().findViewById(ResourceIds.settings_password_new)).addTextChangedListener(passwordWatcher);

        // Watcher for the confirmation field: it checks the same pair the other way round, taking
        // the new password from its field and the confirmation from the edited text, with the
        // flags set to false and true.
        TextWatcher passwordConfirmationWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isScreenResumed()) {
                    FormValidators.Companion.validateNewPassword(
                            requireContext(),
                            getView().findViewById(ResourceIds.settings_layout_password_new),
                            String.valueOf(((TextInputEditText) getView().findViewById(ResourceIds.settings_password_new)).getText()),
                            getView().findViewById(ResourceIds.settings_layout_password_new_confirmation),
                            editable.toString(),
                            false,
                            true
                    );

                    validateAndUpdateButton(false);
                }
            }
        };

        ((TextInputEditText) getView().findViewById(ResourceIds.settings_password_new_confirmation)).addTextChangedListener(passwordConfirmationWatcher);

        // Hides the loading indicator during setup, so the form starts without it.
        hideLoading();
    }

    @Override
    public void render(ChangePasswordState state) {
        // States are checked in order and each branch ends the method, so only one is handled; a
        // state of any other type does nothing.
        if (state instanceof ChangePasswordState.PasswordChanged) {
            Context context = requireContext();
            showPasswordChanged(context, requireContext().getString(StringResources.common_alert_password_changed));
            // Success shows the confirmation message and then leaves the screen through
            // handleBack(true).
            handleBack(true);
            return;
        }

        if (state instanceof ChangePasswordState.WrongPassword) {
            Context context = requireContext();
            // A wrong current password shows a message and keeps the form open for another try.
            showUpdateError(context, requireContext().getString(StringResources.parameters_2_popup_wrong_password_base));
            return;
        }

        if (state instanceof ChangePasswordState.Loading) {
            // The flag drives the indicator both ways: true shows it and false hides it.
            boolean loading = ((ChangePasswordState.Loading) state).isLoading();
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
            return;
        }

        if (state instanceof ChangePasswordState.UpdateFailed) {
            Context context = requireContext();
            // A general failure shows the generic update-failure message.
            showUpdateError(context, requireContext().getString(StringResources.message_fail_update_password));
        }
    }

    @Override
    public ChangePasswordTranslator createTranslator() {
        // The provider is scoped to the activity, so every fragment of this activity that asks for
        // this class gets the same translator instance, and that instance outlives this fragment.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), BaseTranslator.Companion);
        return provider.get(ChangePasswordTranslator.class);
    }

    private void onValidateClick(View view) {
        submitPasswordChange();
    }

    public final void submitPasswordChange() {
        // Validating with updateErrors true shows field errors on submit; nothing is dispatched
        // unless the whole form is valid.
        if (validateAndUpdateButton(true)) {
            String email = userEmail;
            // Throws NullPointerException if no email was ever restored, so a request is never
            // built without one.
            Intrinsics.checkNotNull(email);
            String currentPassword = String.valueOf(((TextInputEditText) getView().findViewById(ResourceIds.settings_password)).getText());
            String newPassword = String.valueOf(((TextInputEditText) getView().findViewById(ResourceIds.settings_password_new)).getText());

            // The confirmation text is not sent; it only takes part in validation.
            dispatch(new PasswordChangeAction.PasswordChangeRequest(
                    email,
                    currentPassword,
                    newPassword
            ));
        }
    }

    public final void showUpdateError(Context context, String error) {
        try {
            final String mMessage;
            // A null or empty error falls back to the default failure message, the exception name
            // matched ignoring case (an all lower-case spelling also matches) maps to the
            // mail-in-use message, and any other text is shown verbatim.
            if (error == null || error.length() <= 0) {
                // Default update failure message.
                mMessage = context.getString(StringResources.message_fail_update_password);
            } else if (StringsKt.equals(error, "FirebaseAuthUserCollisionException", true)) {
                // E-mail already in use.
                mMessage = context.getString(StringResources.common_alert_mail_in_use);
            } else {
                mMessage = error;
            }
            showMessage(mMessage);
        } catch (Exception e) {
            // Any exception while building or showing the message is logged rather than
            // propagated.
            Logger.error(e);
        }
    }

    public final void showPasswordChanged(Context context, String s) {
        try {
            // A null or empty message falls back to the standard password-changed text.
            String mMessage = (s == null || s.length() <= 0)
                    ? context.getString(StringResources.common_alert_password_changed)
                    : s;
            showMessage(mMessage);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
