package contactmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * States of the contact screen: the contact details, or why they could not be loaded.
 */
public abstract class ContactModel {
    public ContactModel() {
    }

    public ContactModel(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Contact extends ContactModel {
        public final fr.torrolix.catp.repo.model.Contact contact;

        public Contact(fr.torrolix.catp.repo.model.Contact contact) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(contact, "contact");
            this.contact = contact;
        }

        public final fr.torrolix.catp.repo.model.Contact getContact() {
            return this.contact;
        }
    }

    // the network cannot be reached
    public static final class NoNetwork extends ContactModel {
        public NoNetwork() {
            super((DefaultConstructorMarker) null);
        }
    }

    // the request failed on the way (timeout, socket)
    public static final class Error extends ContactModel {
        public Error() {
            super((DefaultConstructorMarker) null);
        }
    }

    // any other failure, with its message (may be null)
    public static final class ErrorMessage extends ContactModel {
        public final String message;

        public ErrorMessage(String message) {
            super((DefaultConstructorMarker) null);
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }
}
