/*
 * Launches the app with both stub servers up and the transit clock fixed at an instant with an
 * active notice. After the wait, the splash must still be current, its promotion image visible,
 * and no home start logged. Tapping the close control is what must lead to the home activity
 * appearing in the log.
 */
package fr.torrolix.catp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import stubs.ticket.TicketServer;
import stubs.transit.TransitServer;

/** The start with an active notice on the server: the splash shows its promotion until it is closed. */
@RunWith(RobolectricTestRunner.class)
public class StartPromoTest {
    @Test
    public void activeNoticeShowsItsPromoUntilClosed() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        AppDriver driver = new AppDriver(new PrintStream(log, true));
        TransitServer.start();
        TicketServer.start();
        TransitServer.clock = Clock.fixed(Instant.parse("2026-06-01T10:00:00Z"), ZoneOffset.UTC);
        assertTrue(driver.launch());
        driver.waitFor(4000);
        assertTrue(driver.current() instanceof SplashActivity);
        View promo = driver.find("im_promo");
        assertEquals(View.VISIBLE, promo.getVisibility());
        // The log records activity starts, so the home activity's absence shows the promotion
        // holds the splash.
        assertFalse(log.toString().contains("fr.torrolix.catp.ui.home.HomeActivity"));
        driver.tap(driver.find("im_close"));
        driver.waitFor(1000);
        assertTrue(log.toString(), log.toString().contains("fr.torrolix.catp.ui.home.HomeActivity"));
    }
}
