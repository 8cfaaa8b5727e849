package ui.pdf;

import android.net.Uri;

import fr.torrolix.ticket.common.model.Document;

import java.util.List;

/**
 * What the page-assembly screen shows.
 */
public abstract class PdfUiState {

    // Write these pages as the document's PDF.
    public static final class Generate extends PdfUiState {
        private final List<Uri> uris;
        private final Document document;

        public Generate(List<Uri> uris, Document document) {
            this.uris = uris;
            this.document = document;
        }

        public List<Uri> getUris() {
            return uris;
        }

        public Document getDocument() {
            return document;
        }
    }

    // The document, as JSON, now points at its PDF: hand it back.
    public static final class Done extends PdfUiState {
        private final String json;

        public Done(String json) {
            this.json = json;
        }

        public String getJson() {
            return json;
        }
    }
}
