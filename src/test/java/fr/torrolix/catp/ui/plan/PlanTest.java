package fr.torrolix.catp.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import plan.MapViewerFragment;
import stubs.transit.TransitServer;

/** The maps from the drawer: the network tab lists the server's network map; its download stores the file
 *  once in app storage, and each later open shows the stored file without asking the server again. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));
    private static final String FILE = "files/plans/plan-reseau.pdf";

    private void openNetworkMap() throws Exception {
        driver.step("tap-text Plan du réseau");
        driver.waitFor(500);
        MapViewerFragment viewer = (MapViewerFragment) ((PlanActivity) driver.current()).getSupportFragmentManager().findFragmentByTag("TAG_MVF");
        assertNotNull(driver.dump(), viewer);
        assertEquals("plan-reseau.pdf", ((TextView) driver.find("tv_map_viewer_name")).getText().toString());
    }

    @Test
    public void networkMapIsDownloadedOnceThenOpenedFromStorage() throws Exception {
        driver.home();
        driver.openMenu("Plans");
        assertTrue(log.toString(), driver.current() instanceof PlanActivity);
        showsTheLines();

        driver.step("tap img_plan_download");
        driver.waitFor(1500);
        assertEquals(Integer.valueOf(1), TransitServer.filesServed.get(FILE));
        assertEquals(View.VISIBLE, driver.find("group_network_downloaded").getVisibility());

        openNetworkMap();
        driver.back();
        openNetworkMap();
        assertEquals(Integer.valueOf(1), TransitServer.filesServed.get(FILE));
    }

    /** The two tabs and the network's maps stay when the screen is made again (as after a rotation). */
    @Test
    public void theTabsStayWhenTheScreenIsMadeAgain() throws Exception {
        driver.home();
        driver.openMenu("Plans");
        driver.recreate();
        showsTheLines();
    }

    /** The screen asks for the plan after a delay: waits for the lines as long as a slow machine needs. */
    private void showsTheLines() {
        for (int i = 0; i < 30 && driver.findText("Ligne A") == null; i++) driver.waitFor(500);
        assertNotNull(driver.dump(), driver.findText("Ligne A"));
    }
}
