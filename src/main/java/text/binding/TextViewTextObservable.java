/*
 * Emits a TextView's text each time it changes, and reports the view's current text as its value.
 * Each subscription gets its own TextChangeListener, which is both the watcher added to the view
 * and the disposable given to the observer. Disposing it removes that watcher, so the view stops
 * feeding that observer.
 */
package text.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import rx.base.ValueObservable;

/**
 * An Observable of text changes on a TextView.
 */
public final class TextViewTextObservable extends ValueObservable<CharSequence> {
    public final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    // Hands the observer its disposable, then starts listening to the view.
    @Override
    public void onSubscribe(Observer<? super CharSequence> observer) {
        TextChangeListener listener = new TextChangeListener(view, observer);
        // The observer gets the disposable before the watcher is attached, so it can dispose
        // before any text event arrives.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    // Current text of the view.
    @Override
    public CharSequence getValue() {
        return view.getText();
    }

    /**
     * As a MainThreadDisposable, it runs onDispose on the main thread even when dispose is called
     * from another thread.
     */
    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {

        public final TextView view;
        public final Observer<? super CharSequence> observer;

        public TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        // Called on dispose.
        @Override public void onDispose() {
            view.removeTextChangedListener(this);
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Events after dispose are dropped, because removing the watcher may be posted and
            // happen later than the dispose call.
            if (!isDisposed()) observer.onNext(s);
        }

        /**
         * Only the text after each change is emitted, so this hook and afterTextChanged do
         * nothing.
         */
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) {
        }
    }
}
