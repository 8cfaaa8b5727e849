/*
 * Walks from home into the ticket space, then opens the terms, privacy and contact screens from
 * the drawer and checks each screen's fragment name and a piece of its text in the dump.
 * Afterwards the active network is cleared through Robolectric's ConnectivityManager shadow and
 * the terms are opened again, so they must still show the same text. The offline step relies on
 * the earlier online visit, so the order of the steps matters.
 */
package app.cgv.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** The ticket side's texts from its drawer: terms of sale, privacy policy and contact from the server; the terms kept for offline reading. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    private String open(String drawerItem) throws Exception {
        driver.step("drawer");
        driver.step("tap " + drawerItem);
        driver.waitFor(1500);
        return driver.dump();
    }

    @Test
    public void theTextsComeFromTheServerAndTheTermsStayReadableOffline() throws Exception {
        driver.home();
        driver.step("tap ticket_access");
        driver.waitFor(2000);
        String terms = open("navigationItemCgv");
        assertTrue(terms, terms.contains("CgvFragment") && terms.contains("Conditions générales de vente Les titres achetés"));
        String privacy = open("navigationItemPrivacy");
        assertTrue(privacy, privacy.contains("PrivacyPolicyFragment") && privacy.contains("Politique de confidentialité Vos données"));
        String contact = open("navigationItemContact");
        assertTrue(contact, contact.contains("ContactFragment") && contact.contains("Agence commerciale, place de la Gare"));

        ConnectivityManager network = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info makes the app see no connection, so the terms must come from the copy
        // kept earlier.
        shadowOf(network).setActiveNetworkInfo(null);
        String offline = open("navigationItemCgv");
        assertTrue(offline, offline.contains("Conditions générales de vente Les titres achetés"));
    }
}
