/*
 * Types an email and password into the login form, taps login and reads the screen dump after each
 * try. A malformed email shows the field error, an empty password shows no snackbar, and both a
 * wrong password and an unknown email show the same snackbar message. Only the right pair leaves
 * the login screen for the home fragment.
 */
package app.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** Log in from the ticket space: fields refused before any call, the sign-in stand-in's refusals, then the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    private String logIn(String email, String password) {
        driver.type(driver.find("et_login"), email);
        driver.type(driver.find("et_password"), password);
        driver.tap(driver.find("btn_login"));
        driver.waitFor(2000);
        return driver.dump();
    }

    @Test
    public void refusalsThenSignedIn() {
        // Opens the ticket space's login screen before any try.
        driver.ticketSpace();
        assertTrue(logIn("alice@example", AppDriver.TEST_PASSWORD).contains("\"Enter a valid email address.\""));
        String empty = logIn(AppDriver.TEST_EMAIL, "");
        assertNotNull(driver.find("et_login"));
        assertTrue(empty, !empty.contains("snackbar_text"));   // refused before any call: no answer to show
        assertTrue(logIn(AppDriver.TEST_EMAIL, "wrong-pass").contains("snackbar_text MaterialTextView \"Wrong email or password.\""));
        assertTrue(logIn("nobody@example.com", "whatever1").contains("snackbar_text MaterialTextView \"Wrong email or password.\""));

        String in = logIn(AppDriver.TEST_EMAIL, AppDriver.TEST_PASSWORD);
        // The login field being gone shows the screen was left, not just that no error appeared.
        assertNull(in, driver.find("et_login"));
        assertTrue(in, in.contains("fragment: app.ticket2.HomeFragment"));
    }
}
