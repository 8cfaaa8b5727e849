/*
 * Extends UserInfo with a language and the user token, sent as "userToken". The two-argument
 * constructor sets only those two. The three-argument constructor then copies first name, last
 * name, email, phone, birth date, address and city from another UserInfo through the inherited
 * setters.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.UserInfo;

public final class UserInfoBody extends UserInfo {

    @SerializedName("lang")
    private String lang;

    @SerializedName("userToken")
    private String torrolixToken;

    public UserInfoBody(String torrolixToken, String lang) {
        super();
        Intrinsics.checkParameterIsNotNull(torrolixToken, "torrolixToken");
        Intrinsics.checkParameterIsNotNull(lang, "lang");
        this.torrolixToken = torrolixToken;
        this.lang = lang;
    }

    public UserInfoBody(String torrolixToken, UserInfo userInfo, String lang) {
        this(torrolixToken, lang);
        Intrinsics.checkParameterIsNotNull(torrolixToken, "torrolixToken");
        // This null check has to come before the copies below, which would otherwise fail at the
        // first getter on a null source.
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        Intrinsics.checkParameterIsNotNull(lang, "lang");
        setFirstName(userInfo.getFirstName());
        setLastName(userInfo.getLastName());
        setEmail(userInfo.getEmail());
        setPhone(userInfo.getPhone());
        setBirthDate(userInfo.getBirthDate());
        setAddress(userInfo.getAddress());
        setCity(userInfo.getCity());
    }

}
