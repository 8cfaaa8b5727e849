/*
 * Supplies a change-password translator with its user repository by writing the translator's
 * public field directly.
 */
package app.settings.password;

import fr.torrolix.grandlac.ui.settings.password.ChangePasswordTranslator;

import app.repo.UserApi;

public final class ChangePasswordBinder {

    public static void bindTranslator(ChangePasswordTranslator translator, UserApi userRepository) {
        translator.userRepository = userRepository;
    }
}
