/*
 * Drives the promo-code screen as a user would: it signs in and opens the side menu's promo-code
 * item. It enters an unknown code and expects its refusal message, then enters a known code and
 * expects the redirect button that follows a redemption.
 */
package app.voucher;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import fr.torrolix.catp.AppDriver;

/** Redeeming a promo code from the ticket space's menu, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherJobTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Test
    public void anUnknownCodeIsRefusedAndAValidOneRedeemed() throws Exception {
        driver.signIn();
        driver.openDrawer();
        driver.tap(driver.findText("Promo code"));
        driver.waitFor(1000);
        driver.type(driver.find("et_input"), "NOPE");
        driver.tap(driver.find("btn_validate"));
        driver.waitFor(1000);
        // findText tries an exact match first, then any text containing the words. The dump
        // becomes the failure message.
        assertNotNull(driver.dump(), driver.findText("Promo code not found."));
        driver.type(driver.find("et_input"), "BIENVENUE");
        driver.tap(driver.find("btn_validate"));
        driver.waitFor(1000);
        assertNotNull(driver.dump(), driver.find("btn_redirect"));
    }
}
