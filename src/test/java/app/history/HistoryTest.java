package app.history;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.torrolix.catp.AppDriver;
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity;

/** My purchases from the start, signed in: the server's paid order of the account, and its invoice opened as a PDF. */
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
        driver.step("tap btn_download_facture");
        driver.waitFor(3000);
        assertTrue(log.toString(), driver.current() instanceof PdfActivity);
    }
}
