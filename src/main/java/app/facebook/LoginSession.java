package app.facebook;

import com.google.firebase.auth.FacebookAuthProvider;

import fr.torrolix.ticket.common.model.User;

import app.credential.LoginCredential;
import app.credential.LoginProvider;

/**
 * [LoginCredential] made from a Facebook access token. Facebook gives no profile here, so the user
 * is empty until the ticket server fills it.
 */
public final class LoginSession extends LoginCredential {
    public final String accessToken;

    public LoginSession(String accessToken) {
        super(LoginProvider.FACEBOOK, FacebookAuthProvider.getCredential(accessToken), new User());
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        return "LoginSession(FACEBOOK)";
    }
}
