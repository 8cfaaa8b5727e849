// Stand-in for Firebase's FirebaseInstanceId (Firebase is not served here): one push token per install.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    /** The same token whatever the sender; scope is "FCM" for push. */
    public String getToken(String senderId, String scope) {
        return token;
    }
}
