package fr.torrolix.catp.ui.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.torrolix.catp.AppDriver;

/** The home screen's itinerary entry opens what the build's setting selects: the app's own screen (0),
 *  another app or its store page (1, +mcc995), directions in the map web page (2, +mcc996), the fixed web page (3, +mcc997). */
@RunWith(RobolectricTestRunner.class)
public class ItineraryVariantsTest {
    private final AppDriver driver = new AppDriver(System.out);

    /** The home's itinerary entry under that build's resources (values-mccNNN): the screen then shown. */
    private String itinerary(String build) throws Exception {
        if (!build.isEmpty()) RuntimeEnvironment.setQualifiers(build);
        driver.step("tap iv_itineraires");
        driver.waitFor(1000);
        return driver.dump();
    }

    @Test
    public void eachBuildsItineraryEntryOpensItsScreenOrPage() throws Exception {
        driver.home();
        String screen = itinerary("");
        assertTrue(screen, screen.startsWith("activity: " + ItineraryActivity.class.getName() + "\n"));
        driver.back();

        screen = itinerary("+mcc995");
        assertTrue(screen, screen.startsWith("activity: fr.torrolix.catp.ui.home.HomeActivity\n"));
        assertEquals("market://details?id=com.modalis.app", driver.outsideIntents().get(0).getDataString());

        screen = itinerary("+mcc996");
        assertTrue(screen, screen.startsWith("activity: " + ItineraryActivityGoogleMap.class.getName() + "\n"));
        assertTrue(screen, screen.contains("content_itinerary WebView html=\"https://www.google.fr/maps/dir/@45.648793,0.156099,14z/?api=1&travelmode=transit\""));
        driver.back();

        screen = itinerary("+mcc997");
        assertTrue(screen, screen.startsWith("activity: " + ItineraryActivityWeb.class.getName() + "\n"));
        assertTrue(screen, screen.contains("content_itinerary WebView html=\"https://www.commentjyvais.fr/fr/\""));
    }

    @Test
    public void withNoStoreAppTheOtherAppEntryOpensNothingAndTheHomeGoesOn() throws Exception {
        driver.home();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // a phone with no app for store pages
        String screen = itinerary("+mcc995");
        assertTrue(screen, screen.startsWith("activity: fr.torrolix.catp.ui.home.HomeActivity\n"));
        screen = itinerary("+mcc997");
        assertTrue(screen, screen.startsWith("activity: " + ItineraryActivityWeb.class.getName() + "\n"));
    }

    /** Directions in the map web page start from the stop last tapped on the home map, as the app's own screen does. */
    @Test
    public void theMapPageDirectionsStartFromTheStopTapped() throws Exception {
        driver.home();
        driver.tap(driver.findText("Capitole"));
        driver.waitFor(2000);
        String screen = itinerary("+mcc996");
        assertTrue(screen, screen.contains("content_itinerary WebView html=\"https://www.google.fr/maps/dir/@45.648793,0.156099,14z/?api=1&travelmode=transit&origin=43.6045,1.444\""));
    }
}
