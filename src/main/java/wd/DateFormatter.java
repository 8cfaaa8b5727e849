package wd;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date as the user reads it (short date and time of the device's locale); empty without one.
 */
public final class DateFormatter {

    public static String format(Date date, TimeZone timeZone) {
        if (date == null) return "";
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        format.setTimeZone(timeZone);
        return format.format(date);
    }
}
