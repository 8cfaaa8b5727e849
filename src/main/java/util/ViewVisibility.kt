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

/** Shows a hidden view, hides a shown one. */
fun View.toggle() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/** A short message at the bottom of the screen. */
fun android.content.Context.toast(resId: Int) {
    android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT).show()
}

/** The flag as the order's item flags keep it. */
fun Boolean.toBooleanValue(): Boolean = this
