/*
 * Launches the app with both stub servers started and the clock at an instant without an active
 * notice. Through the driver's log it checks that the splash starts first and hands over to the
 * home activity within the wait.
 */
package fr.torrolix.catp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.ScoopApplication;
import stubs.ticket.TicketServer;
import stubs.transit.TransitServer;

/** The app's start: ScoopApplication, the splash, its promotion, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Before
    public void servers() {
        TransitServer.start();
        TicketServer.start();
    }

    @After
    public void realTime() {
        // TransitServer.clock is static; restoring the system clock keeps this test's fixed
        // instant out of other tests.
        TransitServer.clock = Clock.systemUTC();
    }

    private void at(String instant) {
        TransitServer.clock = Clock.fixed(Instant.parse(instant), ZoneOffset.UTC);
    }

    @Test
    public void withoutNoticeTheSplashGoesOnToHome() {
        at("2025-06-01T10:00:00Z");
        assertTrue(driver.launch());
        assertTrue(AppDriver.app() instanceof ScoopApplication);
        // The driver logs a "started: " line with the class name for each activity it sees start.
        assertTrue(log.toString().contains("started: " + SplashActivity.class.getName()));
        driver.waitFor(4000);
        assertTrue(log.toString(), log.toString().contains("fr.torrolix.catp.ui.home.HomeActivity"));
    }
}
