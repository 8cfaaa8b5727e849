/*
 * Gson fills userId and userMail from the JSON keys of the same names; toString prints both
 * fields, null ones as "null".
 */
package fr.torrolix.ticket.common.model;

import com.google.gson.annotations.SerializedName;

/** The parent account of a profile. */
public final class Parent {

    @SerializedName("userId")
    private String userId;

    @SerializedName("userMail")
    private String userMail;

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserMail() {
        return this.userMail;
    }

    @Override
    public String toString() {
        return "Parent(userId=" + userId + ", userMail=" + userMail + ")";
    }
}
