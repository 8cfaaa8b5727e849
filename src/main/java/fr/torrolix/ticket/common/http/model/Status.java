/*
 * Response status values; Gson maps JSON "ok" and "ko" to OK and KO.
 */
package fr.torrolix.ticket.common.http.model;

import com.google.gson.annotations.SerializedName;

public enum Status {
    @SerializedName("ok")
    OK("ok"),
    @SerializedName("ko")
    KO("ko");

    Status(String value){

    }
}
