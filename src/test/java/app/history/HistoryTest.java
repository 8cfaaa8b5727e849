package app.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.torrolix.catp.AppDriver;
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity;

/** My purchases from the start, signed in: the server's paid order of the account with its date, items and total, and its invoice opened as a PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void listsTheOrdersAndOpensAnInvoice() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_last_purchases");
        driver.waitFor(2000);
        assertNotNull(driver.dump(), driver.findText("€15.60"));   // order O-1: a ticket and a carnet
        assertFalse(driver.dump(), ((TextView) driver.find("date_of_transaction")).getText().toString().isEmpty());
        assertNotNull(driver.dump(), driver.findText("Ticket 1 voyage"));
        assertNotNull(driver.dump(), driver.findText("Carnet 10 voyages"));
        driver.step("tap btn_download_facture");
        driver.waitFor(3000);
        assertTrue(log.toString(), driver.current() instanceof PdfActivity);
    }
}
