/*
 * Walks the email change through the driver's script steps, from the side menu to the profile. The
 * email form is filled with a new address and a wrong password, which must leave the form open
 * with its error. With the right password, saving again must show the new address on the profile
 * and store it on both the auth service and the ticket server.
 */
package email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.AuthProvider;
import app.auth.NetworkConfigurationLoader;
import fr.torrolix.catp.AppDriver;

/** Change my email, from my profile: a wrong password is refused; with the right one the new email is saved on the sign-in service and the server. */
@RunWith(RobolectricTestRunner.class)
public class EmailChangeTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void theNewEmailNeedsThePassword() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_profil");
        driver.waitFor(1500);
        driver.step("tap tv_current_email");
        driver.waitFor(1000);
        // step splits a line into at most three parts, so the text to type is everything after the
        // field id.
        driver.step("type et_email alice.martin@example.com");
        driver.step("type et_email_confirm alice.martin@example.com");
        driver.step("type et_password wrong-secret");
        driver.step("tap btn_save");
        driver.waitFor(1500);
        String refused = driver.dump();
        assertTrue(refused, refused.contains("EmailModificationFragment") && refused.contains("The password is wrong."));
        // Only the password is typed again; the two email fields keep what was entered before the
        // refusal.
        driver.step("type et_password " + AppDriver.TEST_PASSWORD);
        driver.step("tap btn_save");
        driver.waitFor(1500);
        String saved = driver.dump();
        assertTrue(saved, saved.contains("tv_current_email MaterialTextView \"alice.martin@example.com\""));
        assertEquals("alice.martin@example.com", AuthProvider.instance.getFirebaseAuth().getCurrentUser().getEmail());
        assertEquals("alice.martin@example.com", NetworkConfigurationLoader.instance.getTicketService().fetchUser().blockingGet().getEmail());
    }
}
