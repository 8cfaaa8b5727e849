package qh

import android.content.Context
import android.widget.ArrayAdapter

/** The choices of an order field, one line each; the hint is the spinner's prompt. */
class SpinnerAdapter2(context: Context, val hint: String?, entries: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, entries) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
