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

    /** The account is the one the provider's token names (its "sub" claim), else the token itself. */
    @Override
    String accountKey() {
        String sub = claim("sub");
        return provider + ":" + (sub != null ? sub : token);
    }

    /**
     * A claim of the provider's token: the stand-ins of the providers issue unsigned tokens whose
     * payload (base64url JSON, the middle part of a JWT) names the account, as the real service
     * learns it from the provider.
     */
    String claim(String name) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        try {
            String json = new String(java.util.Base64.getUrlDecoder().decode(parts.length >= 2 ? parts[1] : parts[0]), java.nio.charset.StandardCharsets.UTF_8);
            return new org.json.JSONObject(json).optString(name, null);
        } catch (IllegalArgumentException | org.json.JSONException e) {
            return null;
        }
    }
}
