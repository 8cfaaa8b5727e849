/*
 * Lets an EditText react to taps on its right-hand compound drawable, and the touch counts as
 * consumed only when the callback runs and returns true.
 */
package app.ui2

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class DrawableClickListener(@JvmField val action: (EditText) -> Boolean) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // This is lazy, so the cast and the read of index 2 (the right drawable) run only after
        // the && chain has confirmed the view is an EditText.
        val rightImage by lazy { (view as EditText).compoundDrawables[2] }
        // The release must land on the right compound drawable, with a 10 px margin around it
        return event != null && view is EditText && event.action == MotionEvent.ACTION_UP && rightImage != null &&
                event.x >= (view.width - view.compoundDrawablePadding - rightImage.bounds.width() - 10) &&
                event.x <= (view.width - view.compoundDrawablePadding + 10) &&
                event.y >= (0 - view.compoundDrawablePadding - 10) &&
                event.y <= (view.height + view.compoundDrawablePadding + 10) && action(view)
    }
}
