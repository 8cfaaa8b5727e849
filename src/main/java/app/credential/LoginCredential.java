package app.credential;

import com.google.firebase.auth.AuthCredential;

import fr.torrolix.ticket.common.model.User;

/**
 * A third-party sign-in: the provider, its Firebase credential and the user it describes.
 */
public class LoginCredential {
    public final LoginProvider loginProvider;
    public final AuthCredential authCredential;
    public final User user;

    public LoginCredential(LoginProvider loginProvider, AuthCredential authCredential, User user) {
        this.loginProvider = loginProvider;
        this.authCredential = authCredential;
        this.user = user;
    }

    public final LoginProvider getLoginProvider() {
        return loginProvider;
    }

    public final AuthCredential getAuthCredential() {
        return authCredential;
    }

    public final User getUser() {
        return user;
    }
}
