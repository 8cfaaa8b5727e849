/*
 * The date-and-time picker of the itinerary search.
 */
package utils

import android.content.Context
import app.config2.UiUtilsKt
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import java.util.Date

/** A picker opened at [defaultDate]; [listener] gets the date the user confirms. */
fun Context.buildDateTimePicker(defaultDate: Date, listener: (Date) -> Unit): SingleDateAndTimePickerDialog =
    UiUtilsKt.buildDatePicker(this, null, null, defaultDate, null) { date -> listener(date) }
