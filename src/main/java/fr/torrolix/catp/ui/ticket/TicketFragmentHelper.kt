/*
 * Registers itself on the given fragment's lifecycle when constructed and, at every start, zeroes
 * the top margin of the fragment's root view, which must use FrameLayout layout params.
 */
package fr.torrolix.catp.ui.ticket

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class TicketFragmentHelper(val fragment: Fragment) : LifecycleObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun removeMarginTop() {
        fragment.view?.run {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = 0
            }
        }
    }

}
