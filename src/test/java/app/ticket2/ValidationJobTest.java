/*
 * Validates a ticket from start to finish. A QR picture is generated with ZXing, and its file path
 * is placed in a system property before sign-in. Camera permission is granted, and after sign-in
 * the action on the single-trip ticket's row is tapped. The test expects the presentation activity
 * with the ticket's name and a validity text; back in the wallet, the row's status must read in
 * use and no scanner fragment may remain. Native graphics mode makes Robolectric run real Android
 * graphics code, so images carry real pixels.
 */
package app.ticket2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.mticketsdk.ui.TicketPresentationActivity;

/** Validating a ticket from the app's start, signed in: the camera reads the bus's code, the ticket is shown, then in use. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValidationJobTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Test
    public void aScannedCodeValidatesTheTicketWhichIsShownThenInUse() throws Exception {
        System.setProperty("camerakit.picture", qrPicture("123+1").getPath());
        driver.grant(Manifest.permission.CAMERA);
        driver.signIn();
        driver.waitFor(2000);
        // The name's view sits two levels below its row, so two getParent calls reach the row that
        // holds the action button and the status.
        View row = (View) driver.findText("Ticket 1 voyage").getParent().getParent();
        driver.tap(row.findViewById(R.id.walletui_ticket_action));
        driver.waitFor(2000);
        assertTrue(driver.dump(), driver.current() instanceof TicketPresentationActivity);
        assertEquals("Ticket 1 voyage", ((TextView) driver.find("mts_ticket_name")).getText().toString());
        assertTrue(((TextView) driver.find("mts_ticket_validity")).getText().toString().startsWith("Valid until "));
        driver.back();
        driver.waitFor(2000);
        row = (View) driver.findText("Ticket 1 voyage").getParent().getParent();
        assertEquals(driver.dump(), "In use", ((TextView) row.findViewById(R.id.walletui_ticket_status)).getText().toString());
        assertFalse(driver.dump(), driver.dump().contains("QRCodeScannerFragment"));   // the camera closed with its screen
    }

    /** A picture of the QR code a bus shows. */
    private static File qrPicture(String code) throws Exception {
        // encode returns a 200 by 200 grid in which a set cell marks a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            // Each set cell becomes a black pixel and each clear cell a white one, so the image
            // matches the grid pixel for pixel.
            for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The file is deleted when the JVM exits.
        File file = File.createTempFile("bus-code", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
