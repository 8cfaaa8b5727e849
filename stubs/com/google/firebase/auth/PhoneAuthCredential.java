// Stand-in for Firebase Auth's PhoneAuthCredential (Firebase Auth is not served here).
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return PhoneAuthProvider.PROVIDER_ID;
    }

    public String getSmsCode() {
        return smsCode;
    }

    /** Accounts of phone numbers are kept under "phone:" and the number. */
    @Override
    String accountKey() {
        return PhoneAuthProvider.PROVIDER_ID + ":";
    }
}
