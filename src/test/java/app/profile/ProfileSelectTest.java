/*
 * Checks profile choice at login for an account that holds several profiles and has none chosen.
 * After the first login the selector fragment must list the profiles, and the tapped one must
 * appear as the drawer's name. After logging out and back in, the selector must not come back and
 * the drawer must still show the same profile. The two helpers wrap the login form and the drawer
 * read, so both logins run the same steps.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** An account with several profiles and none chosen yet: the user picks one at login; it is shown, and kept at the next login. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSelectTest {
    /**
     * The driver writes its output to a buffer that nothing reads back.
     */
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    private void logIn() {
        driver.type(driver.find("et_login"), "dana@example.com");
        driver.type(driver.find("et_password"), "Dana-secret1");
        driver.tap(driver.find("btn_login"));
        // The fixed wait gives the login call and the next screen time to settle before the screen
        // is dumped or searched.
        driver.waitFor(2000);
    }

    private String drawerName() {
        driver.openDrawer();
        return ((TextView) driver.find("tv_profile_name")).getText().toString();
    }

    @Test
    public void pickedProfileShownAndKept() {
        driver.ticketSpace();
        logIn();
        String selector = driver.dump();
        assertTrue(selector, selector.contains("fragment: app.profile.ProfileSelectorFragment"));
        assertTrue(selector, selector.contains("\"Dana Petit\"") && selector.contains("\"Hugo Petit\""));
        driver.tap(driver.findText("Lina Petit"));
        driver.waitFor(2000);
        assertEquals("Lina Petit", drawerName());

        driver.tap(driver.find("navigation_drawer_tickets_account"));
        driver.tap(driver.find("btn_user_logout"));
        driver.waitFor(1000);
        logIn();
        // This passes only if find returns null, meaning the selector's list is absent after the
        // second login, so the stored choice was reused.
        assertNull(driver.find("rv_profile_selector"));
        assertEquals("Lina Petit", drawerName());
    }
}
