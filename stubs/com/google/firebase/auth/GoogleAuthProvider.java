// Stand-in for Firebase Auth's GoogleAuthProvider (Firebase Auth is not served here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    /** The account is keyed by the ID token, or by the access token when there is none. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new TokenAuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
