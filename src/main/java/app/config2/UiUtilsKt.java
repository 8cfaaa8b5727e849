/*
 * UI and logging helpers for activities and views: hiding system chrome, showing snackbars and
 * toasts, writing messages through LogFacade, and building a bottom-sheet date and time picker.
 * Calls with omitted picker arguments go through buildDatePicker$default, which fills the gaps
 * with null and delegates to buildDatePicker. That method wraps the caller's listener in
 * DatePickedListener, so a null listener is tolerated when a date is picked.
 */
package app.config2;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.logging.LogFacade;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UiUtilsKt {
    public static final void enterFullscreen(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
        // Sets the decor view's system UI flags. On Lollipop and later it also sets the status bar
        // color to 0, then hides the framework action bar when one exists.
        activity.getWindow().getDecorView().setSystemUiVisibility(4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(0);
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static final String getAppVersion() {
        // Returns a fixed label; nothing is read from package info.
        return "ver. 3.9 (217)";
    }

    public static final void logValue(Object obj) {
        // String.valueOf turns null into the text null, so any value can be logged at error level.
        LogFacade.error(String.valueOf(obj));
    }

    public static final void logMessage(String message) {
        LogFacade.logObject(message);
    }

    public static final void logErrorMessage(String errorMessage) {
        String message = errorMessage;
        if (message == null) {
            message = "No-message error";
        }
        LogFacade.error(message);
    }

    public static final void showSnackbar(View view, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        Snackbar.make(view, message, 0).show();
    }

    public static final void showSnackbar(Activity activity, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        // Finds the activity's root content view through ViewUtils and shows the snackbar there.
        View view = ViewUtils.getRootContentView(activity);
        showSnackbar(view, message);
    }

    public static final void showToast(Context context, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static SingleDateAndTimePickerDialog buildDatePicker$default(Context context, Date date, Date date2, Date date3, String str, Function1 clickListener, int i, Object obj) {
        // The bit mask i marks omitted arguments: bits 2, 4, 8, 16 and 32 map to minDate, maxDate,
        // defaultDate, title and listener, which then become null. For example, i = 6 drops both
        // bounds. Context has no default.
        return buildDatePicker(context, (i & 2) != 0 ? null : date, (i & 4) != 0 ? null : date2, (i & 8) != 0 ? null : date3, (i & 16) != 0 ? null : str, (i & 32) != 0 ? null : clickListener);
    }

    public static final SingleDateAndTimePickerDialog buildDatePicker(Context context, Date minDate, Date maxDate, Date defaultDate, String title, Function1<? super Date, Unit> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Falls back to the app name when no title is given
        String string = title;
        if (string == null) {
            string = context.getResources().getString(fr.cityway.android_v2.citura.R.string.app_name);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.app_name)");
        }
        // Builds a bottom-sheet dialog that cannot be cancelled, bounded by minDate and maxDate
        // and tinted with the dark primary color. Null bounds or a null default are passed to the
        // builder as they are.
        return new SingleDateAndTimePickerDialog.Builder(context).bottomSheet().minDate(minDate).maxDate(maxDate).defaultDate(defaultDate).displayListener(NoOpPickerListener.INSTANCE).mainColor(context.getResources().getColor(fr.cityway.android_v2.citura.R.color.colorPrimaryDark)).title(string).listener(new DatePickedListener(listener)).build().setCancelable(false);
    }

    /**
     * Adapts the caller's nullable Date listener to the picker's listener type. The generic invoke
     * casts to Date and returns Unit.
     */
    static final class DatePickedListener extends Lambda implements Function1 {
        final Function1<? super Date, Unit> $listener;

        DatePickedListener(Function1<? super Date, Unit> clickListener) {
            super(1);
            this.$listener = clickListener;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Date) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Date date) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
            Function1<? super Date, Unit> clickListener = this.$listener;
            // With a null listener, picking a date does nothing instead of crashing.
            if (clickListener != null) {
                clickListener.invoke(date);
            }
        }
    }
}
