/*
 * Taps every item of home's drawer and checks the intent it asks for, without running the screens
 * it names. opens() opens the drawer, finds the item by its exact shown text, clicks its clickable
 * ancestor and takes the started intent off the application's records, so each call sees only its
 * own item. Items that lead to other apps are checked by their data instead of by a class name.
 */
package fr.torrolix.catp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.torrolix.catp.AppDriver;

/** The drawer: the toolbar button opens it; each item asks for its screen (the screens are other areas'). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeDrawerTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void eachDrawerItemOpensItsScreen() {
        driver.home();

        String ui = "fr.torrolix.catp.ui.";
        opens("Horaires", ui + "schedules.SchedulesActivity");
        opens("Itinéraires", ui + "itinerary.ItineraryActivity");
        opens("Info trafic", ui + "trafficinfos.TrafficInfosActivity");
        opens("Actualités", ui + "news.NewsActivity");
        opens("Plans", ui + "plan.PlanActivity");
        opens("Tarifs", ui + "prices.PricesActivity");
        opens("Favoris", ui + "search.SearchPointsOfInterestActivity");
        opens("Départements", ui + "deparment.DepartmentActivity");
        opens("Transport à la demande", ui + "transportondemand.TransportOnDemandActivity");
        assertEquals("http://127.0.0.1:8091/files/pages/book-velo.html", opens("Réserver un vélo", ui + "velo.WebViewActivity").getStringExtra("SHOW_URL_KEY"));
        opens("Contact", ui + "contact.ContactActivity");
        opens("Conditions d'utilisation", ui + "cgv.CGVActivity");
        opens("Données personnelles", ui + "rgdp.GDPRActivity");
        // other apps: their store page when they are not installed, or their link
        assertEquals("market://details?id=com.karos.carpool", opens("Covoiturage", null).getDataString());
        assertEquals("yelomobile://yelomobile", opens("Application mobilité", null).getDataString());
        // the ticket group opens the ticket host
        driver.tap(driver.findText("Navigate up"));
        driver.waitFor(700);
        // "Mes titres" is a group: tapping it shows its "My tickets" entry, which is then opened
        // like the other items.
        driver.tap(item("Mes titres"));
        driver.waitFor(300);
        opens("My tickets", ui + "ticket.VirtuelTicketActivity");
    }

    // opens the drawer, taps the item and returns the intent it started (its screen is not run here)
    private Intent opens(String title, String screen) {
        driver.tap(driver.findText("Navigate up"));
        driver.waitFor(700);
        View item = item(title);
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        // Idling the main looper runs the work the click queued before the records are read.
        shadowOf(Looper.getMainLooper()).idle();
        // taken off both records, so that the start runner does not start it
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(AppDriver.app()).getNextStartedActivityForResult();
        shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull(title, started);
        Intent intent = started.intent;
        // A null screen skips the class check, for the items that leave the app and are checked by
        // their data instead.
        if (screen != null) assertEquals(title, screen, intent.getComponent().getClassName());
        driver.waitFor(1000);
        return intent;
    }

    private View item(String title) {
        View found = find(driver.find("nav_view"), title);
        assertNotNull("drawer item " + title + "\n" + driver.dump(), found);
        return found;
    }

    /**
     * Depth first over shown views only, so hidden or collapsed items never match; contentEquals
     * compares the text by its characters, styled or not, and the first match in child order wins.
     */
    private static View find(View v, String text) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
