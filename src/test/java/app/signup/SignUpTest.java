/*
 * Fills the sign-up form from the login screen and submits it three times. With the terms box
 * unchecked, the submit button must leave the sign-up fragment in place. With the terms checked
 * and an email the server already has, the email-in-use message must appear. With a fresh email
 * the account is created and the drawer shows the new name. type is a shorthand that finds a view
 * by id and types into it.
 */
package app.signup;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** Sign up from the login screen: a taken email is refused, a new one makes the account and signs in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    private void type(String id, String text) {
        driver.type(driver.find(id), text);
    }

    @Test
    public void takenEmailRefusedThenNewAccountSignedIn() {
        driver.ticketSpace();
        driver.tap(driver.find("tv_sign_up"));
        type("inscriptionfirst_name", "Denis");
        type("inscription_last_name", "Roy");
        type("inscription_email", "bob@example.com");
        type("inscription_phone", "0612345678");
        type("inscription_password", "Denis-secret1");
        type("inscription_password_confirmation", "Denis-secret1");
        driver.tap(driver.find("inscription_button"));   // terms not accepted: the button is off
        assertTrue(driver.dump().contains("fragment: app.signup.SignUpFragment"));
        driver.tap(driver.find("inscription_cgv"));
        driver.tap(driver.find("inscription_button"));
        // The wait lets the server's refusal come back before the screen is dumped.
        driver.waitFor(2000);
        assertTrue(driver.dump(), driver.dump().contains("\"This email address is already used by another account.\""));

        // Only the email is retyped; the test relies on the other fields and the checked terms
        // keeping their values for the next submit.
        type("inscription_email", "denis@example.com");
        driver.tap(driver.find("inscription_button"));
        driver.waitFor(3000);
        driver.tap(driver.findText("Menu"));
        assertTrue(driver.dump(), driver.dump().contains("tv_profile_name MaterialTextView \"Denis Roy\""));
    }
}
