package fr.torrolix.ticket.common.model;

import com.google.gson.annotations.SerializedName;

/** Status of one profile of the user, as the server lists them. */
public final class ProfileInfo {

    @SerializedName("userId")
    private String profileId;

    @SerializedName("userStatus")
    private String status;

    public final String getProfileId() {
        return this.profileId;
    }

    public final String getStatus() {
        return this.status;
    }
}
