/*
 * Opens account linking from the signed-in user's profile screen and checks that the email field
 * is prefilled with that user's address. It then types the driver's test password into both
 * password fields and creates the password, expecting the confirmation text. Steps go to the
 * driver as text commands, and each dump doubles as the failure message.
 */
package app.settings.account;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** Linked accounts, from my profile: the email login's password is checked, then kept on the user. */
@RunWith(RobolectricTestRunner.class)
public class AccountLinkTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void thePasswordIsCheckedThenTheLoginLinked() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_profil");
        driver.waitFor(1500);
        driver.step("tap tv_account_link");
        driver.waitFor(1000);
        // Dumped after the wait, so the fragment and its prefilled email are on screen when
        // checked.
        String screen = driver.dump();
        assertTrue(screen, screen.contains("AccountLinkFragment") && screen.contains("et_email TextInputEditText \"alice@example.com\""));
        driver.step("type et_password " + AppDriver.TEST_PASSWORD);
        driver.step("type et_password_confirm " + AppDriver.TEST_PASSWORD);
        driver.step("tap btn_create_password");
        driver.waitFor(1500);
        String linked = driver.dump();
        assertTrue(linked, linked.contains("Password created"));
    }
}
