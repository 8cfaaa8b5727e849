package validation;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import app.config.InputLayouts;
import app.resources3.StringResources;
import app.validation.InputValidator;

/**
 * A required form field: valid when it holds text other than blanks.
 */
public final class FieldValidator {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** With showError the layout shows the "mandatory" message, or loses it when the field is valid. */
        public final boolean validate(Context context, TextInputLayout layout, String text, boolean showError) {
            boolean valid = InputValidator.isNotBlank(text);
            if (showError) {
                InputLayouts.showError(layout, valid ? "" : context.getString(StringResources.common_alert_mandatory));
            }
            return valid;
        }
    }
}
