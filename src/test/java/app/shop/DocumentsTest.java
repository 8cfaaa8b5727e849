package app.shop;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** My documents, from the ticket drawer: the documents each product needs with their status from the server; a document of two
 *  pages taken with the camera and cropped becomes one PDF, is sent, and is then being checked. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    private String openDocuments() throws Exception {
        driver.step("drawer");
        driver.step("tap navigationDrawerSubItemDocument");
        driver.waitFor(1500);
        driver.step("tap-text Abonnement jeune annuel");
        return driver.dump();
    }

    @Test
    public void aSentDocumentIsBeingChecked() throws Exception {
        driver.signIn();
        String documents = openDocuments();
        assertTrue(documents, documents.contains("DocumentFragment") && documents.contains("txtDocumentName MaterialTextView \"Pièce d'identité\"")
                && documents.contains("txtExpiredDate MaterialTextView \"Expires in") && documents.contains("txtDocumentName MaterialTextView \"Certificat de scolarité\""));
        assertTrue(documents, !documents.contains("Being checked"));
        // the status banner above the list: its text not in the banner's own colour
        android.view.ViewGroup banner = (android.view.ViewGroup) ((android.view.ViewGroup) driver.find("alertContainer")).getChildAt(0);
        assertTrue(documents, ((android.widget.TextView) banner.getChildAt(0)).getCurrentTextColor() != ((android.graphics.drawable.ColorDrawable) banner.getBackground()).getColor());
        driver.step("tap btnAddDocument 2");   // the school certificate, still to send
        driver.waitFor(1000);
        for (int page = 0; page < 2; page++) {   // two pictures from the camera, each cropped
            driver.step("tap pdf_add_page");
            driver.cameraPicture();
        }
        String pages = driver.dump();
        assertTrue(pages, pages.contains("PdfDocumentActivity") && pages.contains("\"Page 2\""));
        driver.step("tap pdf_generate");
        driver.waitFor(1000);
        File[] pdfs = AppDriver.context().getCacheDir().listFiles((dir, name) -> name.startsWith("DT-SCHOOL_") && name.endsWith(".pdf"));
        assertTrue(driver.dump(), pdfs != null && pdfs.length == 1);
        String pdf = new String(java.nio.file.Files.readAllBytes(pdfs[0].toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Count 2") && pdf.endsWith("%%EOF\n"));
        driver.step("tap btnUpload");
        driver.waitFor(2000);
        String after = driver.dump();
        assertTrue(after, after.contains("Being checked"));
    }
}
