// Stand-in for Firebase Auth's UserInfo (Firebase Auth is not served here).
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    String getEmail();

    String getPhoneNumber();
}
