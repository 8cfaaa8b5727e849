/*
 * Holds contact details, opening hours and a webview value mapped from JSON, each of them
 * nullable, with value-based equals, hashCode and toString. Only webview has a getter.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Contact {
    @SerializedName("details")
    private final String details;
    @SerializedName("opening_hours")
    private final String openingHours;
    @SerializedName("webview")
    private final String webview;

    public Contact(String details, String openingHours, String webview) {
        this.details = details;
        this.openingHours = openingHours;
        this.webview = webview;
    }

    public final String getWebview() {
        return this.webview;
    }

    // Applies default values for the parameters flagged in the mask
    public Contact(String details, String openingHours, String webview, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 null details, openingHours and webview, in that order; mask 5 keeps only
        // openingHours.
        this((mask & 1) != 0 ? null : details,
                (mask & 2) != 0 ? null : openingHours,
                (mask & 4) != 0 ? null : webview);
    }

    public Contact() {
        // Mask 7 sets all three bits, so every field defaults to null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Contact)) {
            return false;
        } else {
            Contact contact = (Contact)other;
            // Fields are checked in declaration order and the first mismatch returns false; two
            // nulls count as equal.
            if (!Intrinsics.areEqual(this.details, contact.details)) {
                return false;
            } else if (!Intrinsics.areEqual(this.openingHours, contact.openingHours)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.webview, contact.webview);
            }
        }
    }

    @Override
    public int hashCode() {
        // Null fields add 0, so with only webview set the result reduces to webview's own hash.
        int result = this.details == null ? 0 : this.details.hashCode();
        result = result * 31 + (this.openingHours == null ? 0 : this.openingHours.hashCode());
        result = result * 31 + (this.webview == null ? 0 : this.webview.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Contact(details=" + this.details + ", openingHours=" + this.openingHours + ", webview=" + this.webview + ")";
    }
}
