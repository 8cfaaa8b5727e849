/*
 * Pairs a session token with an optional new-user flag, both mapped by Gson from "token" and
 * "isNewUser". The constructor rejects a null token but accepts a null flag. equals and hashCode
 * cover both fields, treating null as equal to null and hashing it as 0.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class UserConnectionInfo {

    @SerializedName("token")
    private String token;

    @SerializedName("isNewUser")
    private Boolean isNewUser;

    public UserConnectionInfo(String token, Boolean isNewUser) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.token = token;
        this.isNewUser = isNewUser;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * A boxed Boolean, so null is a third state, separate from false.
     */
    public final Boolean getIsNewUser() {
        return this.isNewUser;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserConnectionInfo)) {
            return false;
        }
        UserConnectionInfo other = (UserConnectionInfo) obj;
        return Intrinsics.areEqual(this.token, other.token) && Intrinsics.areEqual(this.isNewUser, other.isNewUser);
    }

    public final int hashCode() {
        String token = this.token;
        // The result is the token hash times 31 plus the flag hash. Boolean.hashCode gives 1231
        // for true and 1237 for false, so for a given token the two flags always hash differently.
        int hash = (token != null ? token.hashCode() : 0) * 31;
        Boolean isNewUser = this.isNewUser;
        return hash + (isNewUser != null ? isNewUser.hashCode() : 0);
    }

    public final String toString() {
        return "UserConnectionInfo(token=" + this.token + ", isNewUser=" + this.isNewUser + ")";
    }

}
