/*
 * Covers the form shown to users the server reports as incomplete, reached through an email
 * sign-in and through a Google sign-in. In the first test Save must have no effect while the
 * fields are empty. Filling both names must then lead to the ticket home, with the full name in
 * the drawer. The second test signs in twice with the same account and fills the form only on the
 * first pass, so the second pass shows the names were stored and the form is skipped.
 */
package app.profile3;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** A user the server reports incomplete is asked for the missing fields; saved, the ticket space opens. */
@RunWith(RobolectricTestRunner.class)
public class IncompleteProfileTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Test
    public void missingNamesAskedAndSaved() {
        driver.signIn("claire@example.com", "claire-secret");
        assertTrue(driver.dump().contains("fragment: app.profile3.IncompleteProfileFragment"));
        driver.tap(driver.find("btn_save"));   // empty fields: the button is off
        // Still being on the same fragment after the tap shows that the disabled button did
        // nothing.
        assertTrue(driver.dump().contains("fragment: app.profile3.IncompleteProfileFragment"));
        driver.type(driver.find("et_first_name"), "Claire");
        driver.type(driver.find("et_name"), "Petit");
        driver.tap(driver.find("btn_save"));
        driver.waitFor(2000);
        assertTrue(driver.dump(), driver.dump().contains("fragment: app.ticket2.HomeFragment"));
        driver.tap(driver.findText("Menu"));
        assertTrue(driver.dump(), driver.dump().contains("tv_profile_name MaterialTextView \"Claire Petit\""));
    }

    /** A new Google account: its names saved on the server, the next sign-in finds them. */
    @Test
    public void socialAccountNamesSaved() {
        driver.ticketSpace();
        // Pass 0 fills and saves the form. Pass 1 must reach the home directly, and the same home
        // and drawer assertions run on both passes.
        for (int signIn = 0; signIn < 2; signIn++) {
            driver.tap(driver.find("btn_google"));
            driver.tap(driver.findText("eve@example.com"));
            driver.waitFor(3000);
            if (signIn == 0) {
                driver.type(driver.find("et_first_name"), "Evelyne");
                driver.type(driver.find("et_name"), "Laurent");
                driver.tap(driver.find("btn_save"));
                driver.waitFor(2000);
            }
            assertTrue(driver.dump(), driver.dump().contains("fragment: app.ticket2.HomeFragment"));
            driver.openDrawer();
            assertTrue(driver.dump(), driver.dump().contains("tv_profile_name MaterialTextView \"Evelyne Laurent\""));
            // Logging out at the end of each pass returns to the login screen, where the Google
            // button is found again on the next pass.
            driver.tap(driver.find("navigation_drawer_tickets_account"));
            driver.tap(driver.find("btn_user_logout"));
            driver.waitFor(1000);
        }
    }
}
