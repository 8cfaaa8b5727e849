/*
 * Opens the login screen of the ticket space, follows the forgotten-password link and submits two
 * emails in turn on the same reset form, checking the message shown each time.
 */
package resetpassword;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** Reset the password from the login screen: an unknown email is refused, a known one gets the mail. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    /**
     * Types into the field, taps, waits 1.5 s for the answer and returns the screen dump; the
     * second call reuses the form the first one left.
     */
    private String reset(String email) {
        driver.type(driver.find("reset_identifier"), email);
        driver.tap(driver.find("button_reset"));
        driver.waitFor(1500);
        return driver.dump();
    }

    @Test
    public void unknownEmailRefusedKnownOneSent() {
        driver.ticketSpace();
        driver.tap(driver.find("tv_forget_pwd"));
        assertTrue(reset("nobody@example.com").contains("\"No account exists with this email address.\""));
        assertTrue(reset("bob@example.com").contains("\"An email to reset your password has been sent.\""));
    }
}
