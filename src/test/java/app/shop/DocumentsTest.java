package app.shop;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager;
import fr.torrolix.catp.AppDriver;
import upload.UploadProgress;

/** My documents, from the ticket drawer: the documents each product needs with their status from the server; a document sent
 *  (as the screen sends it once its pages are made into a file) goes up with its progress and is then being checked. */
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
        driver.step("tap btnAddDocument");
        driver.waitFor(1000);
        String pages = driver.dump();
        assertTrue(pages, pages.contains("PdfDocumentActivity") && pages.contains("pdf_add_page"));
        driver.step("back");

        List<UploadProgress> sent = SessionManager.INSTANCE.uploadUserDocumentWithProgress(new File("stubs/data/camera/picture.png"), "DT-SCHOOL").toList().blockingGet();
        assertTrue(sent.toString(), sent.size() > 1 && sent.get(sent.size() - 1) instanceof UploadProgress.Done);
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_account");
        driver.waitFor(1000);
        String after = openDocuments();
        assertTrue(after, after.contains("Being checked"));
    }
}
