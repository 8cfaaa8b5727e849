/*
 * Gives a translator its InfoApi by writing the public field directly, which replaces any value
 * set earlier.
 */
package app.contact;

import fr.torrolix.grandlac.ui.contact.ContactTranslator;

import app.repo.InfoApi;

/**
 * Sets ContactTranslator's InfoApi dependency.
 */
public final class ContactTranslatorBinder {
    public static void bindData(ContactTranslator translator, InfoApi data) {
        translator.infoApi = data;
    }
}
