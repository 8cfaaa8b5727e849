// Stand-in for the date picker dialog of com.github.florent37:singledateandtimepicker (not served): keeps the builder's settings, shows nothing.
package com.github.florent37.singledateandtimepicker.dialog;

import android.content.Context;

import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class SingleDateAndTimePickerDialog {
    private final Builder builder;
    private boolean cancelable = true;
    private boolean confirmEnabled = true;
    private Function2<? super SingleDateAndTimePickerDialog, ? super Date, ?> validator;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public SingleDateAndTimePickerDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Called with each date the user turns the wheels to; it may disable the OK button. */
    public SingleDateAndTimePickerDialog validator(Function2<? super SingleDateAndTimePickerDialog, ? super Date, ?> validator) {
        this.validator = validator;
        return this;
    }

    public void setConfirmEnabled(boolean enabled) {
        this.confirmEnabled = enabled;
    }

    public void display() {
        shown = this;
    }

    /** The dialog on screen (the last displayed), for the user's part in tests and scripts. */
    public static SingleDateAndTimePickerDialog shown;

    /** The user turns the wheels to date, then presses OK: false when the validator left OK disabled. */
    @SuppressWarnings("unchecked")
    public boolean choose(Date date) {
        if (validator != null) {
            validator.invoke(this, date);
        }
        if (!confirmEnabled) {
            return false;
        }
        if (builder.listener != null) {
            ((Function1<Date, ?>) builder.listener).invoke(date);
        }
        shown = null;
        return true;
    }

    public void close() {
    }

    public static class Builder {
        final Context context;
        boolean bottomSheet;
        Date minDate;
        Date maxDate;
        Date defaultDate;
        int mainColor;
        String title;
        Function1<?, ?> displayListener;
        Function1<? super Date, ?> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() {
            bottomSheet = true;
            return this;
        }

        public Builder minDate(Date date) {
            minDate = date;
            return this;
        }

        public Builder maxDate(Date date) {
            maxDate = date;
            return this;
        }

        public Builder defaultDate(Date date) {
            defaultDate = date;
            return this;
        }

        public Builder displayListener(Function1<?, ?> listener) {
            displayListener = listener;
            return this;
        }

        public Builder mainColor(int color) {
            mainColor = color;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Function1<? super Date, ?> listener) {
            this.listener = listener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }
    }
}
