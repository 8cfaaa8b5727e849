/*
 * Calls the change-password fragment's validation method directly, without showing the fragment,
 * and reads the errors it sets on three input layouts. The context is wrapped in the app theme so
 * the Material layouts can be built. check makes a new fragment on each call but reuses the same
 * layouts, so an error set by an earlier call remains unless validation clears it; the last test
 * relies on this.
 */
package app.settings.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import account.form.FormValidators;
import fr.cityway.android_v2.citura.R;

/** The change-password form's rules: a current password, a strong new one, and a matching confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordRulesTest {
    /**
     * Material's TextInputLayout needs a suitable theme on its context, so the app theme is
     * wrapped around the application context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final TextInputLayout current = new TextInputLayout(context);
    private final TextInputLayout fresh = new TextInputLayout(context);
    private final TextInputLayout confirm = new TextInputLayout(context);

    private boolean check(String currentPassword, String newPassword, String confirmation) {
        return new ChangePasswordFragment().validateInputs(context, currentPassword, current, newPassword, fresh, confirmation, confirm, true);
    }

    private String error(TextInputLayout layout) {
        // getError returns a CharSequence. It is turned into a String to compare with getString,
        // and null is kept to mean no error.
        return layout.getError() == null ? null : layout.getError().toString();
    }

    @Test
    public void theCurrentPasswordIsRequired() {
        assertFalse(check("", "Secret123", "Secret123"));
        assertEquals(context.getString(R.string.text_empty_current_password), error(current));
    }

    @Test
    public void aWeakPasswordIsRefused() {
        // Each weak candidate misses one requirement: "Sec12" is five characters, "secret123" has
        // no capital, "SECRET123" has no lowercase letter, and "Secretabc" has no digit.
        for (String weak : new String[]{"Sec12", "secret123", "SECRET123", "Secretabc"}) {
            assertFalse(weak, check("old", weak, weak));
            assertEquals(context.getString(R.string.common_alert_pw_weak), error(fresh));
        }
    }

    @Test
    public void theConfirmationMustMatch() {
        assertFalse(check("old", "Secret123", "Secret124"));
        assertEquals(context.getString(R.string.common_alert_pw_match), error(confirm));
        // An empty confirmation must fail as well, not only a different one.
        assertFalse(check("old", "Secret123", ""));
        assertTrue(check("old", "Secret123", "Secret123"));
        // These null checks follow failing calls on the same layouts, so a passing validation must
        // clear the errors left by earlier calls.
        assertNull(error(fresh));
        assertNull(error(confirm));
    }
}
