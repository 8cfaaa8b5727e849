/*
 * Plays a full trip search through AppDriver, finding views by id or by visible text as a user
 * would, against the stub servers' timetable. log receives everything the driver prints and is the
 * failure message wherever a screen change is asserted. Dumps of the current screen explain failed
 * view checks. pick and text serve both searches, and ItineraryFormTest also uses WEDNESDAY_10H.
 */
package fr.torrolix.catp.ui.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.ZonedDateTime;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity;

/** Plans a trip from the start: the drawer's item, two stops picked in the search, a date, the routes, one route's steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ItineraryTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    /** Wednesday 3 March 2027, 10:00 in the network's zone: line A leaves Gare Centrale every 15 minutes from 06:00. */
    static final Date WEDNESDAY_10H = Date.from(ZonedDateTime.parse("2027-03-03T10:00:00+01:00[Europe/Paris]").toInstant());

    @Test
    public void plansATripFromTheDrawer() throws Exception {
        driver.home();
        driver.openMenu("Itinéraires");
        assertEquals(log.toString(), ItineraryActivity.class, driver.current().getClass());

        pick("station_departure", "Gare", "Gare Centrale");
        pick("station_destination", "Capi", "Capitole");
        driver.tap(driver.find("itinerary_time"));
        // true means the picker accepted the Wednesday 10:00 date for the search that follows.
        assertTrue(SingleDateAndTimePickerDialog.shown.choose(WEDNESDAY_10H));
        driver.tap(driver.find("iv_bt_text"));
        driver.waitFor(2000);
        // the first route takes the 10:00 trip of line A, at Capitole 4 minutes later (the server's timetable)
        String routes = driver.dump();
        assertTrue(routes, text("tv_departure_time").contains("10:00"));
        assertTrue(routes, text("tv_arrival_time").contains("10:04"));

        // Opens the first route's card; the checks below expect the switcher on its second child
        // (index 1), showing the trip's line, direction and last stop.
        driver.tap(driver.find("click_holder"));
        driver.waitFor(1500);
        String steps = driver.dump();
        assertEquals(steps, 1, ((ViewSwitcher) driver.find("switcher")).getDisplayedChild());
        assertEquals(steps, "A", text("tv_bus_line"));
        assertEquals(steps, "Université", text("tv_bus_direction_name"));
        assertEquals(steps, "Capitole", text("im_bus_station_last"));
        assertTrue(steps, text("tv_item_departure_time").contains("10:00"));

        // back to the form; two stops with no common line: the app's empty message
        driver.back();
        driver.back();
        pick("station_departure", "Univ", "Université");
        pick("station_destination", "Zone", "Zone Industrielle");
        driver.tap(driver.find("iv_bt_text"));
        driver.waitFor(2000);
        // Only the message's presence is checked, anywhere on the screen, with the dump explaining
        // a failure.
        assertNotNull(driver.dump(), driver.findText("Aucun itinéraire trouvé."));
    }

    /**
     * Opens the search screen from a form field, types a prefix, taps the suggestion with the
     * exact stop label, and checks that the field now shows it; for example "Capi" must offer
     * "Capitole". The waits give the stub servers' replies time to land.
     */
    private void pick(String field, String typed, String stop) {
        driver.tap(driver.find(field));
        driver.waitFor(500);
        assertEquals(log.toString(), SearchPointsOfInterestActivity.class, driver.current().getClass());
        driver.type(driver.find("suggestionsEditText"), typed);
        driver.waitFor(1500);
        driver.tap(driver.findText(stop));
        driver.waitFor(1500);
        assertEquals(driver.dump(), stop, text(field));
    }

    private String text(String id) {
        View v = driver.find(id);
        // Checked before the cast, so a missing view fails with its id and the screen dump rather
        // than with a NullPointerException.
        assertNotNull(id + "\n" + driver.dump(), v);
        return ((TextView) v).getText().toString();
    }
}
