package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the ticket server shown to the user.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * A server date ("2026-12-16" or "2026-12-16T10:00:00+0100") shown as 16/12/2026; text in
     * another form is shown as it is.
     */
    public static String formatDate(String date) {
        for (String pattern : new String[]{TicketDateUtils.DATE_PATTERN, "yyyy-MM-dd"}) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.US).parse(date);
                return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(parsed);
            } catch (ParseException ignored) {
                // tries the next form
            }
        }
        return date;
    }
}
