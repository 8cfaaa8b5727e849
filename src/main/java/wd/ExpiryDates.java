package wd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Expiry of saved cards and SEPA mandates, whose dates read month/year ("12/2030", "12/30").
 */
public final class ExpiryDates {
    /** A card expiring within this many months is shown as expiring. */
    public static final int WARNING_MONTHS = 1;

    private ExpiryDates() {
    }

    /**
     * True when the card is valid for less than WARNING_MONTHS more months (an expired card
     * included); a date in another form is never expiring.
     */
    public static boolean isExpiring(String date) {
        Calendar end = parse(date);
        if (end == null) {
            return false;
        }
        // A card is valid up to the last day of its month.
        end.add(Calendar.MONTH, 1);
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.MONTH, WARNING_MONTHS);
        return end.before(limit);
    }

    private static Calendar parse(String date) {
        for (String pattern : new String[]{"MM/yy", "MM/yyyy"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(date.trim()));
                return calendar;
            } catch (ParseException ignored) {
                // tries the next form
            }
        }
        return null;
    }
}
