package app.rules;

import android.text.TextUtils;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.http.model.ErrorCode;
import fr.torrolix.ticket.common.model.User;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rules on the signed-in user's profile and on the errors the account screens meet.
 */
public final class ProfileRules {

    private ProfileRules() {
    }

    /**
     * The ticket server needs a first name, a last name and an email (a phone login has a phone
     * number instead); the incomplete profile screen asks for what is missing.
     */
    public static boolean isProfileComplete(User user) {
        if (user == null) {
            return false;
        }
        boolean contact = !TextUtils.isEmpty(user.getEmail()) || !TextUtils.isEmpty(user.getUserMail())
                || !TextUtils.isEmpty(user.getPhoneNumber());
        return !TextUtils.isEmpty(user.getFirstName()) && !TextUtils.isEmpty(user.getLastName()) && contact;
    }

    /**
     * The server refused an action on a saved card (unknown, locked by a subscription, refused
     * by the payment provider).
     */
    public static boolean isPaymentFailure(Throwable error) {
        if (!(error instanceof ErrorBody)) {
            return false;
        }
        ErrorCode code = ((ErrorBody) error).getErrorCode();
        return code != null && code.name().startsWith("CARD_");
    }

    /** The server could not be reached (no network, refused, timed out). */
    public static boolean isNetworkError(Throwable error) {
        return error instanceof IOException;
    }

    /**
     * A birth date typed as day/month/year or already in the server's form becomes yyyy-MM-dd;
     * text in neither form is kept as it is.
     */
    public static String normalizeDate(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd/MM/yyyy"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Date date = format.parse(text);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
            } catch (ParseException ignored) {
                // tries the next form
            }
        }
        return text;
    }

    /** An amount written with a decimal comma ("12,50") gets the dot the currency formatter reads. */
    public static String normalizeAmount(String amount) {
        return amount == null ? null : amount.replace(',', '.');
    }

    /** The server answered with an error code that names a message for the user. */
    public static boolean isUserMessage(Throwable error) {
        if (!(error instanceof ErrorBody)) {
            return false;
        }
        ErrorCode code = ((ErrorBody) error).getErrorCode();
        return code != null && code.getErrorRes() != -1;
    }
}
