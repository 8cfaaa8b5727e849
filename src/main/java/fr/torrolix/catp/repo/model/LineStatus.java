/*
 * Pairs a channel id with a registered value, both read by Gson as strings from the keys "channel"
 * and "registered". equals compares both fields, and hashCode is channelId's hash times 31 plus
 * registered's hash.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LineStatus {

    @SerializedName("channel")
    private String channelId;

    public final String getChannelId() { return channelId; }

    /**
     * Stored as text, unlike the boolean registered in Line; this class performs no conversion.
     */
    @SerializedName("registered")
    private String registered;

    public final String getRegistered() { return registered; }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineStatus)) {
            return false;
        }
        LineStatus lineStatus = (LineStatus) obj;
        if (!Intrinsics.areEqual(this.channelId, lineStatus.channelId)) {
            return false;
        }
        return Intrinsics.areEqual(this.registered, lineStatus.registered);
    }

    public int hashCode() {
        return (this.channelId.hashCode() * 31) + this.registered.hashCode();
    }

    public String toString() {
        return "LineStatus(channelId=" + this.channelId + ", registered=" + this.registered + ")";
    }
}
