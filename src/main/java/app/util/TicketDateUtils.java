/*
 * Parses ticket timestamps in one fixed format and tells whether a ticket's start lies more than a
 * day in the past.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.logging.Logger;

public class TicketDateUtils {

    public static String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static Date parseDate(String stringDate, String offset) {
        Date formalDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.FRENCH);
        // A null or empty offset leaves the formatter on the device's default time zone.
        if (offset != null && !offset.isEmpty()) {
            try {
                dateFormat.setTimeZone(TimeZone.getTimeZone(offset));
            } catch (Exception ex) {
                Logger.logMessage(ex.toString());
            }
        }
        try {
            formalDate = dateFormat.parse(stringDate);
        } catch (Exception ex) {
            // Unparseable or null text is logged and yields null, which callers must handle.
            Logger.logException(ex);
            formalDate = null;
        }
        return formalDate;
    }


    public static boolean isOlderThanOneDay(String startDate, String offset) {
        Long now = Calendar.getInstance().getTime().getTime(); // epoch milliseconds
        Date tmp_date = TicketDateUtils.parseDate(startDate, offset);
        Long valid_date_time = tmp_date != null ? tmp_date.getTime() : null; // epoch milliseconds

        if (valid_date_time != null) {
            long TIMESTAMP_IN_DAYS = 86400000; // milliseconds in one day
            long diff_in_days = (now - valid_date_time) / TIMESTAMP_IN_DAYS;
            Logger.logDebug(" days ticket old is :%s", Math.abs(diff_in_days));
            // Strictly more than 86,400,000 ms must have passed. A start 36 hours ago logs 1 day
            // and returns true, exactly 24 hours gives false, and a future start gives a negative
            // difference and false.
            return now - valid_date_time > TIMESTAMP_IN_DAYS;
        }
        // An unparseable date counts as not older.
        return false;
    }

}
