// Stand-in for the credential of Firebase Auth's social providers (Firebase Auth is not served here).
package com.google.firebase.auth;

final class TokenAuthCredential extends AuthCredential {
    private final String provider;
    final String token;

    TokenAuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    String accountKey() {
        return provider + ":" + token;
    }
}
