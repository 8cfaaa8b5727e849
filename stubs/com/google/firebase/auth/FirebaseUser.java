// Stand-in for Firebase Auth's FirebaseUser (Firebase Auth is not served here): one in-memory account.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * One account held in memory and listed in its FirebaseAuth's account map; every change applies at
 * once and returns a completed Task, unlike Firebase, whose updates go to its servers.
 */
public class FirebaseUser implements UserInfo {
    final FirebaseAuth auth;
    final String uid;
    final String providerId;
    String key;
    String email;
    String password;
    String phoneNumber;
    String displayName;
    String idToken;

    FirebaseUser(FirebaseAuth auth, String providerId, String key) {
        this.auth = auth;
        this.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        this.providerId = providerId;
        this.key = key;
    }

    @Override
    public String getUid() { return uid; }

    @Override
    public String getProviderId() { return providerId; }

    @Override
    public String getDisplayName() { return displayName; }

    @Override
    public String getEmail() { return email; }

    @Override
    public String getPhoneNumber() { return phoneNumber; }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(this);
    }

    /** The token is made at sign-in; forceRefresh makes a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.getCurrentUser() != this) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_TOKEN_EXPIRED", "The user is signed out."));
        }
        if (idToken == null || forceRefresh) {
            idToken = newIdToken();
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    /**
     * An unsigned token shaped as Firebase's (header.claims.signature, base64url JSON), naming
     * this account: the ticket stand-in server reads its claims.
     */
    private String newIdToken() {
        long now = System.currentTimeMillis() / 1000;
        StringBuilder claims = new StringBuilder("{");
        claims.append("\"sub\":").append(quote(uid)).append(",\"user_id\":").append(quote(uid));
        if (email != null) claims.append(",\"email\":").append(quote(email));
        if (phoneNumber != null) claims.append(",\"phone_number\":").append(quote(phoneNumber));
        claims.append(",\"iat\":").append(now).append(",\"exp\":").append(now + 3600);
        claims.append(",\"jti\":").append(quote(UUID.randomUUID().toString()));
        claims.append(",\"firebase\":{\"sign_in_provider\":").append(quote(providerId)).append("}}");
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Checks the credential against this account. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!key.equals(credential.accountKey())
                || (credential instanceof EmailAuthCredential && !((EmailAuthCredential) credential).password.equals(password))) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        }
        return Tasks.forResult(null);
    }

    /**
     * Neither this nor updateEmail checks for a recent sign-in, unlike Firebase, which can fail
     * both with FirebaseAuthRecentLoginRequiredException.
     */
    public Task<Void> updatePassword(String newPassword) {
        if (newPassword == null || newPassword.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        }
        password = newPassword;
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(String newEmail) {
        synchronized (auth.accounts) {
            if (auth.accounts.containsKey(newEmail)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            if (EmailAuthProvider.PROVIDER_ID.equals(providerId)) {
                auth.accounts.remove(key);
                key = newEmail;
                auth.accounts.put(key, this);
            }
        }
        email = newEmail;
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (auth.accounts) {
            auth.accounts.remove(key);
        }
        if (auth.getCurrentUser() == this) {
            auth.signOut();
        }
        return Tasks.forResult(null);
    }
}
