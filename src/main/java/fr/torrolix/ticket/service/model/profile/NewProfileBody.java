package fr.torrolix.ticket.service.model.profile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.BaseUser;

/**
 * Request body for a new profile. It carries the user token, network ID and language next to the
 * user fields taken from BaseUser.
 */
public final class NewProfileBody extends BaseUser {
    @SerializedName("userToken")
    private final String torrolixToken;

    @SerializedName("network_id")
    private final String networkId;

    @SerializedName(value = "lang")
    private final String lang;

    // Default-arguments constructor: bit 2 of the mask replaces networkId with an empty string
    public NewProfileBody(String torrolixToken, String networkId, BaseUser user, String lang, int mask, DefaultConstructorMarker marker) {
        this(torrolixToken, (mask & 2) != 0 ? "" : networkId, user, lang);
    }

    /**
     * @param torrolixToken The token linked to the user
     * @param networkId The network ID that will be linked to the new profile (default : empty)
     * @param user All main properties of a user
     * @param lang The language sent with the profile
     */
    public NewProfileBody(String torrolixToken, String networkId, BaseUser user, String lang) {
        super();

        this.torrolixToken = torrolixToken;
        this.networkId = networkId;
        this.lang = lang;

        // Only these four fields are copied from user, and user must not be null. Any other
        // BaseUser field keeps its default value.
        setLastName(user.getLastName());
        setFirstName(user.getFirstName());
        setBirthDate(user.getBirthDate());
        setPhoneNumber(user.getPhoneNumber());
    }
}
