/*
 * Opens subscriptions from the signed-in user's account screen and checks that a subscription's
 * name and its expiry date from the server appear in the list. Tapping the tacit link must send a
 * view intent out of the app. The driver records such intents, and the test reads the last one to
 * check its action and the address it opens.
 */
package app.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** My subscriptions, from the account screen: the server's subscriptions with their instalments; the tacit link opens the network's page. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void theSubscriptionsComeFromTheServerAndTheTacitLinkOpensItsPage() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_account");
        driver.waitFor(2000);
        driver.step("tap btn_subscriptions");
        driver.waitFor(2000);
        String screen = driver.dump();
        assertTrue(screen, screen.contains("SubscriptionsFragment"));
        assertTrue(screen, screen.contains("tv_subscription MaterialTextView \"Abonnement mensuel\""));
        assertTrue(screen, screen.contains("tv_subscription_expire MaterialTextView \"05/11/2026\""));
        driver.step("tap btn_tacit_link");
        // The last recorded intent is the one the tap fired. If none were recorded, size minus one
        // is -1 and get throws.
        Intent page = driver.outsideIntents().get(driver.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:8092/account/tacit", String.valueOf(page.getData()));
    }
}
