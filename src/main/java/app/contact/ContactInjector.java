/*
 * Assigns the ContactApi straight to the translator's contactRepository field; nothing else is
 * set.
 */
package app.contact;

import app.api.ContactApi;
import fr.torrolix.catp.ui.contact.ContactTranslator;

/**
 * Sets the transit ContactTranslator's ContactApi dependency.
 */
public final class ContactInjector {
    public static void bindContact(ContactTranslator translator, ContactApi repository) {
        translator.contactRepository = repository;
    }
}
