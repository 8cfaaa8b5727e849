/*
 * Connects a spinner to a SpinnerAdapter2. The adapter's hint becomes the spinner's prompt, and
 * each selection is passed to onSelected with its position and text.
 */
package qh

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

/** Puts the choices in the spinner and reports each choice made, by position and text. */
class SpinnerBinder(
    private val spinner: Spinner?,
    private val adapter: SpinnerAdapter2,
    private val onSelected: (Int, String?) -> Unit
) {
    fun bind() {
        // With a null spinner, bind does nothing.
        val spinner = spinner ?: return
        spinner.prompt = adapter.hint
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Android also calls this for the spinner's first selection after layout, so
                // onSelected can run before the user picks anything.
                onSelected(position, adapter.getItem(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
