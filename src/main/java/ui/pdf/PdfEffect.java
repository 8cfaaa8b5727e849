package ui.pdf;

import android.net.Uri;

import fr.torrolix.ticket.common.model.Document;

import java.util.List;

/**
 * What the page-assembly screen asks of its translator.
 */
public abstract class PdfEffect {

    // The pages are chosen: make them one PDF for the document.
    public static final class Generate extends PdfEffect {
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

    // The PDF is written; path is the document (as JSON) that now points at it.
    public static final class Saved extends PdfEffect {
        private final String path;

        public Saved(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
