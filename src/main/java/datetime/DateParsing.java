package datetime;

import java.util.Date;
import java.util.TimeZone;

import fr.torrolix.ticket.common.model.TicketExtensionKt;

/**
 * Reads the dates and time zones of the ticket data.
 */
public final class DateParsing {

    /**
     * Ticket dates ("yyyy-MM-dd'T'HH:mm:ssZ") read in the given zone; null when the text does not
     * parse.
     */
    public static Date parseDate(String date, TimeZone timeZone) {
        return TicketExtensionKt.parseDate(date, timeZone);
    }

    /**
     * A zone id such as "Europe/Paris"; an unknown id gives GMT.
     */
    public static TimeZone parseTimeZone(String zoneId) {
        return TimeZone.getTimeZone(zoneId);
    }
}
