/*
 * Drives the app from its home screen through the drawer, first reading the address each web page
 * loads, then the intents the app sends outside itself. urlOf opens an entry, reads its WebView's
 * text and goes back, so each call starts from the same screen. The driver writes its steps into
 * log, which serves as the failure message.
 */
package fr.torrolix.catp.ui.transportondemand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import stubs.transit.TransitServer;

/** The web services from the drawer: each page opens its configured URL in a WebView; a partner app that
 *  is not installed opens its store page, the mobility app its deep link. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    /**
     * Goes back after reading, so the next call can open the drawer again from the same place.
     */
    private String urlOf(String item, String webView) throws Exception {
        driver.openMenu(item);
        String url = AppDriver.webText((WebView) driver.find(webView));
        driver.back();
        return url;
    }

    @Test
    public void pagesOpenTheirUrlsAndPartnerAppsTheirIntents() throws Exception {
        driver.home();

        assertEquals(TransitServer.BASE + "files/pages/transport-a-la-demande.html", urlOf("Transport à la demande", "web_view_transport_on_demand"));
        assertEquals(TransitServer.BASE + "files/pages/book-velo.html", urlOf("Réserver un vélo", "web_view"));
        assertEquals(TransitServer.BASE + "files/pages/velo-nuit.html", urlOf("Vélo de nuit", "web_view"));

        driver.step("tap-text Navigate up");

        // Scrolls the entry into view before the tap that follows.
        driver.step("scroll Covoiturage");

        driver.step("tap-text Covoiturage");
        driver.step("tap-text Navigate up");
        driver.step("scroll Application mobilité");
        driver.step("tap-text Application mobilité");
        // Intents are listed in the order they were sent: first the carpool entry's, then the
        // mobility app's.
        List<Intent> outside = driver.outsideIntents();
        // The driver's log is the message, so a wrong count shows the steps that were taken.
        assertEquals(log.toString(), 2, outside.size());
        assertEquals("market://details?id=com.karos.carpool", outside.get(0).getDataString());
        assertEquals("yelomobile://yelomobile", outside.get(1).getDataString());
    }
}
