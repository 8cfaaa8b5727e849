/*
 * Calls LoginValidator's field checks directly with the Robolectric application context, with no
 * screen involved. A field check returns null when it passes and an error string otherwise; the
 * form check passes only when both fields pass.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login form's rules: an email that is blank or malformed and an empty password are refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginValidatorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LoginValidator validator = LoginValidator.instance;

    @Test
    public void emailMustBeWellFormed() {
        // The blank email's message is the reference: malformed emails must get exactly the same
        // text.
        String refused = validator.validateEmail(context, "");
        assertEquals(refused, validator.validateEmail(context, "alice@example"));
        assertEquals(refused, validator.validateEmail(context, "alice.example.com"));
        assertNull(validator.validateEmail(context, "alice@example.com"));
    }

    @Test
    public void passwordMustNotBeEmpty() {
        assertTrue(validator.validatePassword(context, "") != null);
        // A null password is refused like an empty one.
        assertTrue(validator.validatePassword(context, null) != null);
        assertNull(validator.validatePassword(context, "x"));
    }

    @Test
    public void formNeedsBothFields() {
        assertTrue(LoginValidator.isFormValid(context, "alice@example.com", "alice-secret"));
        assertFalse(LoginValidator.isFormValid(context, "alice@example.com", ""));
        // A bare name with no at sign fails the form even with a valid password.
        assertFalse(LoginValidator.isFormValid(context, "alice", "alice-secret"));
    }
}
