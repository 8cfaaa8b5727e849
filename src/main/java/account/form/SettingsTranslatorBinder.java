/*
 * Injects a UserApi into a SettingsMainTranslator by assigning its userRepository field directly.
 */
package account.form;

import fr.torrolix.grandlac.ui.settings.SettingsMainTranslator;

import app.repo.UserApi;

public final class SettingsTranslatorBinder {
    public static void bindDependency(SettingsMainTranslator translator, UserApi userApi) {
        translator.userRepository = userApi;
    }
}
