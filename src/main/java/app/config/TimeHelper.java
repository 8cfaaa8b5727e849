/*
 * Static helpers that turn strings into dates and time zones, logging failures and returning null
 * instead of throwing.
 */
package app.config;

import app.logging.Logger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeHelper {

    public static String TAG = "TimeHelper";

    public static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Reads text in DATE_PATTERN using the default time zone; a new formatter is built on each
     * call, so callers never share one instance.
     */
    public static Date parseDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.FRENCH);
        try {
            return simpleDateFormat.parse(str);
        } catch (ParseException e) {
            Logger.logException(e);
            return null;
        }
    }

    public static TimeZone getTimeZone(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            // An unrecognised ID does not throw here, because TimeZone.getTimeZone returns GMT for
            // it.
            return TimeZone.getTimeZone(str);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
            return null;
        }
    }
}
