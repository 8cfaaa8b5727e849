// Stand-in for Firebase Auth's FirebaseAuthWeakPasswordException (Firebase Auth is not served here).
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthException {
    public FirebaseAuthWeakPasswordException(String code, String message) {
        super(code, message);
    }
}
