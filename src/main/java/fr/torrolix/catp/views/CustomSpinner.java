/*
 * A spinner that keeps an opened flag and reports opening and closing to two optional observers: a
 * Kotlin function that receives true or false, and a SpinnerEventsListener. performClick marks the
 * spinner opened and notifies both observers before the normal click handling runs. When the
 * window regains focus while the flag is set, close is called, which clears the flag and notifies
 * both observers again.
 */
package fr.torrolix.catp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomSpinner extends AppCompatSpinner {
    public SpinnerEventsListener spinnerEventsListener;
    public Function1<? super Boolean, Unit> onStateChange;
    public boolean opened;

    public interface SpinnerEventsListener {
        void onSpinnerClosed(Spinner spinner);

        void onSpinnerOpened(Spinner spinner);
    }

    public CustomSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final boolean isOpened() {
        return this.opened;
    }

    /**
     * Calls the function observer with false first and then the listener, and skips either one
     * when it is null. It notifies even if the spinner was not marked opened.
     */
    public final void close() {
        this.opened = false;
        Function1<? super Boolean, Unit> clickListener = this.onStateChange;
        if (clickListener != null) {
            clickListener.invoke(false);
        }
        SpinnerEventsListener spinnerEventsListener2 = this.spinnerEventsListener;
        if (spinnerEventsListener2 != null) {
            spinnerEventsListener2.onSpinnerClosed(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Only focus coming back (z true) while opened counts as a close. Losing focus changes
        // nothing.
        if (isOpened() && z) {
            close();
        }
    }

    @Override
    public boolean performClick() {
        // The flag and both observers are updated before super.performClick, so observers learn of
        // the opening first. The super result is returned unchanged.
        this.opened = true;
        Function1<? super Boolean, Unit> clickListener = this.onStateChange;
        if (clickListener != null) {
            clickListener.invoke(true);
        }
        SpinnerEventsListener spinnerEventsListener2 = this.spinnerEventsListener;
        if (spinnerEventsListener2 != null) {
            spinnerEventsListener2.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    public final void setOnStateChange(Function1<? super Boolean, Unit> clickListener) {
        this.onStateChange = clickListener;
    }

    public final void setSpinnerEventsListener(SpinnerEventsListener spinnerEventsListener2) {
        this.spinnerEventsListener = spinnerEventsListener2;
    }
}
