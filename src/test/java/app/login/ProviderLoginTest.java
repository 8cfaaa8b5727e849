package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** The login screen's Google, Facebook and phone buttons (on in this build's config), each through its sign-in stand-in to the ticket space. */
@RunWith(RobolectricTestRunner.class)
public class ProviderLoginTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    private void tap(String id) {
        assertNotNull(id + " in\n" + driver.dump(), driver.find(id));
        driver.tap(driver.find(id));
    }

    /** The signed-in user's name in the drawer; then logs out, back to the login screen. */
    private String signedInName() {
        driver.waitFor(2000);
        driver.openDrawer();
        String name = ((TextView) driver.find("tv_profile_name")).getText().toString();
        tap("navigation_drawer_tickets_account");
        tap("btn_user_logout");
        driver.waitFor(1000);
        return name;
    }

    @Test
    public void eachProviderSignsIn() {
        driver.ticketSpace();
        tap("btn_google");
        driver.tap(driver.findText("bob@example.com"));   // the account chooser
        assertEquals("Bob Durand", signedInName());

        tap("btn_facebook");
        driver.tap(driver.findText("alice@example.com"));
        assertEquals("Alice Martin", signedInName());

        tap("btn_login_phone");
        driver.type(driver.find("phone_number"), "0600000001");
        tap("phone_button");
        String code = AppDriver.smsCode();
        driver.type(driver.find("confirmation_code"), code.equals("123456") ? "654321" : "123456");
        tap("submit_confirmation_code");
        assertTrue(driver.dump().contains("\"Wrong code. Check the code and try again.\""));   // refused: still asked
        driver.type(driver.find("confirmation_code"), code);
        tap("submit_confirmation_code");
        assertEquals("Alice Martin", signedInName());
    }
}
