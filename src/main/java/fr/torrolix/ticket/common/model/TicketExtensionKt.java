/*
 * Parses ticket timestamp strings into Dates and compares them with the current clock to answer
 * expiry and recent-validation questions. Each check returns false when the ticket has no
 * TicketInfo, the date string is absent, or it fails to parse.
 */
package fr.torrolix.ticket.common.model;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TicketExtensionKt {
	/**
	 * Z reads a zone offset such as +0100 from the text, and the parsed instant follows that
	 * offset.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

	/**
	 * 86,400,000 ms, which fits in an int.
	 */
	public static final int ONE_DAY = 60 * 60 * 24 * 1000;

	public static final Date parseDate(String $this$getDate, TimeZone timeZone) {
		Intrinsics.checkParameterIsNotNull($this$getDate, "$this$getDate");

		// A new formatter per call means no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

		if (timeZone != null) {
			sdf.setTimeZone(timeZone);
		}

		Date date;
		try {
			date = sdf.parse($this$getDate);
		} catch (Exception e) {
			Log.e("Error parsing", e.getMessage(), e);
			date = null;
		}

		return date;
	}

	// Kotlin default argument: bit 0 of mask selects the default time zone
	public static Date parseDate$default(String value, TimeZone timeZone, int mask, Object obj) {
		return parseDate(value, (mask & 1) != 0 ? TimeZone.getDefault() : timeZone);
	}

	public static final boolean isExpired(Ticket $this$isExpired) {
		Intrinsics.checkParameterIsNotNull($this$isExpired, "$this$isExpired");
		TicketInfo ticketInfo = $this$isExpired.getTicketInfo();
		if (ticketInfo != null) {
			String endDate = ticketInfo.getTicketEndDate();
			if (endDate != null) {
				Date date = parseDate$default(endDate, null, 1, null);
				if (date != null) {
					return date.before(new Date());
				}
			}
		}
		return false;
	}

	public static final boolean isExpiredInLast24h(Ticket $this$isExpiredInLast24h) {
		Intrinsics.checkParameterIsNotNull($this$isExpiredInLast24h, "$this$isExpiredInLast24h");

		Date now = new Date();
		// Example: at 12:00 on day 2 the cutoff is 12:00 on day 1.
		long twentyFourHAgoDate = now.getTime() - ONE_DAY;

		TicketInfo ticketInfo = $this$isExpiredInLast24h.getTicketInfo();
		if (ticketInfo != null) {
			String endDate = ticketInfo.getTicketEndDate();
			if (endDate != null) {
				Date date = parseDate$default(endDate, null, 1, null);
				if (date != null) {
					// Returns true for any end date after the cutoff, including end dates still in
					// the future.
					return date.after(new Date(twentyFourHAgoDate));
				}
			}
		}
		return false;
	}

	public static final boolean isValidatedIn3Min(Ticket $this$isValidatedIn3Min) {
		Intrinsics.checkParameterIsNotNull($this$isValidatedIn3Min, "$this$isValidatedIn3Min");
		// 3 minutes = 180,000 ms.
		long ONE_THREE_MINUTE = 60 * 3 * 1000;

		Date now = new Date();
		long threeMinutesAgoDate = now.getTime() - ONE_THREE_MINUTE;

		TicketInfo ticketInfo = $this$isValidatedIn3Min.getTicketInfo();
		if (ticketInfo != null) {
			String startDate = ticketInfo.getValidationStartDate();
			if (startDate != null) {
				Date date = parseDate$default(startDate, null, 1, null);
				if (date != null) {
					// Returns true when validation started within the last 180,000 ms, or has a
					// start date in the future.
					return date.after(new Date(threeMinutesAgoDate));
				}
			}
		}
		return false;
	}

	public static final boolean isValidationExpired(Ticket $this$isValidationExpired) {
		Intrinsics.checkParameterIsNotNull($this$isValidationExpired, "$this$isValidationExpired");
		TicketInfo ticketInfo = $this$isValidationExpired.getTicketInfo();
		if (ticketInfo != null) {
			String endDate = ticketInfo.getValidationEndDate();
			if (endDate != null) {
				Date date = parseDate$default(endDate, null, 1, null);
				if (date != null) {
					return date.before(new Date());
				}
			}
		}
		return false;
	}
}
