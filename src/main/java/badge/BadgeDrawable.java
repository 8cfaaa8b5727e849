package badge;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The dot drawn over an icon (DrawableUtils.createBadge): a filled shape of one colour.
 */
public final class BadgeDrawable {

    public static final class Builder {
        /** The badge's side in pixels, a third of a 48 px icon. */
        private static final int SIZE = 16;

        private int shape = GradientDrawable.OVAL;
        private int color;

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setColor(color);
            drawable.setSize(SIZE, SIZE);
            return drawable;
        }
    }
}
