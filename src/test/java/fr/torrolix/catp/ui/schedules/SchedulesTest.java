package fr.torrolix.catp.ui.schedules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** From the start: the drawer's schedules, a stop picked in the search, a line: that day's
 *  departures and the next ones; another date gives that date's; a day without service, none. */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {
    private final AppDriver driver = new AppDriver(System.out);

    @BeforeClass
    public static void servers() {
        AppDriver.startServers();
    }

    /** From the start to the home screen (promotion closed, terms accepted when asked), then a drawer item. */
    private void openFromDrawer(String item) throws Exception {
        assertTrue(driver.launch());
        play("wait 2000", "tap im_close", "wait 3000");
        if (driver.find("tv_ok") != null) play("tap checkbox", "tap tv_ok");
        play("tap-text Navigate up", "wait 500", "tap-text " + item, "wait 2000");
    }

    private String play(String... steps) throws Exception {
        for (String step : steps) driver.step(step);
        return driver.dump();
    }

    /** Whether the dump shows the view with that id showing that text. */
    private static boolean shows(String screen, String id, String text) {
        return Pattern.compile("\n  " + id + " \\w+ \"" + Pattern.quote(text) + "\"").matcher(screen).find();
    }

    /** The first morning hour of line A at Capitole (4 min from its first stop) on a day of that type. */
    private static String firstHour(DayOfWeek day) {
        return day == DayOfWeek.SATURDAY ? "07" : day == DayOfWeek.SUNDAY ? "08" : "06";
    }

    @Test
    public void aStopsTimetableAndNextDepartures() throws Exception {
        openFromDrawer("Horaires");
        String screen = play("tap tv_station_name", "wait 1500", "type suggestionsEditText Capi", "wait 2500",
                "tap-text Capitole", "wait 3000", "tap spinner_select_line", "tap-text A : A", "wait 3000");
        assertTrue(screen, screen.contains("activity: fr.torrolix.catp.ui.schedules.SchedulesActivity"));
        assertTrue(screen, shows(screen, "tv_station_name", "Capitole"));
        // the next departures at the stop (lines A and B pass there)
        assertTrue(screen, shows(screen, "rv_circle_view", "A"));
        // today's morning departures from the server's timetable
        assertTrue(screen, shows(screen, "tv_hour", firstHour(LocalDate.now().getDayOfWeek())));
        assertTrue(screen, shows(screen, "tv_realtime", "04"));

        // another date, the coming Sunday: line A from 08:04; line B runs no bus on Sundays
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        screen = play("tap tv_select_date", "type datePicker " + sunday, "tap-text OK", "wait 3000");
        assertTrue(screen, shows(screen, "tv_hour", "08"));
        assertTrue(screen, shows(screen, "tv_realtime", "34"));
        screen = play("tap spinner_select_line", "tap-text B : B", "wait 3000");
        assertTrue(screen, shows(screen, "tv_erreur_text", "Aucun horaire sur cette période."));
        assertFalse(screen, screen.contains("tv_hour "));
    }

    /** A line without departures on the chosen day: the direction names that line's terminus. */
    @Test
    public void aDayWithoutDeparturesShowsTheSelectedLinesDirection() throws Exception {
        openFromDrawer("Horaires");
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        String screen = play("tap tv_station_name", "wait 1500", "type suggestionsEditText Capi", "wait 2500",
                "tap-text Capitole", "wait 3000", "tap spinner_select_line", "tap-text B : B", "wait 3000",
                "tap tv_select_date", "type datePicker " + sunday, "tap-text OK", "wait 3000");
        assertTrue(screen, shows(screen, "tv_erreur_text", "Aucun horaire sur cette période."));
        assertTrue(screen, shows(screen, "tv_direction", "Stade Ouest"));
    }
}
