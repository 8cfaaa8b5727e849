/*
 * Runs the change-password form from the profile screen twice. The first attempt uses a wrong
 * current password, which must keep the fragment open with the error text. The second uses the
 * driver's test password, after which the fragment must be gone. The change is then confirmed by
 * signing in through the app's Firebase auth instance with the new password. change fills all
 * three fields with the same new value and submits, so only the current password differs between
 * the two attempts.
 */
package app.settings.password;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.AuthProvider;
import fr.torrolix.catp.AppDriver;

/** Change my password, from my profile: a wrong current password is refused; the right one lets the new password sign in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    private void change(String current) throws Exception {
        driver.step("type settings_password " + current);
        driver.step("type settings_password_new Secret456");
        driver.step("type settings_password_new_confirmation Secret456");
        driver.step("tap btnValidate");
        driver.waitFor(1500);
    }

    @Test
    public void theCurrentPasswordIsCheckedBeforeTheChange() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_profil");
        driver.waitFor(1500);
        driver.step("tap tv_update_password");
        driver.waitFor(1000);
        change("Wrong123");
        String refused = driver.dump();
        assertTrue(refused, refused.contains("ChangePasswordFragment") && refused.contains("The password is wrong."));
        change(AppDriver.TEST_PASSWORD);
        String changed = driver.dump();
        assertTrue(changed, !changed.contains("ChangePasswordFragment"));
        Task<?> signIn = AuthProvider.instance.getFirebaseAuth().signInWithEmailAndPassword(AppDriver.TEST_EMAIL, "Secret456");
        // The task is checked at once with no wait, so the test expects the sign-in to be complete
        // when the call returns.
        assertTrue(signIn.isSuccessful());
    }
}
