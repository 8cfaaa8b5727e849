// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (Firebase Auth is not served here).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) {
        super(code, message);
    }
}
