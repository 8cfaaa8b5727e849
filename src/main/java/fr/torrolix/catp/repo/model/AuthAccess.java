/*
 * Holds an access token response mapped from JSON, plus a timeStamp field without @SerializedName,
 * which Gson therefore maps by its field name. getExpiryTime derives an expiry value from
 * timeStamp and expires_in. Instances are immutable; the copy methods build new ones with chosen
 * fields replaced.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AuthAccess {
    @SerializedName("access_token")
    private final String accessToken;
    @SerializedName("token_type")
    private final String tokenType;
    @SerializedName("expires_in")
    private final int expiresIn;
    @SerializedName("scope")
    private final String scope;
    private final long timeStamp;

    public AuthAccess(String accessToken, String tokenType, int expiresIn, String scope, long timeStamp) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.scope = scope;
        this.timeStamp = timeStamp;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiryTime() {
        // expiresIn is multiplied by 1000 in long arithmetic, so large values do not wrap
        // around. Example: timeStamp 5,000 and expiresIn 60 give 65,000.
        return this.timeStamp + this.expiresIn * 1000L;
    }

    // Copies the instance, keeping the current value for each field flagged in the mask
    public static AuthAccess copy(AuthAccess access, String accessToken, String tokenType, int expiresIn, String scope, long timeStamp, int mask, Object marker) {
        // Bits follow parameter order: 1 accessToken, 2 tokenType, 4 expiresIn, 8 scope, 16
        // timeStamp. Example: mask 16 keeps the old timeStamp and takes the four new values, while
        // mask 31 gives an equal copy.
        if ((mask & 1) != 0) {
            accessToken = access.accessToken;
        }

        if ((mask & 2) != 0) {
            tokenType = access.tokenType;
        }

        if ((mask & 4) != 0) {
            expiresIn = access.expiresIn;
        }

        if ((mask & 8) != 0) {
            scope = access.scope;
        }

        if ((mask & 16) != 0) {
            timeStamp = access.timeStamp;
        }

        // Builds a fresh instance through the instance copy and leaves the source object as it
        // was.
        return access.copy(accessToken, tokenType, expiresIn, scope, timeStamp);
    }

    public final AuthAccess copy(String accessToken, String tokenType, int expiresIn, String scope, long timeStamp) {
        return new AuthAccess(accessToken, tokenType, expiresIn, scope, timeStamp);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AuthAccess)) {
            return false;
        } else {
            AuthAccess authAccess = (AuthAccess)other;
            if (!Intrinsics.areEqual(this.accessToken, authAccess.accessToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tokenType, authAccess.tokenType)) {
                return false;
            } else if (this.expiresIn != authAccess.expiresIn) {
                return false;
            } else if (!Intrinsics.areEqual(this.scope, authAccess.scope)) {
                return false;
            } else {
                return this.timeStamp == authAccess.timeStamp;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.accessToken == null ? 0 : this.accessToken.hashCode();
        result = result * 31 + (this.tokenType == null ? 0 : this.tokenType.hashCode());
        result = result * 31 + this.expiresIn;
        result = result * 31 + (this.scope == null ? 0 : this.scope.hashCode());
        // Long.hashCode folds the upper and lower 32 bits of timeStamp together with XOR.
        result = result * 31 + Long.hashCode(this.timeStamp);
        return result;
    }

    @Override
    public String toString() {
        return "AuthAccess(accessToken=" + this.accessToken + ", tokenType=" + this.tokenType + ", expiresIn=" + this.expiresIn + ", scope=" + this.scope + ", timeStamp=" + this.timeStamp + ")";
    }
}
