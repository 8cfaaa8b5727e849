/*
 * Checks login form fields and returns a localized error string for the first rule broken, or null
 * when the field passes. validateCredentials and the static isFormValid reduce both checks to one
 * boolean.
 */
package app.login;

import android.content.Context;

/**
 * Validation helper translating rules to localized error messages.
 */
public final class LoginValidator {
    public static final LoginValidator instance = new LoginValidator();

    public final String validateEmail(Context context, String email) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // A blank address and a malformed one produce the same message, so the user is not told
        // which rule failed.
        if (!app.validation.InputValidator.isNotBlank(email)) {
            return context.getString(app.resources3.StringResources.common_alert_email_check);
        }
        if (!app.validation.InputValidator.isValidEmail(email)) {
            return context.getString(app.resources3.StringResources.common_alert_email_check);
        }
        return null;
    }

    public final String validatePassword(Context context, String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Only emptiness is checked, so a password of a single space passes.
        if (password == null || password.length() == 0) {
            return context.getString(app.resources3.StringResources.text_empty_current_password);
        }
        return null;
    }

    public final boolean validateCredentials(Context context, String email, String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Short-circuits: when the email fails, the password is not checked.
        return validateEmail(context, email) == null && validatePassword(context, password) == null;
    }

    /**
     * The login button is enabled only when both fields pass.
     */
    public static boolean isFormValid(Context context, String email, String password) {
        return instance.validateCredentials(context, email, password);
    }
}
