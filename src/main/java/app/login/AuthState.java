/*
 * Models authentication-flow states as nested subclasses that a consumer tells apart by type,
 * reading the payload carried by Challenge, SignedIn, Profiles, NetworkError, Failure and Toggle.
 * Idle, Start and Loading carry no data. SignedIn, Profiles and Failure reject null arguments,
 * while Challenge and NetworkError accept them.
 */
package app.login;

import fr.torrolix.ticket.common.model.User;

import java.util.List;

/**
 * States of the authentication flow.
 */
public abstract class AuthState {

    public AuthState() {
    }

    /**
     * States without fields are created fresh on each use, so compare them with instanceof, not by
     * reference.
     */
    public static final class Idle extends AuthState {
        public Idle() {
            super();
        }
    }

    public static final class Start extends AuthState {
        public Start() {
            super();
        }
    }

    public static final class Loading extends AuthState {
        public Loading() {
            super();
        }
    }

    public static final class Challenge extends AuthState {
        public final String challenge;

        /**
         * No null check is made here, unlike in SignedIn or Failure, so challenge may be null.
         */
        public Challenge(String str) {
            this.challenge = str;
        }

        public final String getChallenge() {
            return this.challenge;
        }
    }

    public static final class SignedIn extends AuthState {
        public final User user;

        public SignedIn(User user) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }

        public final User getUser() {
            return this.user;
        }
    }

    public static final class Finished extends AuthState {
        /**
         * A shared instance exists, but the public constructor allows others, so reference
         * equality with it is not guaranteed.
         */
        public static final Finished instance = new Finished();

        public Finished() {
            super();
        }
    }

    public static final class Profiles extends AuthState {
        public final String token;
        public final List<User> profiles;

        /**
         * The list is kept as given, not copied, so later changes by the caller show through
         * getProfiles; the cast only widens the declared element type.
         */
        public Profiles(String token, List<? extends User> profiles) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profiles, "profiles");
            this.token = token;
            this.profiles = (List<User>) profiles;
        }

        public final List<User> getProfiles() {
            return this.profiles;
        }

        public final String getToken() {
            return this.token;
        }
    }

    /**
     * No network: the login is not tried and the message says why.
     */
    public static final class NetworkError extends AuthState {
        public final String message;

        public NetworkError(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    public static final class Failure extends AuthState {
        public final String message;

        public Failure(String message) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    public static final class Toggle extends AuthState {
        public final boolean enabled;

        public Toggle(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }
    }

}
