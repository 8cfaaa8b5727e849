/*
 * Injection helper that sets the user repository on a phone-modification translator.
 */
package app.phone;

import fr.torrolix.grandlac.ui.settings.phone.PhoneModificationTranslator;

import app.repo.UserApi;

public final class TranslatorBinder {

    public static void bind(PhoneModificationTranslator translator, UserApi userApi) {
        // Assigns the field directly and replaces any repository already set.
        translator.userRepository = userApi;
    }
}
