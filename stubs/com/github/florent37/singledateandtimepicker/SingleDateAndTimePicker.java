// Stand-in for the SingleDateAndTimePicker wheel view (com.github.florent37:singledateandtimepicker, not served): a plain view.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SingleDateAndTimePicker extends FrameLayout {

    public SingleDateAndTimePicker(Context context) {
        super(context);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
