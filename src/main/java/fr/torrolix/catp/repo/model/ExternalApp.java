/*
 * Holds an external app entry mapped from JSON, with an icon, a title and an Android URL, each
 * with a getter, compared by value in equals and hashCode.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ExternalApp {
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("url_android")
    private String url_android;

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns url_android as read from JSON, which is null when the key is absent.
     */
    public final String getUrlAndroid() {
        return this.url_android;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExternalApp)) {
            return false;
        } else {
            ExternalApp externalApp = (ExternalApp)other;
            // icon, then title, then url_android are compared, and the first mismatch ends the
            // check; areEqual counts two nulls as equal.
            if (!Intrinsics.areEqual(this.icon, externalApp.icon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, externalApp.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.url_android, externalApp.url_android);
            }
        }
    }

    @Override
    public int hashCode() {
        // icon, title and url_android may each be null here, as equals accepts nulls in any of
        // them.
        int result = this.icon == null ? 0 : this.icon.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        // Example: a null url_android adds 0, so the result is the icon-and-title part multiplied
        // by 31.
        return result * 31 + (this.url_android == null ? 0 : this.url_android.hashCode());
    }

    @Override
    public String toString() {
        return "ExternalApp(icon=" + this.icon + ", title=" + this.title + ", url_android=" + this.url_android + ")";
    }
}
