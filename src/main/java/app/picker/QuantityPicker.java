/*
 * A NumberPicker whose Builder collects bounds, start value, wheel wrap, input focus and a colour
 * resource, and applies them only in build, so the wheel never starts outside its range. Callers
 * may use either of two setter name sets, and each setter returns the builder for chaining. Each
 * build makes a new picker from the current settings.
 */
package app.picker;

import android.content.Context;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

/**
 * Quantity chooser shown in a dialog: a number wheel between min and max, built by its Builder.
 */
public class QuantityPicker extends NumberPicker {

    public QuantityPicker(Context context) {
        super(context);
    }

    // Both name sets of the callers (setMax/maxValue, setValue/value, ...) fill the same fields.
    public static final class Builder {
        private final Context context;
        /**
         * With these defaults the wheel holds the single value 1.
         */
        private int min = 1;
        private int max = 1;
        private int value = 1;
        private int primaryColor;
        private int secondaryColor;
        private boolean wrap = false;
        private boolean focusable = true;
        private boolean cancelable = true;
        private int type;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(int type) { this.type = type; return this; }
        public Builder setMin(int min) { this.min = min; return this; }
        public Builder setMax(int max) { this.max = max; return this; }
        public Builder setValue(int value) { this.value = value; return this; }
        public Builder setTitle(int colorRes) { this.primaryColor = colorRes; return this; }
        public Builder setSubtitle(int colorRes) { this.secondaryColor = colorRes; return this; }
        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        /**
         * Showing input maps to focusability: false keeps the picker's children, and so its text
         * field, from taking focus.
         */
        public Builder setShowInput(boolean showInput) { this.focusable = showInput; return this; }
        public Builder minValue(int min) { return setMin(min); }
        public Builder maxValue(int max) { return setMax(max); }
        public Builder value(int value) { return setValue(value); }
        public Builder primaryColor(int colorRes) { return setTitle(colorRes); }
        public Builder secondaryColor(int colorRes) { return setSubtitle(colorRes); }
        public Builder wrapSelectorWheel(boolean wrap) { this.wrap = wrap; return this; }
        public Builder focusable(boolean focusable) { this.focusable = focusable; return this; }

        public QuantityPicker build() {
            QuantityPicker picker = new QuantityPicker(context);
            // A cap below the minimum (nothing more may be bought) still shows the minimum.
            int upper = Math.max(min, max);
            picker.setMinValue(min);
            picker.setMaxValue(upper);
            // The start value is clamped into [min, upper]. With min 1 and max 3, a value of 5
            // starts at 3 and a value of 0 starts at 1. With max 0, upper becomes 1 and the wheel
            // holds only 1.
            picker.setValue(Math.min(Math.max(value, min), upper));
            picker.setWrapSelectorWheel(wrap);
            picker.setDescendantFocusability(focusable ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker.setTextColor exists only from API 29 (Q), so older devices keep the
            // theme colour; 0 means no colour resource was set.
            if (primaryColor != 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                picker.setTextColor(ContextCompat.getColor(context, primaryColor));
            }
            return picker;
        }
    }
}
