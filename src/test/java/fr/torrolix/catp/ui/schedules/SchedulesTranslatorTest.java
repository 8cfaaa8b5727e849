package fr.torrolix.catp.ui.schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.schedules.ScheduleNavState;
import app.schedules.ScheduleUiState;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.repo.model.Schedule;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.schedules.SchedulesActivity.Companion.TripDirection;

/** The timetable rules: each date gets that day's departures; a day without service gets none. */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTranslatorTest {
    @BeforeClass
    public static void servers() {
        AppDriver.startServers();
    }

    /** The departure times of a line at Capitole on a date, as the screen's translator gives them. */
    private static List<String> times(String lineId, String date) {
        SchedulesTranslator translator = BaseTranslator.factory.create(SchedulesTranslator.class);
        // Expanded(true), the station, Expanded(false); then the station's lines
        List<ScheduleUiState> found = translator.loadStation("Capitole").toList().blockingGet();
        translator.loadLines(((ScheduleUiState.StationDetail) found.get(1)).getStation()).blockingLast();
        ScheduleUiState state = translator.loadSchedule(new ScheduleNavState.LineSchedule(lineId, date, TripDirection.ALLER)).blockingLast();
        assertTrue(state.toString(), state instanceof ScheduleUiState.Schedule2);
        List<String> times = new ArrayList<>();
        for (Schedule s : ((ScheduleUiState.Schedule2) state).getSchedule().getSchedule()) times.add(s.getTime());
        return times;
    }

    @Test
    public void eachDateGetsThatDaysTimes() {
        // line A leaves its first stop every 15 min from 06:00 on weekdays, every 20 min from 07:00
        // on Saturdays, every 30 min from 08:00 on Sundays; Capitole is 4 min down the line
        List<String> monday = times("A", "2026-12-21");
        List<String> saturday = times("A", "2026-12-19");
        List<String> sunday = times("A", "2026-12-20");
        assertEquals(List.of("06:04", "06:19", "06:34"), monday.subList(0, 3));
        assertEquals(61, monday.size());
        assertEquals(List.of("07:04", "07:24"), saturday.subList(0, 2));
        assertEquals(List.of("08:04", "08:34"), sunday.subList(0, 2));
    }

    @Test
    public void aDayWithoutServiceHasNoTimes() {
        // line B runs no bus on Sundays
        assertTrue(times("B", "2026-12-20").isEmpty());
        assertEquals("06:38", times("B", "2026-12-21").get(0));
    }
}
