@file:JvmName("DateFormats")

package util

import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

/** The day, as the user reads it, in the given zone. */
fun Date.formatTimestamp(timeZone: TimeZone): String =
    DateFormat.getDateInstance(DateFormat.SHORT).apply { this.timeZone = timeZone }.format(this)

/** The time of day, as the user reads it, in the given zone. */
fun Date.formatTime(timeZone: TimeZone): String =
    DateFormat.getTimeInstance(DateFormat.SHORT).apply { this.timeZone = timeZone }.format(this)

/** A document's expiry date (the server's date) as the user reads it; empty without one. */
fun String?.formatExpiry(): String {
    val date = this?.let { app.date.DateParser.parseDate(it) } ?: return ""
    return DateFormat.getDateInstance(DateFormat.SHORT).format(date)
}
