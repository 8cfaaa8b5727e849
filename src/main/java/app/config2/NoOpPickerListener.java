/*
 * A shared one-argument function that the date picker builder takes as its display listener. The
 * generic invoke casts its argument to the picker type, so any other type throws
 * ClassCastException, and returns Unit.
 */
package app.config2;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpPickerListener extends Lambda implements Function1 {
    public static final NoOpPickerListener INSTANCE = new NoOpPickerListener();

    public NoOpPickerListener() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((SingleDateAndTimePicker) p1);
        return Unit.INSTANCE;
    }

    // Nothing to do when the picker is displayed
    public final void invoke(SingleDateAndTimePicker it) {
    }
}
