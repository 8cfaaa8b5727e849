/*
 * An immutable value holding the three parts of a map marker's description, category id, category
 * label and marker id, as split out by MarkerUtils.toMarkerProperties. The constructor rejects
 * null for each part. equals and hashCode both use all three fields, so two instances are equal
 * only when every part matches.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerProperties {
    public final String categoryId;
    public final String categoryLabel;
    public final String markerId;

    public MarkerProperties(String categoryId, String categoryLabel, String id) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryLabel, "categoryLabel");
        Intrinsics.checkNotNullParameter(id, "id");
        this.categoryId = categoryId;
        this.categoryLabel = categoryLabel;
        this.markerId = id;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryLabel() {
        return this.categoryLabel;
    }

    public final String getMarkerId() {
        return this.markerId;
    }

    @Override
    public String toString() {
        return "MarkerProperties(categoryId=" + this.categoryId + ", categoryLabel=" + this.categoryLabel + ", id=" + this.markerId + ')';
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the usual multiplier 31, in the same field order
        // that equals compares.
        int result = this.categoryId.hashCode();
        return (((result * 31) + this.categoryLabel.hashCode()) * 31) + this.markerId.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof check also returns false for null. The casts below therefore only ever
        // see a MarkerProperties.
        if (!(other instanceof MarkerProperties)) {
            return false;
        }
        MarkerProperties markerProperties = (MarkerProperties) other;
        if (!Intrinsics.areEqual((Object) this.categoryId, (Object) markerProperties.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.categoryLabel, (Object) markerProperties.categoryLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.markerId, (Object) markerProperties.markerId)) {
            return false;
        }
        return true;
    }
}
