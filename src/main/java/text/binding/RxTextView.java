/*
 * Turns a TextView's edits into a ValueObservable of its text and rejects a null view at once.
 */
package text.binding;

import android.widget.TextView;

import app.util2.NullCheck;

import rx.base.ValueObservable;

public final class RxTextView {
    public static ValueObservable<CharSequence> textChanges(TextView view) {
        NullCheck.requireNonNull(view, "view == null");
        return new TextViewTextObservable(view);
    }
}
