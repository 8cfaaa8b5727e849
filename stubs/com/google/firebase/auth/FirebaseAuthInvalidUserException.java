// Stand-in for Firebase Auth's FirebaseAuthInvalidUserException (Firebase Auth is not served here).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String message) {
        super(code, message);
    }
}
