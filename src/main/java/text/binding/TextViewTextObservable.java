package text.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import of.j;

/**
 * An Observable of text changes on a TextView.
 */
public final class TextViewTextObservable extends e9.awb_2<CharSequence> {
    public final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    // Hands the observer its disposable, then starts listening to the view.
    @Override
    public void B0(j<? super CharSequence> observer) {
        // Each subscription gets its own listener, so disposing one removes only that watcher.
        TextChangeListener listener = new TextChangeListener(view, observer);
        observer.awb(listener);
        view.addTextChangedListener(listener);
    }

    // Current text of the view.
    @Override
    public CharSequence A0() {
        return view.getText();
    }

    public static final class TextChangeListener extends pf.awb_2 implements TextWatcher {

        public final TextView view;
        public final j<? super CharSequence> observer;

        public TextChangeListener(TextView view, j<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        // Called on dispose.
        @Override public void awb() {
            // Once this instance is removed, the view stops calling onTextChanged on it.
            view.removeTextChangedListener(this);
        }

        /**
         * Emits the whole current text on every change; start, before and count are not passed on.
         */
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!awf()) observer.awd(s);
        }

        /**
         * Only onTextChanged emits; TextWatcher requires these two, and they do nothing.
         */
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) {
        }
    }
}
