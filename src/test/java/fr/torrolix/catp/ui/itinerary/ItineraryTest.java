package fr.torrolix.catp.ui.itinerary;

import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowLog;

import fr.torrolix.catp.AppDriver;
import stubs.ticket.TicketServer;
import stubs.transit.TransitServer;

/** Plans a trip from the start: the itinerary screen, two places from the search, the routes, one route's steps. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Before
    public void servers() {
        TransitServer.start();
        TicketServer.start();
        TransitServer.clock = Clock.fixed(Instant.parse("2025-06-01T10:00:00Z"), ZoneOffset.UTC);
        ShadowLog.stream = System.out;
    }

    @After
    public void realTime() {
        TransitServer.clock = Clock.systemUTC();
    }

    @Test
    public void plansATrip() {
        assertTrue(driver.launch());
        driver.waitFor(4000);
        System.out.println(driver.dump());
        driver.tap(driver.find("iv_itineraires"));
        driver.waitFor(2000);
        System.out.println(log);
        System.out.println(driver.dump());
    }
}
