@file:JvmName("TicketDatesKt")

package fr.torrolix.ticket.common.model

import java.util.Date
import java.util.TimeZone

/** Kotlin forms of TicketExtensionKt for Kotlin callers. */

/** The date in DATE_FORMAT, read in the default time zone; null when it does not parse. */
fun String.parseDate(): Date? = TicketExtensionKt.parseDate(this, TimeZone.getDefault())

/** The date in DATE_FORMAT, read in the given time zone; null when it does not parse. */
fun String.parseDateWithTimeZone(timeZone: TimeZone?): Date? = TicketExtensionKt.parseDate(this, timeZone)

/** A ticket validated in the last three minutes asks for a confirmation before another validation. */
fun Ticket.needsSecondValidation(): Boolean = TicketExtensionKt.isValidatedIn3Min(this)
