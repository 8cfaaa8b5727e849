/*
 * Pairs a Firebase AuthCredential with the User built from a Google account, tagged with the
 * GOOGLE login provider.
 */
package app.google;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.auth.AuthCredential;

import fr.torrolix.ticket.common.model.User;

import app.credential.LoginCredential;
import app.credential.LoginProvider;

/**
 * [LoginCredential] holding a Google [AuthCredential] and its user.
 */
public final class GoogleAuthCredential extends LoginCredential {
    public GoogleAuthCredential(AuthCredential authCredential, User user) {
        super(LoginProvider.GOOGLE, authCredential, user);
        // Both arguments are checked for null only after the superclass constructor has already
        // received them.
        Intrinsics.checkParameterIsNotNull(authCredential, "authCredential");
        Intrinsics.checkParameterIsNotNull(user, "user");
    }
}
