/*
 * Signs in, opens the profile from the drawer and goes from the current phone to the number
 * screen. A number with letters must keep the user there with the error message; a valid number
 * must show the confirmation, then appear on the profile and in the user the server returns.
 */
package app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.NetworkConfigurationLoader;
import fr.torrolix.catp.AppDriver;

/** Change my phone, from my profile: an invalid number is refused on the number screen; a valid one is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void theNumberIsCheckedThenSaved() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_profil");
        driver.waitFor(1500);
        driver.step("tap tv_current_phone");
        driver.waitFor(1000);
        driver.step("tap btn_save");
        driver.waitFor(500);
        driver.step("type phone_number 06ab");
        driver.step("tap phone_button");
        String refused = driver.dump();
        // The screen name shows the invalid number kept the user on the number screen.
        assertTrue(refused, refused.contains("PhoneActivity") && refused.contains("Enter a valid phone number."));
        driver.step("type phone_number 0611223344");
        driver.step("tap phone_button");
        driver.waitFor(1500);
        assertTrue(driver.dump().contains("Your phone number has been changed."));
        // Closing the confirmation with OK returns to the profile screen checked next.
        driver.step("tap-text OK");
        driver.waitFor(1500);
        String profile = driver.dump();
        assertTrue(profile, profile.contains("ProfileSettingsFragment") && profile.contains("tv_current_phone MaterialTextView \"0611223344\""));
        // Asks the server directly, so the check does not rest only on what the profile screen
        // shows.
        assertEquals("0611223344", NetworkConfigurationLoader.instance.getTicketService().fetchUser().blockingGet().getPhone());
    }
}
