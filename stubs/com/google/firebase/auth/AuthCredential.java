// Stand-in for Firebase Auth's AuthCredential (Firebase Auth is not served here).
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    public String getSignInMethod() {
        return getProvider();
    }

    /** The key under which the stand-in keeps the account this credential signs in to. */
    abstract String accountKey();
}
