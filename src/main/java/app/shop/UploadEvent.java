/*
 * Defines the events that upload work can emit, as subclasses of one abstract base built through
 * the marker constructor. Payload-carrying events check their non-null arguments with Kotlin
 * intrinsics and expose them through getters. Some events keep nothing of what they are given, so
 * consumers must tell them apart by class alone.
 */
package app.shop;

import fr.torrolix.ticket.common.model.products.ShopItem;
import fr.torrolix.ticket.service.model.SubmissionResponse;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UploadEvent {
    public UploadEvent() {}

    /**
     * The marker is ignored; subclasses pass null to reach this constructor.
     */
    public UploadEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Empty extends UploadEvent {
        public Empty() {
            super(null);
        }
    }

    public static final class Loading extends UploadEvent {
        /**
         * A shared instance, but because the constructor is public, other Loading objects can
         * still be created, so comparing against INSTANCE by identity is not enough.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() { super(null); }
    }

    public static final class Selection extends UploadEvent {
        /**
         * Selection has no constructor of its own, and its fields are public and mutable. They
         * stay null until someone assigns them, so both getters can return null.
         */
        public List<String> uploadIds;
        public ShopItem shopItem;

        public final List<String> getUploadIds() {
            return uploadIds;
        }

        public final ShopItem getShopItem() {
            return shopItem;
        }
    }

    public static final class Message extends UploadEvent {
        /**
         * The message is neither checked nor stored, so this event carries no text.
         */
        public Message(String message) {
            super(null);
        }
    }

    public static final class FileUpload extends UploadEvent {
        public final String fileName;
        public final String uriFile;

        public FileUpload(String uriFile, String fileName) {
            super(null);
            // Only uriFile is checked; fileName may be null, and getFileName then returns null.
            Intrinsics.checkNotNullParameter(uriFile, "uriFile");
            this.uriFile = uriFile;
            this.fileName = fileName;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public final String getUriFile() {
            return this.uriFile;
        }
    }

    public static final class Submitted extends UploadEvent {
        public final SubmissionResponse submission;

        public Submitted(SubmissionResponse submission) {
            super(null);
            Intrinsics.checkNotNullParameter(submission, "submission");
            this.submission = submission;
        }

        public final SubmissionResponse getSubmission() {
            return this.submission;
        }
    }

    public static final class Error extends UploadEvent {
        /**
         * Error and Failed have the same shape, so consumers can tell them apart only by their
         * class.
         */
        public final Throwable throwable;

        public Error(Throwable throwable) {
            super(null);
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }
    }

    public static final class Failed extends UploadEvent {
        public final Throwable throwable;

        public Failed(Throwable throwable) {
            super(null);
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }
    }

    public static final class Fault extends UploadEvent {
        public Fault(Throwable throwable) {
            super(null);
            // The throwable is checked for null but not kept, so a Fault event cannot report its
            // cause.
            Intrinsics.checkNotNullParameter(throwable, "throwable");
        }
    }

    public static final class Products2 extends UploadEvent {
        public final List<ShopItem> products;

        public Products2(List<ShopItem> products) {
            super(null);
            Intrinsics.checkNotNullParameter(products, "products");
            // The product list is stored as given, without a copy.
            this.products = products;
        }

        public final List<ShopItem> getProducts() {
            return this.products;
        }
    }

    public static final class Flagged extends UploadEvent {
        public final boolean flag;

        public Flagged(boolean flag) {
            super(null);
            // The flag is a primitive value, so no null check is needed.
            this.flag = flag;
        }

        public final boolean getFlag() {
            return this.flag;
        }
    }
}
