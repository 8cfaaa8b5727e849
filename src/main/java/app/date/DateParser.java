package app.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's ISO dates; a date without an offset is read in the given zone. Null when
 * absent or unreadable.
 */
public final class DateParser {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    public static Date parse(String value, TimeZone timeZone) {
        if (value == null || value.isEmpty()) return null;
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                if (timeZone != null) format.setTimeZone(timeZone);
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Date parseDate(String value) {
        return parse(value, null);
    }
}
