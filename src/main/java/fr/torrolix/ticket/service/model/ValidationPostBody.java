/*
 * Holds the fields sent to validate a ticket: an optional QR code, the ticket id, user token, user
 * id, optional latitude and longitude as strings, and the language. The constructor rejects a null
 * ticket id, token, user id or language. The class has no getters, so the values are reached only
 * through Gson's field mapping.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ValidationPostBody {

    @SerializedName("qrcode")
    private String qrCode;

    @SerializedName("ticketId")
    private String ticketId;

    @SerializedName("userToken")
    private String torrolixToken;

    @SerializedName("user_id")
    private String userId;

    /**
     * The coordinates are strings stored exactly as the caller passes them, and either may be
     * null.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;

    @SerializedName("lang")
    private String lang;

    public ValidationPostBody(String qrCode, String ticketId, String torrolixToken, String userId, String lat, String lng, String lang) {
        Intrinsics.checkParameterIsNotNull(ticketId, "ticketId");
        Intrinsics.checkParameterIsNotNull(torrolixToken, "torrolixToken");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(lang, "lang");
        this.qrCode = qrCode;
        this.ticketId = ticketId;
        this.torrolixToken = torrolixToken;
        this.userId = userId;
        this.lat = lat;
        this.lng = lng;
        this.lang = lang;
    }

}
