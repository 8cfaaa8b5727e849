/*
 * Builds the trip form activity directly and checks its rules through its views. Places arrive as
 * faked results of the search screen, the buttons are clicked, the date picker is reached through
 * its static shown field, and routes are read from the list's adapter. Every helper reads the one
 * activity kept in screen, and idle lets the replies of the stub servers reach the main thread.
 */
package fr.torrolix.catp.ui.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.adapters.ItineraryListAdapter;
import app.ids.ViewIds;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.repo.model.GenericAddress;
import stubs.ticket.TicketServer;
import stubs.transit.TransitServer;

/** The trip form's rules: both places needed, swap, leave at / arrive by, no date in the past. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ItineraryFormTest {
    private static final GenericAddress GARE = new GenericAddress("GARE", "Gare Centrale", 43.611, 1.4537, "around_label_stop");
    private static final GenericAddress CAPI = new GenericAddress("CAPI", "Capitole", 43.6045, 1.444, "around_label_stop");

    /**
     * Set by formRules; every helper reads it, so none can run before the activity is built.
     */
    private ItineraryActivity screen;

    @Before
    public void servers() {
        TransitServer.start();
        TicketServer.start();
    }

    @Test
    public void formRules() throws Exception {
        screen = Robolectric.buildActivity(ItineraryActivity.class, ItineraryActivity.Companion.newIntent(AppDriver.app(), null)).setup().get();
        View search = screen.findViewById(ViewIds.iv_bt_text);

        // only a departure: no search, and nothing to swap
        chosen(ViewIds.station_departure, GARE);
        assertFalse(search.isEnabled());
        // With a single place, both clicks must do nothing: after 1.5 s of looper time the adapter
        // still holds no route, and the departure keeps its label.
        search.performClick();
        screen.findViewById(ViewIds.iv_stations_extchage).performClick();
        idle(1500);
        assertEquals(0, routes().getItemCount());
        assertEquals("Gare Centrale", text(ViewIds.station_departure));

        // both: the search is open; swap exchanges the places
        chosen(ViewIds.station_destination, CAPI);
        assertTrue(search.isEnabled());
        screen.findViewById(ViewIds.iv_stations_extchage).performClick();
        assertEquals("Capitole", text(ViewIds.station_departure));
        assertEquals("Gare Centrale", text(ViewIds.station_destination));
        // The tag holds the GenericAddress itself, so its stop id shows that the swap moved the
        // place and not only the label.
        assertEquals("GARE", ((GenericAddress) screen.findViewById(ViewIds.station_destination).getTag()).getStopId());
        screen.findViewById(ViewIds.iv_stations_extchage).performClick();

        // a date in the past is refused by the picker; the field keeps the date shown
        String shown = text(ViewIds.itinerary_time);
        screen.findViewById(ViewIds.itinerary_time).performClick();
        // 3_600_000 ms is one hour, so the date offered lies an hour behind the real clock; false
        // means the picker kept it out.
        assertFalse(SingleDateAndTimePickerDialog.shown.choose(new Date(System.currentTimeMillis() - 3_600_000L)));
        assertEquals(shown, text(ViewIds.itinerary_time));
        assertTrue(SingleDateAndTimePickerDialog.shown.choose(ItineraryTest.WEDNESDAY_10H));

        // leave at 10:00: every route leaves from 10:00 on, the first with the 10:00 trip of line A
        search.performClick();
        idle(2000);
        // Zero-padded HH:mm strings sort as times do, so first() is the earliest start of all
        // routes.
        assertEquals("10:00", times(true).first());
        screen.findViewById(ViewIds.is_time_arrival).performClick();
        search.performClick();
        idle(2000);
        // arrive by 10:00: every route is there by 10:00, so leaves before
        assertTrue(times(false).last(), times(false).last().compareTo("10:00") <= 0);
        // Strictly before, since a trip lasts minutes: in ItineraryTest's timetable the 10:00
        // departure reaches Capitole at 10:04.
        assertTrue(times(true).last().compareTo("10:00") < 0);
    }

    /** The start (or end) times of the routes shown, sorted. */
    private java.util.TreeSet<String> times(boolean start) {
        java.util.TreeSet<String> times = new java.util.TreeSet<>();
        for (fr.torrolix.catp.repo.model.ItineraryResponse r : routes().items) {
            java.util.List<fr.torrolix.catp.repo.model.Itinerary> legs = r.getItinerary();
            times.add(hhmm(start ? legs.get(0).getStartTime() : legs.get(legs.size() - 1).getEndTime()));
        }
        // On an empty set, first() or last() would throw NoSuchElementException; this assertion
        // fails plainly instead.
        assertFalse(times.isEmpty());
        return times;
    }

    /** The field opens the search; the search answers with the place. */
    private void chosen(int field, GenericAddress place) {
        screen.findViewById(field).performClick();
        // The click starts the search screen for a result. Robolectric records that intent instead
        // of running it, and receiveResult hands back RESULT_OK with the place under poi_address,
        // as if it had been picked.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("poi_address", place));
    }

    private ItineraryListAdapter routes() {
        return (ItineraryListAdapter) ((RecyclerView) screen.findViewById(ViewIds.itinerary_all_results)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String hhmm(long d) {
        // A new formatter is made on each call, as SimpleDateFormat holds mutable state. The fixed
        // zone makes a 10:00 Paris departure read 10:00 whatever the JVM's default zone.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("HH:mm");
        f.setTimeZone(java.util.TimeZone.getTimeZone("Europe/Paris"));   // the network's zone
        return f.format(d);
    }

    private static void idle(long ms) throws InterruptedException {
        // Robolectric's main looper is paused, so its time must be pushed. Each round advances it
        // 50 ms and runs the tasks due, then sleeps 50 ms of real time so background replies can
        // post back; idle(1500) makes about 30 rounds.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
