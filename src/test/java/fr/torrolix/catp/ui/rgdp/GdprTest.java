package fr.torrolix.catp.ui.rgdp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import stubs.transit.TransitServer;

/** The privacy notice from the drawer: with the server down its PDF download fails with the app's message;
 *  once the server answers, the PDF is stored in app storage and shown. */
@RunWith(RobolectricTestRunner.class)
public class GdprTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void failedDownloadShowsTheMessageThenThePdfIsShown() throws Exception {
        AppDriver.startServers();
        TransitServer.clock = Clock.fixed(Instant.parse("2025-06-01T10:00:00Z"), ZoneOffset.UTC);   // no promotion
        assertTrue(driver.launch());
        driver.waitFor(3000);
        driver.tap(driver.find("checkbox"));   // the terms asked at the first start
        driver.tap(driver.find("tv_ok"));

        TransitServer.filesDown = true;
        driver.step("tap-text Navigate up");
        driver.step("scroll Données personnelles");
        driver.step("tap-text Données personnelles");
        driver.waitFor(1500);
        assertTrue(log.toString(), driver.current() instanceof GDPRActivity);
        assertNotNull(driver.dump(), driver.findText("An error occurred."));
        driver.back();
        driver.back();

        TransitServer.filesDown = false;
        driver.step("tap-text Navigate up");
        driver.step("scroll Données personnelles");
        driver.step("tap-text Données personnelles");
        driver.waitFor(1500);
        assertEquals(View.VISIBLE, driver.find("pdf_view").getVisibility());
        File stored = new File(AppDriver.app().getFilesDir(), "pdf");
        assertArrayEquals(Files.readAllBytes(new File("stubs/stubs/transit/data/files/docs/info-rgpd.pdf").toPath()), Files.readAllBytes(stored.toPath()));
    }
}
