package resetpassword;

import fr.torrolix.grandlac.ui.resetpassword.ResetPasswordTranslator;

import app.repo.UserApi;

public final class ResetPasswordBinder {

    // Injects the user API into the translator.
    public static void bindCallback(ResetPasswordTranslator resetPasswordTranslator, UserApi userApi) {
        // Plain field assignment that replaces any API the translator already held.
        resetPasswordTranslator.userApi = userApi;
    }
}
