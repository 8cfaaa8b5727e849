package contactmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Actions of the contact screen; InitContact asks for the network's contact details.
 */
public abstract class ContactAction {
    public ContactAction() {
    }

    public ContactAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class InitContact extends ContactAction {
        public InitContact() {
            super((DefaultConstructorMarker) null);
        }
    }
}
