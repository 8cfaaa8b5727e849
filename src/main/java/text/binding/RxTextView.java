package text.binding;

import android.widget.TextView;

public final class RxTextView {
    /**
     * Each call returns a new observable bound to the given view.
     */
    public static e9.awb_2<CharSequence> textChanges(TextView view) {
        f9.awb_2.awb(view, "view == null");
        return new TextViewTextObservable(view);
    }
}
