/*
 * Each screen state is a subclass of this abstract base. Every subclass passes a null marker to
 * the DefaultConstructorMarker constructor, which only forwards to the no-arg one. PdfUrl and
 * PdfFile reject a null string when they are built. DownloadFailed and Error accept a null
 * throwable.
 */
package gdpr;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * States of the privacy notice screen.
 */
public abstract class GDPRUiModel {
    public GDPRUiModel() {
    }

    /**
     * The marker is never read; this constructor exists only to forward to the no-arg one.
     */
    public GDPRUiModel(DefaultConstructorMarker marker) {
        this();
    }

    // the notice page to load
    public static final class PdfUrl extends GDPRUiModel {
        public final String url;

        public PdfUrl(String url) {
            super((DefaultConstructorMarker) null);
            // Throws at construction when url is null, so a PdfUrl never holds null.
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    // the downloaded PDF, by its path
    public static final class PdfFile extends GDPRUiModel {
        public final String path;

        public PdfFile(String path) {
            super((DefaultConstructorMarker) null);
            // Throws at construction when path is null, just as PdfUrl does for its url.
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
        }

        public final String getPath() {
            return this.path;
        }
    }

    public static final class DownloadFailed extends GDPRUiModel {
        public final Throwable throwable;

        /**
         * No null check here, so getThrowable can return null.
         */
        public DownloadFailed(Throwable throwable) {
            super((DefaultConstructorMarker) null);
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }
    }

    public static final class Error extends GDPRUiModel {
        public final Throwable throwable;

        /**
         * Like DownloadFailed, this stores the throwable without checking for null.
         */
        public Error(Throwable throwable) {
            super((DefaultConstructorMarker) null);
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }
    }

    public static final class Loading extends GDPRUiModel {
        public final boolean loading;

        /**
         * The parameter isLoading is stored in the field loading and read back through
         * isLoading().
         */
        public Loading(boolean isLoading) {
            super((DefaultConstructorMarker) null);
            this.loading = isLoading;
        }

        public final boolean isLoading() {
            return this.loading;
        }
    }
}
