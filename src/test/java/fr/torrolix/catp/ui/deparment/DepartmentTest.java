package fr.torrolix.catp.ui.deparment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.UserPreferences;
import app.regions.Department;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.ui.home.HomeActivity;
import fr.torrolix.catp.ui.trafficinfos.AlertsTest;
import stubs.transit.TransitServer;

/** The multi-department build (values-mcc999): the first start asks for a department; one whose feed has
 *  no stations is refused with the app's message, the served one is stored and home opens, naming it;
 *  its alerts list the lines, the department's and a line's switches go on and off and are read back
 *  from the push server; the drawer then names it and opens the choice again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class DepartmentTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    private void choose(String name) throws Exception {
        driver.step("tap btnSelect");
        driver.step("tap-text " + name);
        driver.waitFor(1500);
    }

    /** From home: the traffic info's "Gérer mes alertes", the steps played there, its dump; then home again. */
    private String alerts(String... steps) throws Exception {
        driver.openMenu("Info trafic");
        driver.step("tap btn_manage_alert");
        driver.waitFor(3000);
        for (String step : steps) driver.step(step);
        String screen = driver.dump();
        driver.back();
        driver.back();
        driver.waitFor(1000);
        return screen;
    }

    @Test
    public void departmentWithoutStationsIsRefusedAndTheServedOneStored() throws Exception {
        AppDriver.startServers();
        TransitServer.clock = Clock.fixed(Instant.parse("2025-06-01T10:00:00Z"), ZoneOffset.UTC);   // no promotion
        assertTrue(driver.launch());
        driver.waitFor(3000);
        assertTrue(log.toString(), driver.current() instanceof DepartmentActivity);

        choose("Ariège");
        assertTrue(driver.current() instanceof DepartmentActivity);
        assertNotNull(driver.dump(), driver.findText("Aucun arrêt n'est disponible pour ce département."));
        assertEquals(Department.UNKNOWN, UserPreferences.INSTANCE.getDepartment());
        driver.back();

        choose("Haute-Garonne");
        assertTrue(log.toString(), driver.current() instanceof HomeActivity);
        driver.tap(driver.find("checkbox"));   // the department's terms, asked at the first start
        driver.tap(driver.find("tv_ok"));
        assertEquals(Department.HAUTE_GARONNE, UserPreferences.INSTANCE.getDepartment());
        assertEquals("Haute-Garonne", ((TextView) driver.find("departmentName")).getText().toString());

        // the department's switch and line A's on, then read back from the push server, then both off
        String on = "btn_switch SwitchCompat \"Recevoir les alertes trafic\" [on]";
        String screen = alerts("tap btn_switch", "wait 3000", "tap btn_switch_item", "wait 3000");
        assertTrue(screen, screen.contains(on) && AlertsTest.alert(screen, "A", true));
        screen = alerts();
        assertTrue(screen, screen.contains(on) && AlertsTest.alert(screen, "A", true) && AlertsTest.alert(screen, "B", false));
        alerts("tap btn_switch", "wait 3000", "tap btn_switch_item", "wait 3000");
        screen = alerts();
        assertTrue(screen, screen.contains(on.replace("[on]", "[off]")) && AlertsTest.alert(screen, "A", false));

        driver.step("tap-text Navigate up");

        driver.step("scroll Département: Haute-Garonne");

        driver.step("tap-text Département: Haute-Garonne");
        driver.waitFor(500);
        assertTrue(driver.current() instanceof DepartmentActivity);
        assertTrue(driver.find("imgDept31").isSelected());
    }
}
