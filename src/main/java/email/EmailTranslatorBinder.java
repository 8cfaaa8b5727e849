/*
 * Supplies a UserApi to an EmailModificationTranslator by assigning its public userRepository
 * field directly.
 */
package email;

import app.repo.UserApi;

import fr.torrolix.grandlac.ui.settings.email.EmailModificationTranslator;

public final class EmailTranslatorBinder {
  public static void bind(EmailModificationTranslator instance, UserApi userApi) {
    instance.userRepository = userApi;
  }
}
