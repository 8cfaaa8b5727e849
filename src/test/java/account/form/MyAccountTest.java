package account.form;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** My account, from the ticket drawer: the user from the server, the entries to the account screens, and the new
 *  picture taken from the camera, cropped and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void theAccountShowsTheUserAndTakesANewPicture() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_account");
        driver.waitFor(1500);
        String account = driver.dump();
        assertTrue(account, account.contains("SettingsMainFragment") && account.contains("tv_profile_name MaterialTextView \"Alice Martin\"")
                && account.contains("btn_account") && account.contains("btn_payment_methods") && account.contains("btn_subscriptions"));
        String before = AppDriver.userOnServer();
        driver.step("tap btn_anim");
        driver.cameraPicture();
        String after = AppDriver.userOnServer();
        assertTrue(log.toString(), after.contains("\"userPicture\":") && !after.equals(before));
        assertTrue(driver.dump().contains("SettingsMainFragment"));
    }
}
