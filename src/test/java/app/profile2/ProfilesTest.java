/*
 * Edits the signed-in user's names on the profile screen opened from the drawer. A first name
 * containing a digit must show the letters-only error. With a digit in the last name, that layout
 * must carry an error and Save must be disabled. A valid pair is then saved, and the confirmation
 * and the new first name must appear on screen. Finally the server is read back through the ticket
 * service and must return the new first name. Steps go to the driver as text commands, and each
 * dump serves as the failure message.
 */
package app.profile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.NetworkConfigurationLoader;
import fr.torrolix.catp.AppDriver;

/** My profiles, from the ticket drawer: an invalid first or last name shows the app's message; a valid one is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void anInvalidNameIsRefusedAndAValidOneSaved() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_profil");
        driver.waitFor(1500);
        driver.step("type edtFirstName J3an");
        String refused = driver.dump();
        assertTrue(refused, refused.contains("ProfileSettingsFragment") && refused.contains("textinput_error AppCompatTextView \"Enter a name with letters only.\""));
        driver.step("type edtFirstName Alicia");
        driver.step("type edtLastName Mart1n");   // the last name refused: its message stands, Save is off
        assertNotNull(driver.dump(), ((TextInputLayout) driver.find("lastNameTextInputLayout")).getError());
        // Checked after the refused last name is typed: the disabled button is what stops an
        // invalid name from reaching the server.
        assertFalse(driver.find("btn_save").isEnabled());
        driver.step("type edtLastName Martin");
        driver.step("tap btn_save");
        driver.waitFor(1500);
        String saved = driver.dump();
        assertTrue(saved, saved.contains("Your profile has been saved.") && saved.contains("edtFirstName TextInputEditText \"Alicia\""));
        // blockingGet waits for the fetch to finish, so the check reads what the server holds
        // rather than what the form field shows.
        assertEquals("Alicia", NetworkConfigurationLoader.instance.getTicketService().fetchUser().blockingGet().getFirstName());
    }
}
