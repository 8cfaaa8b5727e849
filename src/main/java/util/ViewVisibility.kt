@file:JvmName("ViewVisibility")

package util

import android.view.View

/** Shows the view, or removes it from the layout (GONE) when [visible] is false. */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the view but keeps its space in the layout. */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}
