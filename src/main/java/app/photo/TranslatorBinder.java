/*
 * Injects the user API into a photo translator by setting its field directly, and a later call
 * replaces the earlier one.
 */
package app.photo;

import app.repo.UserApi;

import fr.torrolix.grandlac.ui.photo.PhotoTranslator;

public final class TranslatorBinder {

    public static void bind(PhotoTranslator translator, UserApi userRepository) {

        translator.userRepository = userRepository;
    }
}
