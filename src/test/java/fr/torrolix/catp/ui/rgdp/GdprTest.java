/*
 * Opens the privacy notice twice, first with the stub server's file requests failing, then with
 * them answered. It checks the error text, then the shown PDF and its stored copy.
 * TransitServer.filesDown is static and stays set until reset, so it must be cleared before the
 * second open.
 */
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
        driver.home();

        TransitServer.filesDown = true;
        driver.openMenu("Données personnelles");
        assertTrue(log.toString(), driver.current() instanceof GDPRActivity);
        assertNotNull(driver.dump(), driver.findText("An error occurred."));
        driver.back();
        driver.back();

        TransitServer.filesDown = false;
        driver.openMenu("Données personnelles");
        assertEquals(View.VISIBLE, driver.find("pdf_view").getVisibility());
        File stored = new File(AppDriver.app().getFilesDir(), "pdf");
        // Byte-for-byte equality with the stub's source file shows that the app stored exactly
        // what the server sent, under the name pdf in its files directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/stubs/transit/data/files/docs/info-rgpd.pdf").toPath()), Files.readAllBytes(stored.toPath()));
    }
}
