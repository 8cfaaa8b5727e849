package fr.torrolix.catp.ui.prices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import stubs.transit.TransitServer;

/** The fares from the drawer: the server's categories, then the fares of the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PricesTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void categoriesThenTheFaresOfOne() throws Exception {
        AppDriver.startServers();
        TransitServer.clock = Clock.fixed(Instant.parse("2025-06-01T10:00:00Z"), ZoneOffset.UTC);   // no promotion
        assertTrue(driver.launch());
        driver.waitFor(3000);
        driver.tap(driver.find("checkbox"));   // the terms asked at the first start
        driver.tap(driver.find("tv_ok"));
        driver.step("tap-text Navigate up");
        driver.step("scroll Tarifs");
        driver.step("tap-text Tarifs");
        driver.waitFor(1500);
        assertTrue(log.toString(), driver.current() instanceof PricesActivity);
        assertNotNull(driver.dump(), driver.findText("Tickets"));

        driver.step("tap-text Abonnements");
        driver.waitFor(1500);
        assertEquals("Abonnements", ((TextView) driver.find("text_view_prices_title")).getText().toString());
        String page = AppDriver.webText((WebView) driver.find("web_view_prices_description"));
        assertTrue(page, page.contains("Abonnement mensuel") && page.contains("450,00 €"));
        assertTrue(page, !page.contains("Ticket 1 voyage"));
    }
}
