package fr.torrolix.grandlac.ui.zenlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fr.torrolix.catp.AppDriver;

/** The trip filter build (qualifier mcc998) from the start: the shop opens on the station search; a departure,
 *  then an arrival among those the server offers from it, gives the route's product. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mcc998")
public class TripFilterTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Test
    public void aRouteGivesItsProducts() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigationItemShop");
        driver.waitFor(2000);
        assertTrue(driver.current().getClass().getName(), driver.dump().contains("InnerZenlevexFragment"));

        // the departures are the stations the server's routes start from
        driver.step("tap spinnerDeparture");
        driver.waitFor(1000);
        String departures = driver.dump();
        assertTrue(departures, departures.contains("\"Aix-les-Bains\"") && departures.contains("\"Chambéry\""));
        assertFalse(departures, departures.contains("\"Annecy\""));
        driver.step("tap-text Aix-les-Bains");
        driver.waitFor(1000);
        assertEquals("Aix-les-Bains", ((TextView) driver.find("spinnerDeparture")).getText().toString());

        // the arrivals are those the server offers from that departure
        driver.step("tap spinnerArrival");
        driver.waitFor(1000);
        String arrivals = driver.dump();
        assertTrue(arrivals, arrivals.contains("\"Chambéry\" [off]") && arrivals.contains("\"Annecy\" [off]"));
        assertFalse(arrivals, arrivals.contains("\"Aix-les-Bains\" [off]"));
        driver.step("tap-text Annecy");
        driver.waitFor(1000);

        // the route's product, priced for that trip
        driver.step("tap btnSearch");
        driver.waitFor(2000);
        String shop = driver.dump();
        assertTrue(shop, shop.contains("shop.ShopFragment") && shop.contains("\"Trajet origine-destination\"")
                && shop.contains("\"Aix-les-Bains <> Annecy\"") && shop.contains("\"€4.00\""));
    }
}
