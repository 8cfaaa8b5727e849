package app.config2;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

/**
 * Stateless, so the single INSTANCE serves every picker; the displayed picker is ignored.
 */
public final class NoOpPickerListener extends ch.e_2 implements bh.e_2 {
    public static final NoOpPickerListener INSTANCE = new NoOpPickerListener();

    public NoOpPickerListener() {
        super(1);
    }

    @Override
    public Object awh(Object p1) {
        invoke((SingleDateAndTimePicker) p1);
        return qg.i_2.awb;
    }

    // Nothing to do when the picker is displayed
    public final void invoke(SingleDateAndTimePicker it) {
    }
}
