/*
 * Small extension helpers for visibility, refresh indicators, text, inflation, the keyboard and
 * panels, each a thin wrapper over one or two platform calls.
 */
@file:JvmName("ViewUtils")

package app.config2

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sothree.slidinguppanel.SlidingUpPanelLayout

import androidx.core.content.ContextCompat

import app.holder.ContainerViewHolder as DepartmentViewHolder

import fr.torrolix.catp.ScoopApplication.Companion.context as app

// ---------------------- View visibility helpers ----------------------
fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * GONE frees the view's layout space, unlike makeInvisible, which keeps it.
 */
fun View.hideView() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.isViewVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun Fragment.isFragmentVisible(): Boolean {
    // True only while some part of the fragment's view is on screen; false when the view is null
    // or fully clipped.
    return this.view?.getLocalVisibleRect(Rect()) ?: false
}

// ---------------------- SwipeRefreshLayout helpers ----------------------
fun SwipeRefreshLayout.startRefreshing() {
    // The enabled flag follows the spinner: enabled while refreshing and disabled once stopped, so
    // a pull cannot start a refresh between calls, and the guards make repeated calls no-ops.
    if (!this.isRefreshing) {
        this.isEnabled = true
        this.isRefreshing = true
    }
}

fun SwipeRefreshLayout.stopRefreshing() {
    if (this.isRefreshing) {
        this.isRefreshing = false
        this.isEnabled = false
    }
}

// ---------------------- TextView helpers ----------------------
fun TextView.setTextOrHide(text: String?) {
    // Null or blank text hides the view with INVISIBLE, keeping its space so neighbouring views do
    // not shift.
    if (text.isNullOrBlank()) {
        this.makeInvisible()
    } else {
        this.showView()
        this.text = text
    }
}

// ---------------------- View inflation / ViewHolder helpers ----------------------
fun ViewGroup.inflateLayout(@LayoutRes layout: Int, attachToRoot: Boolean = false): View {
    // Passing this as the parent lets the layout's root params be resolved even when it is not
    // attached.
    return LayoutInflater.from(context).inflate(layout, this, attachToRoot)
}

fun View.viewHolderFor(): DepartmentViewHolder {
    return DepartmentViewHolder(this)
}

fun RecyclerView.Adapter<DepartmentViewHolder>.inflateViewHolder(
    parent: ViewGroup,
    @LayoutRes layout: Int,
    attachToRoot: Boolean = false
): DepartmentViewHolder {
    val view = parent.inflateLayout(layout, attachToRoot)
    return view.viewHolderFor()
}

// ---------------------- Activity helpers ----------------------
fun Activity.getRootContentView(): View {
    return this.window.decorView.findViewById<View>(android.R.id.content)
}

// ---------------------- Keyboard helper ----------------------
fun EditText.hideKeyboard() {
    // Focus is cleared before the keyboard is hidden, and this field's window token selects which
    // window's input is hidden.
    this.clearFocus()
    this.isFocusable = false
    this.isFocusableInTouchMode = true
    val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

// ---------------------- Panel / Resources helpers ----------------------
fun SlidingUpPanelLayout.collapsePanel() {
    this.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
}

fun getDrawableById(id: Int): Drawable? {
    return ContextCompat.getDrawable(app, id)
}
