// Stand-in for Firebase Auth's FacebookAuthProvider (Firebase Auth is not served here).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new TokenAuthCredential(PROVIDER_ID, accessToken);
    }
}
