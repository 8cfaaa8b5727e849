package app.ui2

import android.widget.EditText

/**
 * Routes touches on an EditText's right drawable to the given action.
 */
object EditTextTouchBinder {
    @JvmStatic
    fun bindTouchAction(editText: EditText, action: (EditText) -> Boolean) {
        editText.setOnTouchListener(DrawableClickListener(action))
    }
}
