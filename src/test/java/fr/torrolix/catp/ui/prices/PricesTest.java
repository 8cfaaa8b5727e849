/*
 * Opens the fares from the drawer, taps one category, and checks the title and the text the
 * server's fares put in the WebView. The log of driver output explains a failure to reach the
 * fares screen.
 */
package fr.torrolix.catp.ui.prices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** The fares from the drawer: the server's categories, then the fares of the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PricesTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void categoriesThenTheFaresOfOne() throws Exception {
        driver.home();
        driver.openMenu("Tarifs");
        assertTrue(log.toString(), driver.current() instanceof PricesActivity);
        assertNotNull(driver.dump(), driver.findText("Tickets"));

        driver.step("tap-text Abonnements");
        driver.waitFor(1500);
        assertEquals("Abonnements", ((TextView) driver.find("text_view_prices_title")).getText().toString());
        // The page is read as text through AppDriver.webText, so the two checks below test its
        // content.
        String page = AppDriver.webText((WebView) driver.find("web_view_prices_description"));
        assertTrue(page, page.contains("Abonnement mensuel") && page.contains("450,00 €"));
        // A fare of another category must not appear, so the page holds only the tapped category's
        // fares.
        assertTrue(page, !page.contains("Ticket 1 voyage"));
    }
}
