/*
 * Models the login-flow states as nested subclasses, each carrying what that step needs:
 * credentials entered in a Prompt, a LoginSession, a Google credential, a phone-verification
 * token, or the logged-in User. Dismissed carries no data and offers a shared instance.
 */
package app.login;

import android.content.Context;

import fr.torrolix.ticket.common.model.User;

import app.google.GoogleAuthCredential;

import app.facebook.LoginSession;

/**
 * States of the login flow.
 */
public abstract class LoginState {

    public LoginState() {
    }

    public static final class Prompt extends LoginState {
        /**
         * Holding the Context keeps it reachable for as long as this state is referenced.
         */
        public final Context context;
        public final String username;
        public final String password;

        /**
         * Only context is checked for null; password may be null, which validatePassword reports
         * as empty.
         */
        public Prompt(Context context, String username, String password) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.username = username;
            this.password = password;
        }

        public final Context getContext() {
            return this.context;
        }

        public final String getUsername() {
            return this.username;
        }

        public final String getPassword() {
            return this.password;
        }
    }

    public static final class LoginWrapped extends LoginState {
        public final LoginSession wrapper;

        public LoginWrapped(LoginSession loginWrapper) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginWrapper, "loginWrapper");
            this.wrapper = loginWrapper;
        }

        public final LoginSession getWrapper() {
            return this.wrapper;
        }
    }

    public static final class GoogleLogin extends LoginState {
        public final GoogleAuthCredential googleCredential;

        public GoogleLogin(GoogleAuthCredential loginWrapper) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginWrapper, "loginWrapper");
            this.googleCredential = loginWrapper;
        }

        public final GoogleAuthCredential getGoogleCredential() {
            return this.googleCredential;
        }
    }

    public static final class PhoneVerification extends LoginState {
        public final String token;
        public final String phoneNumber;
        public final boolean rememberMe;

        /**
         * Parameters come in the order token, rememberMe, phoneNumber, which differs from the
         * field order, so positional callers must follow this signature; token and phoneNumber
         * must be non-null.
         */
        public PhoneVerification(String token, boolean rememberMe, String phoneNumber) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.token = token;
            this.rememberMe = rememberMe;
            this.phoneNumber = phoneNumber;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getToken() {
            return this.token;
        }

        public final boolean getRememberMe() {
            return this.rememberMe;
        }
    }

    public static final class LoggedIn extends LoginState {
        public final User user;

        /**
         * A logged-in state carries a non-null User, enforced here.
         */
        public LoggedIn(User user) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }

        public final User getUser() {
            return this.user;
        }
    }

    public static final class Dismissed extends LoginState {
        /**
         * Shared instance; the public constructor still allows separate ones, so test with
         * instanceof.
         */
        public static final Dismissed instance = new Dismissed();

        public Dismissed() {
            super();
        }
    }

}
