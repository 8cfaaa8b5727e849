package gdpr;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Actions of the privacy notice screen.
 */
public abstract class GDPRAction {
    public GDPRAction() {
    }

    public GDPRAction(DefaultConstructorMarker marker) {
        this();
    }

    // asks for the notice page
    public static final class Init extends GDPRAction {
        public Init() {
            super((DefaultConstructorMarker) null);
        }
    }

    // the page's PDF link was opened
    public static final class DownloadPdf extends GDPRAction {
        public final String link;

        public DownloadPdf(String link) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(link, "link");
            this.link = link;
        }

        public final String getLink() {
            return this.link;
        }
    }

    // the PDF could not be fetched (for example the storage permission was refused)
    public static final class DownloadPdfFail extends GDPRAction {
        public final String message;

        public DownloadPdfFail(String message) {
            super((DefaultConstructorMarker) null);
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }
}
