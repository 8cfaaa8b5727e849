package fr.torrolix.ticket.service.model;

import ch.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.UserInfo;

public final class UserInfoBody extends UserInfo {

    @SerializedName("lang")
    private String lang;

    @SerializedName("userToken")
    private String torrolixToken;

    public UserInfoBody(String torrolixToken, String lang) {
        super();
        Intrinsics.awg(torrolixToken, "torrolixToken");
        Intrinsics.awg(lang, "lang");
        this.torrolixToken = torrolixToken;
        this.lang = lang;
    }

    /**
     * Sets token and lang first through the two-argument constructor, then copies seven contact
     * fields from userInfo through its getters. Any other UserInfo state is whatever super() left.
     */
    public UserInfoBody(String torrolixToken, UserInfo userInfo, String lang) {
        this(torrolixToken, lang);
        Intrinsics.awg(torrolixToken, "torrolixToken");
        Intrinsics.awg(userInfo, "userInfo");
        Intrinsics.awg(lang, "lang");
        setFirstName(userInfo.getFirstName());
        setLastName(userInfo.getLastName());
        setEmail(userInfo.getEmail());
        setPhone(userInfo.getPhone());
        setBirthDate(userInfo.getBirthDate());
        setAddress(userInfo.getAddress());
        setCity(userInfo.getCity());
    }

}
