// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (Firebase Auth is not served here).
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(code, message);
    }
}
