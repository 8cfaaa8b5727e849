/*
 * Drives the app from a fresh launch to the home map and checks what the map shows against what
 * the started servers hold. The first test walks through the terms dialog, the stops, each
 * category filter on and off, a point's detail and a stop's departures. The second checks that
 * positioning stops while another screen is in front and runs again on return. texts() gathers the
 * shown, non-empty texts under a view in depth-first order, and count() and row() build on it;
 * departureMinutes() asks the transit server directly, so a shown time can be compared with its
 * answer.
 */
package fr.torrolix.catp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.AppConfig;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.PositioningManager;
import fr.torrolix.catp.AppDriver;
import stubs.ticket.TicketServer;
import stubs.transit.TransitServer;

/** The home map from the app's start: terms, the server's stops, a filter, a point, a stop's departures. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Before
    public void servers() {
        // Both servers are started before each test, so every launch finds them running.
        TransitServer.start();
        TicketServer.start();
    }

    @Test
    public void homeShowsTheStopsAndATappedStopItsNextDepartures() throws Exception {
        assertTrue(driver.launch());
        driver.waitFor(2000);
        // Tapping im_close moves on from the launch screen; home is checked for after the next
        // wait.
        driver.tap(driver.find("im_close"));
        driver.waitFor(3000);
        assertTrue(log.toString(), driver.current() instanceof HomeActivity);

        // first start: the terms, accepted only once the box is ticked
        View ok = driver.find("tv_ok");
        assertNotNull("terms dialog on first start", ok);
        assertTrue(((TextView) driver.find("wv_contenu")).getText().toString().contains("L'application donne les horaires"));
        // The OK button stays disabled until the box is ticked, and is enabled right after.
        assertFalse(ok.isEnabled());
        driver.tap(driver.find("checkbox"));
        assertTrue(ok.isEnabled());
        driver.tap(ok);
        // find returning null shows the dialog has closed.
        assertNull(driver.find("tv_ok"));

        // the map on the network's city centre, the server's stops on it; the categories as filters, only the stops chosen
        assertCentre(AppConfig.INSTANCE.getCityCenter().getLatitude(), AppConfig.INSTANCE.getCityCenter().getLongitude());
        for (String stop : new String[]{"Gare Centrale", "Capitole", "Jardin Royal", "Université", "Hôpital Nord", "Marché Victor", "Stade Ouest", "Zone Industrielle"})
            assertNotNull(stop, driver.findText(stop));
        // The checklist holds all four categories; the chip view shows only those turned on, at
        // first the stops alone.
        assertEquals(List.of("Arrêts", "Vélos", "Points de vente", "Parkings relais"), texts("mapFilterChecklist"));
        assertEquals(List.of("Arrêts"), texts("filterChipsView"));
        assertNull(driver.findText("Vélo Capitole"));

        // a filter shows its category's points, and hides them again
        driver.tap(row("Vélos"));
        driver.waitFor(1000);
        assertEquals(List.of("Arrêts", "Vélos"), texts("filterChipsView"));
        // Exactly one such label under the map means the point is drawn once, not duplicated by
        // the filter.
        assertEquals(1, count("Vélo Capitole"));

        // a point's detail
        driver.tap(driver.findText("Vélo Capitole"));
        driver.waitFor(1000);
        assertTrue(driver.find("view_poi_details_layout").isShown());
        // The description was loaded as Base64 data, so it is decoded and read as UTF-8, keeping
        // the accents, before matching.
        String html = new String(Base64.decode(shadowOf((WebView) driver.find("view_poi_description")).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Vélo Capitole") && html.contains("6 / 12"));
        // Opening the point recentres the map on its coordinates.
        assertCentre(43.6050, 1.4430);
        driver.tap(driver.find("poi_panel_close"));

        // Tapping the same row again turns the filter off, leaving the stops alone.
        driver.tap(row("Vélos"));
        driver.waitFor(1000);
        assertEquals(List.of("Arrêts"), texts("filterChipsView"));
        assertNull(driver.findText("Vélo Capitole"));

        // each other filter alone shows its own points, and hides them again
        for (String[] filter : new String[][]{{"Points de vente", "Agence Capitole"}, {"Parkings relais", "Parking Université"}}) {
            driver.tap(row(filter[0]));
            driver.waitFor(1000);
            assertEquals(List.of("Arrêts", filter[0]), texts("filterChipsView"));
            assertEquals(filter[1], 1, count(filter[1]));
            // Vélos stays off, so its point must not come back with another filter.
            assertNull(driver.findText("Vélo Capitole"));
            driver.tap(row(filter[0]));
            driver.waitFor(1000);
            assertNull(filter[1], driver.findText(filter[1]));
        }
        // The stops filter toggles too: off, Gare Centrale leaves the map, and on again it appears
        // once.
        driver.tap(row("Arrêts"));
        driver.waitFor(1000);
        assertNull(driver.findText("Gare Centrale"));
        driver.tap(row("Arrêts"));
        driver.waitFor(1000);
        assertEquals(1, count("Gare Centrale"));

        // a stop: its lines, their next departures as the server computes them, the traffic on them
        driver.tap(driver.findText("Capitole"));
        driver.waitFor(2000);
        assertEquals("Capitole", ((TextView) driver.find("tv_station_name")).getText().toString());
        // The list is read flat in screen order: entries 5 to 7 are line A, its direction and its
        // next time, and entries 8 and 9 are line B and its direction.
        List<String> lines = texts("recyclerView");
        assertEquals(lines.toString(), "A", lines.get(5));
        assertTrue(lines.get(6), List.of("Université", "Gare Centrale").contains(lines.get(6)));
        assertEquals("B", lines.get(8));
        assertTrue(lines.get(9), List.of("Stade Ouest", "Hôpital Nord").contains(lines.get(9)));
        // The shown time starts with its minutes, as in "7 min"; group 1 holds the number.
        Matcher shown = Pattern.compile("^(\\d+) min").matcher(lines.get(7));
        assertTrue(lines.get(7), shown.find());
        long minutes = Integer.parseInt(shown.group(1));   // one of the server's departures (the first may have left since)
        // The one-minute margin covers truncation at different moments: a departure shown as 8 min
        // may come to 7 here once a few seconds have passed.
        assertTrue(lines.get(7), departureMinutes("CAPI", "A").stream().anyMatch(m -> Math.abs(m - minutes) <= 1));
        assertNotNull(driver.find("iv_line_traffic"));
    }

    /** The device's position, followed on the map, is followed again once the map is back from another screen. */
    @Test
    public void positioningRunsAgainAfterAnotherScreen() throws Exception {
        // Both location permissions are granted before home opens, so positioning can start.
        driver.grant("android.permission.ACCESS_FINE_LOCATION");
        driver.grant("android.permission.ACCESS_COARSE_LOCATION");
        driver.home();
        // as the map does once it is centred on the device
        assertTrue(((HomeActivity) driver.current()).startPositioning());
        driver.openMenu("Info trafic");
        // With the traffic screen in front the positioning manager is stopped.
        assertFalse(PositioningManager.getInstance().isActive());
        driver.back();
        driver.waitFor(1000);
        assertTrue(log.toString(), driver.current() instanceof HomeActivity);
        // Back on home it must run again without another startPositioning call.
        assertTrue(PositioningManager.getInstance().isActive());
    }

    private void assertCentre(double latitude, double longitude) {
        GeoCoordinate centre = ((HomeActivity) driver.current()).getMap().getCenter();
        // Coordinates are compared to a millionth of a degree.
        assertEquals(latitude, centre.getLatitude(), 1e-6);
        assertEquals(longitude, centre.getLongitude(), 1e-6);
    }

    // the texts shown under a view, in screen order
    private List<String> texts(String idName) {
        List<String> into = new ArrayList<>();
        texts(driver.find(idName), into);
        return into;
    }

    private void texts(View v, List<String> into) {
        // A hidden view hides its whole subtree; empty texts are skipped, so only visible words
        // fill the list.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }

    private int count(String text) {
        List<String> all = texts("map_fragment");
        // Only exact matches count, so a label is not counted inside a longer one.
        return (int) all.stream().filter(text::equals).count();
    }

    // the filter checklist's row of a category
    private View row(String label) {
        // Each child of the checklist is one row; the first whose texts include the label is
        // returned, and when none does the test fails naming the label.
        ViewGroup list = (ViewGroup) driver.find("mapFilterChecklist");
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            texts(list.getChildAt(i), t);
            if (t.contains(label)) return list.getChildAt(i);
        }
        throw new AssertionError("no filter " + label);
    }

    // minutes to the line's next departure at the stop, from the stand-in server's answer
    private static List<Long> departureMinutes(String stop, String line) throws Exception {
        List<Long> minutes = new ArrayList<>();
        // The stream is closed by the try block once read.
        try (InputStream in = new URL(TransitServer.BASE + "feed/SIRI/getSIRIWithErrors.json?stopPoint=" + stop + "&max=20").openStream()) {
            for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("response").getAsJsonArray("realtime")) {
                // Departures of other lines are skipped.
                if (!line.equals(e.getAsJsonObject().get("lineRef").getAsString())) continue;
                // Pattern letter Z reads offsets written as +HHMM, such as +0200.
                OffsetDateTime at = OffsetDateTime.parse(e.getAsJsonObject().get("expectedDepartureTime").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
                // Seconds from now divided by 60 with integer division truncate: a departure 150 s
                // ahead gives 2, one that left 30 s ago gives 0.
                minutes.add((at.toEpochSecond() - System.currentTimeMillis() / 1000) / 60);
            }
        }
        return minutes;
    }
}
