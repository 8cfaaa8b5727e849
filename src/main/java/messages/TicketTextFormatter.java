/*
 * format chooses the message from the error code of a throwable that is an ErrorBody. The two
 * not-validable codes fill their string with a date from validableAt. Any other code that has its
 * own string resource uses it as is. Everything else, including non-ErrorBody throwables, goes to
 * ErrorMessages. validableAt takes the date from the error's data, then its info, then the
 * ticket's start date with the ticket's time zone, and formats it in the default locale's short
 * date and time style.
 */
package messages;

import android.content.Context;

import app.date.DateParser;

import errors.ErrorMessages;

import fr.torrolix.ticket.common.http.model.Error;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.http.model.ErrorCode;
import fr.torrolix.ticket.common.model.Ticket;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Words a refused validation for the user. A ticket not yet valid says from when, using the
 * server's validable_at, else the ticket's start date.
 */
public final class TicketTextFormatter {

    public static String format(Context context, Throwable throwable, Ticket ticket) {
        // A throwable that is not an ErrorBody gives a null code and falls through to
        // ErrorMessages.
        ErrorCode code = throwable instanceof ErrorBody ? ((ErrorBody) throwable).getErrorCode() : null;
        if (code == ErrorCode.NOT_VALIDABLE || code == ErrorCode.NOT_CURRENTLY_VALIDABLE) {
            // The cast holds because code is non-null only when throwable is an ErrorBody.
            return context.getString(code.getErrorRes(), validableAt((ErrorBody) throwable, ticket));
        }
        // -1 marks a code with no string of its own, and those codes also fall through to
        // ErrorMessages.
        if (code != null && code.getErrorRes() != -1) {
            return context.getString(code.getErrorRes());
        }
        return ErrorMessages.getMessage(throwable, context);
    }

    private static String validableAt(ErrorBody body, Ticket ticket) {
        Error error = body.getError();
        String value = null;
        // The data block is tried first; the info block is consulted only when data gives no
        // value.
        if (error != null && error.getData() != null) value = error.getData().getValidableAt();
        if (value == null && error != null && error.getInfo() != null) value = error.getInfo().getValidableAt();
        // A time zone is set only when the date comes from the ticket; dates from the server are
        // parsed with a null zone.
        String zone = null;
        if (value == null && ticket != null && ticket.getTicketInfo() != null) {
            value = ticket.getTicketInfo().getTicketStartDate();
            zone = ticket.getTicketInfo().getTimeZone();
        }
        Date date = DateParser.parse(value, zone == null ? null : TimeZone.getTimeZone(zone));
        // When no date is found, the result is an empty string, so the message's placeholder is
        // filled with nothing instead of failing.
        return date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }
}
