/*
 * Validates account form input (email, email confirmation, current and new passwords) and can show
 * the outcome on Material TextInputLayouts. Each check builds an error string from string
 * resources, where an empty string means no error. Only when its display flag is set does it push
 * that string, or a success message, to the layout through InputLayouts. The boolean returned is
 * whether the error string is empty, so the same check can run silently or with feedback. One
 * stateless FormValidator is shared through both static fields.
 */
package account.form;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputLayout;

import app.resources3.DrawableIds;
import app.resources3.StringResources;

import app.config.InputLayouts;

import app.validation.InputValidator;

import androidx.core.content.ContextCompat;

public final class FormValidators {
    /**
     * Built with the marker constructor, which only delegates to the no-argument one; the
     * validator keeps no state, so one shared instance serves every caller.
     */
    public static final FormValidator INSTANCE = new FormValidator(null);

    /** The same validator under the name the Java screens use. */
    public static final FormValidator Companion = INSTANCE;

    public static final class FormValidator {
        public final boolean checkEmailAvailable(Context context, TextInputLayout textLayout, String email, String inuseEmail, boolean displayEmailFeedback) {
            String error;
            Intrinsics.checkNotNullParameter(context, "context");
            if (Intrinsics.areEqual(inuseEmail, email)) {
                error = context.getString(StringResources.common_alert_mail_in_use);
                Intrinsics.checkNotNullExpressionValue(error, "{\n                contex…ail_in_use)\n            }");
            } else {
                error = getEmailError(context, email);
            }
            // On error the end icon becomes the clear-text button; on success the valid-email
            // message is shown and a checkmark drawable replaces the icon.
            if (displayEmailFeedback && !Intrinsics.areEqual(error, "")) {
                InputLayouts.showError(context, textLayout, error);
                if (textLayout != null) {
                    textLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                }
            } else if (displayEmailFeedback) {
                InputLayouts.showSuccess(context, textLayout, context.getString(StringResources.mailupdate_valid_email));
                if (textLayout != null) {
                    textLayout.setEndIconDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_checkbox_valid));
                }
            }
            return Intrinsics.areEqual(error, "");
        }

        /**
         * Only the format is checked, not whether the address is in use; with feedback on, the
         * error string, empty when valid, goes to InputLayouts.setError.
         */
        public final boolean validateEmailFormat(Context context, TextInputLayout textLayout, String email, boolean displayEmailFeedback) {
            Intrinsics.checkNotNullParameter(context, "context");
            String emailError = getEmailError(context, email);
            if (displayEmailFeedback) {
                InputLayouts.setError(textLayout, emailError);
            }
            return Intrinsics.areEqual(emailError, "");
        }

        public final boolean validateEmailUpdate(Context context, TextInputLayout textLayout, String email, String s2, String inuseEmail, boolean displayEmailFeedback) {
            String error;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(textLayout, "textLayout");
            Intrinsics.checkNotNullParameter(email, "s");
            Intrinsics.checkNotNullParameter(s2, "s2");
            if (displayEmailFeedback) {
                if (Intrinsics.areEqual(email, s2) && InputValidator.isNotEmpty(email) && InputValidator.isNotEmpty(s2)) {
                    if (Intrinsics.areEqual(inuseEmail, s2)) {
                        error = context.getString(StringResources.common_alert_mail_in_use);
                        Intrinsics.checkNotNullExpressionValue(error, "context.getString(R.stri…common_alert_mail_in_use)");
                        InputLayouts.showError(context, textLayout, error);
                        textLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                    } else {
                        // The empty error marks success, shown with the confirm-email message and
                        // a checkmark icon.
                        error = "";
                        InputLayouts.showSuccess(context, textLayout, context.getString(StringResources.mailupdate_confirm_email));
                        textLayout.setEndIconDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_checkbox_valid));
                    }
                } else {
                    error = context.getString(StringResources.mailupdate_nonidentical_email);
                    Intrinsics.checkNotNullExpressionValue(error, "context.getString(R.stri…pdate_nonidentical_email)");
                    InputLayouts.showError(context, textLayout, error);
                    textLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                }
            } else if (!Intrinsics.areEqual(email, s2) || !InputValidator.isNotEmpty(email) || !InputValidator.isNotEmpty(s2)) {
                error = context.getString(StringResources.mailupdate_nonidentical_email);
            } else if (Intrinsics.areEqual(inuseEmail, s2)) {
                error = context.getString(StringResources.common_alert_mail_in_use);
            } else {
                error = "";
            }
            return Intrinsics.areEqual(error, "");
        }

        /**
         * Empty and malformed input get the same common_alert_email_check message; only a
         * non-empty address accepted by InputValidator.isValidEmail returns the empty string.
         */
        public final String getEmailError(Context context, String email) {
            if (!InputValidator.isNotEmpty(email)) {
                String error = context.getString(StringResources.common_alert_email_check);
                Intrinsics.checkNotNullExpressionValue(error, "context.getString(R.stri…common_alert_email_check)");
                return error;
            } else if (InputValidator.isValidEmail(email)) {
                return "";
            } else {
                String error = context.getString(StringResources.common_alert_email_check);
                Intrinsics.checkNotNullExpressionValue(error, "context.getString(R.stri…common_alert_email_check)");
                return error;
            }
        }

        /**
         * Only emptiness is checked, not strength. The second equality compares two literals and
         * is always true, so the result depends on currentPwErr alone.
         */
        public final boolean validateCurrentPassword(Context context, TextInputLayout currentLayout, String currentPassword, boolean displayPasswordFeedback) {
            String currentPwErr;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(currentPassword, "password");
            if (!InputValidator.isNotEmpty(currentPassword)) {
                currentPwErr = context.getString(StringResources.text_empty_current_password);
                Intrinsics.checkNotNullExpressionValue(currentPwErr, "context.getString(R.stri…t_empty_current_password)");
            } else {
                currentPwErr = "";
            }
            if (displayPasswordFeedback) {
                InputLayouts.setError(currentLayout, currentPwErr);
            }
            return Intrinsics.areEqual(currentPwErr, "") && Intrinsics.areEqual("", "");
        }

        /**
         * Strength is tested first, and the confirmation is compared only for a strong password,
         * so a weak one never yields a match error. With "abc" and "abd", only the weak-password
         * message appears and the confirmation layout receives an empty error. The two flags act
         * independently, so one layout can be updated without the other. The result is true only
         * when both errors are empty.
         */
        public final boolean validateNewPassword(Context context, TextInputLayout newPasswordLayout, String newPassword, TextInputLayout newPasswordConfirmLayout, String newPasswordConfirm, boolean displayPasswordFeedback, boolean checkConfirmation) {
            String pwCheckErr;
            String pwMatchErr;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(newPassword, "password");
            Intrinsics.checkNotNullParameter(newPasswordConfirm, "confirmation");
            if (!InputValidator.isStrongPassword(newPassword)) {
                pwCheckErr = context.getString(StringResources.common_alert_pw_weak);
                Intrinsics.checkNotNullExpressionValue(pwCheckErr, "context.getString(R.string.common_alert_pw_weak)");
                pwMatchErr = "";
            } else {
                pwCheckErr = "";
                if (!InputValidator.isNotEmpty(newPasswordConfirm) || !Intrinsics.areEqual(newPassword, newPasswordConfirm)) {
                    pwMatchErr = context.getString(StringResources.common_alert_pw_match);
                    Intrinsics.checkNotNullExpressionValue(pwMatchErr, "context.getString(R.string.common_alert_pw_match)");
                } else {
                    pwMatchErr = "";
                }
            }
            if (displayPasswordFeedback) {
                InputLayouts.setError(newPasswordLayout, pwCheckErr);
            }
            if (checkConfirmation) {
                InputLayouts.setError(newPasswordConfirmLayout, pwMatchErr);
            }
            return Intrinsics.areEqual(pwCheckErr, "") && Intrinsics.areEqual(pwMatchErr, "");
        }

        /**
         * Only inequality produces an error here; emptiness and strength are not examined, unlike
         * in validateNewPassword. Null arguments fail the parameter checks with an exception.
         */
        public final boolean validatePasswordConfirmation(Context context, String password, TextInputLayout passwordConfirmLayout, String passwordConfirm, boolean displayPasswordConfirmFeedback) {
            String pwMatchErr;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(passwordConfirm, "passwordConfirm");
            if (!Intrinsics.areEqual(password, passwordConfirm)) {
                pwMatchErr = context.getString(StringResources.common_alert_pw_match);
                Intrinsics.checkNotNullExpressionValue(pwMatchErr, "context.getString(R.string.common_alert_pw_match)");
            } else {
                pwMatchErr = "";
            }
            if (displayPasswordConfirmFeedback) {
                InputLayouts.setError(passwordConfirmLayout, pwMatchErr);
            }
            return Intrinsics.areEqual(pwMatchErr, "");
        }

        public FormValidator() {
        }

        public FormValidator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
