/*
 * Signs in, opens the profile popup from the toolbar's filter icon and checks that both of the
 * account's profiles are listed. It then picks the second profile and checks that the session
 * holds its profile id and that the menu header shows its name.
 */
package app.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager;
import fr.torrolix.catp.AppDriver;

/** The toolbar's profile switcher: the account's profiles listed, the one picked kept and shown. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSwitchTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Test
    public void pickedProfileKeptAndShown() {
        driver.signIn();
        driver.tap(driver.find("header_picto_filter"));
        String popup = driver.dump();
        assertTrue(popup, popup.contains("txtProfileName TextView \"Alice Martin\"") && popup.contains("txtProfileName TextView \"Léo Martin\""));
        driver.tap(driver.findText("Léo Martin"));
        // The tap itself waits only 300 ms. This longer wait lets the profile change reach the
        // session before it is read.
        driver.waitFor(2000);
        assertEquals("U-1-2", SessionManager.getCurrentUser().getProfileId());
        driver.tap(driver.findText("Menu"));
        assertTrue(driver.dump(), driver.dump().contains("tv_profile_name MaterialTextView \"Léo Martin\""));
    }
}
