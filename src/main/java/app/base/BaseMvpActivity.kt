/*
 * Base activity for a one-way loop in which actions go into a serialized subject, the translator
 * consumes them, and the translator's states are passed to render on the main thread. Subclasses
 * supply createTranslator and render, and onCreate wires both streams. Both streams and runDelayed
 * timers share the disposables container. onDestroy dismisses the tracked dialogs and then
 * disposes that container.
 */
package app.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.config2.scheduleDelayedAction
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@SuppressLint("Registered")
abstract class BaseMvpActivity<A : Any, R : Any, T : BaseTranslator<A, R>> : LifecycleLogActivity() {

    /**
     * toSerialized lets callers on different threads call onNext without overlapping.
     * PublishSubject replays nothing, so actions sent before onCreate subscribes are dropped.
     */
    private val actionSubject: Subject<A> = PublishSubject.create<A>().toSerialized()

    val disposables = CompositeDisposable()
    val dialogs = mutableListOf<Dialog>()
    lateinit var translator: T

    abstract fun createTranslator(): T

    abstract fun render(state: R)

    fun addActionDelayed(action: A, duration: Long) {
        // Unlike runDelayed, this post is not added to disposables, so onDestroy does not cancel
        // it.
        Handler().postDelayed({
            actionSubject.onNext(action)
        }, duration)
    }

    // Only one dialog is shown at a time; the list is cleared when it goes away
    fun showMessageDialog(@StringRes msg: Int) {
        // The list works as a guard: while a dialog is tracked, further calls do nothing until the
        // dismiss listener clears it.
        if (dialogs.isEmpty()) {
            val dialog =
                AlertDialog.Builder(this)
                    .setTitle(fr.cityway.android_v2.citura.R.string.app_name)
                    .setMessage(msg)
                    .setPositiveButton(fr.cityway.android_v2.citura.R.string.common_button_ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                    .setOnDismissListener { dialogs.clear() }
                    .create()
            dialogs.add(dialog)
            dialog.show()
        }
    }

    /**
     * These alerts are never added to dialogs, so they can stack and do not block showMessageDialog.
     */
    fun showAlert(message: String?, action: (() -> Unit)?) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(fr.cityway.android_v2.citura.R.string.app_name)
            .setMessage(message ?: getString(fr.cityway.android_v2.citura.R.string.common_alert_error))
            .setPositiveButton(fr.cityway.android_v2.citura.R.string.common_button_ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The callback runs only when OK is pressed, after the dialog is dismissed.
                action?.invoke()
            }
            .create()
        dialog.show()
    }

    fun hideKeyboard2() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(this)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun addAction(action: A) {
        actionSubject.onNext(action)
    }

    fun runDelayed(duration: Long, action: () -> Unit) {
        // The timer is added to disposables, so disposing them in onDestroy cancels a pending
        // action.
        scheduleDelayedAction(duration, disposables, action)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        translator = createTranslator()
        translator.forwardActions(actionSubject).addTo(disposables)

        val uiModelChanges = translator.getStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                render(it)
            }
        uiModelChanges.addTo(disposables)
    }

    override fun onDestroy() {
        // Iterating over a copy keeps the loop independent of the dismiss listener, which clears
        // the same list.
        dialogs.toList().forEach { it.dismiss() }
        dialogs.clear()
        super.onDestroy()
        // Disposing ends the action forwarding, the state subscription and any pending runDelayed
        // actions.
        disposables.dispose()
    }
}
