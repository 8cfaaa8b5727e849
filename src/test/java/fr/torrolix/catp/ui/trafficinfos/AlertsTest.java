package fr.torrolix.catp.ui.trafficinfos;

import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** From the start: traffic info, my alerts, alerts on, line A's alert on; the screen opened again
 *  shows it on, from the settings and the push server. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    private final AppDriver driver = new AppDriver(System.out);

    private String play(String... steps) throws Exception {
        for (String step : steps) driver.step(step);
        return driver.dump();
    }

    /** Whether the dump shows the line's row with its switch on or off. */
    public static boolean alert(String screen, String line, boolean on) {
        return Pattern.compile("\n  tv_line \\w+ \"" + line + "\"\n  btn_switch_item \\w+ \\[" + (on ? "on" : "off") + "\\]").matcher(screen).find();
    }

    @Test
    public void aLineAlertIsSubscribedAndKept() throws Exception {
        driver.home();
        driver.openMenu("Info trafic");
        String screen = play("wait 1500",
                "tap btn_manage_alert", "wait 1000", "tap btn_switch", "wait 3000");
        assertTrue(screen, screen.contains("fragment: app.traffic.TrafficInfosFragment\n"));
        assertTrue(screen, screen.contains("btn_switch SwitchCompat \"Recevoir les alertes trafic\" [on]"));
        assertTrue(screen, alert(screen, "A", false));

        screen = play("tap btn_switch_item", "wait 3000");
        assertTrue(screen, alert(screen, "A", true));

        // closed and opened again: the choice is read back from the settings and the push server
        screen = play("back", "back", "wait 1000", "tap-text Navigate up", "wait 500", "tap-text Info trafic", "wait 3000",
                "tap btn_manage_alert", "wait 3000");
        assertTrue(screen, screen.contains("btn_switch SwitchCompat \"Recevoir les alertes trafic\" [on]"));
        assertTrue(screen, alert(screen, "A", true));
        assertTrue(screen, alert(screen, "B", false));
    }
}
