/*
 * Opens two drawer items from home and reads the text their WebViews were given, checking both the
 * activity reached and phrases of the served pages. page() chains openMenu, find and webText, so
 * it reads the view of the screen just opened; back() between the two returns to home, where the
 * drawer is.
 */
package fr.torrolix.catp.ui.contact;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.ui.cgv.CGVActivity;

/** The two text screens from the drawer: the network's contact page and its terms of use, from the v2 server. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndTermsTest {
    /**
     * The driver writes into this in-memory log, flushed on each line, instead of the console.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    private String page(String item, String webView) throws Exception {
        driver.openMenu(item);
        return AppDriver.webText((WebView) driver.find(webView));
    }

    @Test
    public void contactAndTermsShowTheServersTexts() throws Exception {
        driver.home();

        String contact = page("Contact", "web_view_contact");
        assertTrue(driver.current() instanceof ContactActivity);
        assertTrue(contact, contact.contains("Agence Capitole") && contact.contains("Du lundi au samedi de 8h à 19h"));
        driver.back();

        String terms = page("Conditions d'utilisation", "web_view_cgv");
        assertTrue(driver.current() instanceof CGVActivity);
        assertTrue(terms, terms.contains("L'application donne les horaires"));
    }
}
