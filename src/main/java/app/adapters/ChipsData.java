/*
 * Value type pairing a required filter label with an optional bitmap. Equality, hashing and the
 * text form all cover both fields.
 */
package app.adapters;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ChipsData {
    public final String filter_text;
    public final Bitmap filter_bitmap;

    public ChipsData(String filter_text, Bitmap filter_bitmap) {
        Intrinsics.checkNotNullParameter(filter_text, "filter_text");
        this.filter_text = filter_text;
        this.filter_bitmap = filter_bitmap;
    }

    public final Bitmap getFilter_bitmap() {
        return filter_bitmap;
    }

    public final String getFilter_text() {
        return filter_text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChipsData)) {
            return false;
        }
        ChipsData other = (ChipsData) o;
        // areEqual treats two nulls as equal, so two chips without bitmaps compare on their text
        // alone.
        if (!Intrinsics.areEqual(filter_text, other.filter_text)) {
            return false;
        }
        if (!Intrinsics.areEqual(filter_bitmap, other.filter_bitmap)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a text hash h with no bitmap gives 31*h; a bitmap adds its own hash code
        // instead of 0.
        int result = filter_text.hashCode() * 31;
        Bitmap filter_bitmap = this.filter_bitmap;
        return result + (filter_bitmap == null ? 0 : filter_bitmap.hashCode());
    }

    @Override
    public String toString() {
        return "ChipsData(filter_text=" + filter_text + ", filter_bitmap=" + filter_bitmap + ")";
    }
}
