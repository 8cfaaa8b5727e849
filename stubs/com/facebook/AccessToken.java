// Stand-in for the Facebook SDK's AccessToken (facebook-login is not on the build's library list).
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
