package wd;

import android.content.Context;

import fr.torrolix.ticket.service.model.History;

import h3.PdfFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps each order's invoice PDF in the app's files, named after the order, so it opens again
 * without the network.
 */
public final class PdfFileHelper {

    /** The invoice file of this order; it may not exist yet. Null without an order. */
    public static PdfFile findPdfFile(History history, Context context) {
        if (history == null || history.getOrderId() == null) return null;
        return new PdfFile(new File(invoiceDir(context), history.getOrderId() + ".pdf"));
    }

    /** Writes the stream as the order's invoice and closes it; null without an order. */
    public static PdfFile savePdfFile(InputStream input, History history, Context context) throws IOException {
        PdfFile pdfFile = findPdfFile(history, context);
        if (pdfFile == null) {
            input.close();
            return null;
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(pdfFile.getFile())) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            pdfFile.getFile().delete();
            throw e;
        }
        return pdfFile;
    }

    private static File invoiceDir(Context context) {
        File dir = new File(context.getFilesDir(), "invoices");
        dir.mkdirs();
        return dir;
    }
}
