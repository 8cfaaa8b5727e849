/*
 * Maps a Throwable to the text shown to the user through a fixed order of checks. A server error
 * code that has a string resource comes first, then I/O failures, then Firebase sign-in
 * exceptions, and last the error's own message or a generic alert. Only the Context's string
 * resources are read, and nothing is stored.
 */
package errors;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;

import fr.torrolix.ticket.common.R;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.http.model.ErrorCode;

import java.io.IOException;

/**
 * Turns an error of the ticket screens into the text shown to the user: the server's error code,
 * a network failure or a sign-in refusal, else the error's own message.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getMessage(Throwable error, Context context) {
        if (error instanceof ErrorBody) {
            ErrorCode code = ((ErrorBody) error).getErrorCode();
            // An error code of -1 has no text of its own, so that server error falls through to
            // the checks below.
            if (code != null && code.getErrorRes() != -1) {
                return context.getString(code.getErrorRes());
            }
        }
        if (error instanceof IOException) {
            return context.getString(R.string.common_alert_message_network_error);
        }
        if (error instanceof FirebaseAuthUserCollisionException) {
            return context.getString(R.string.common_alert_mail_in_use);
        }
        if (error instanceof FirebaseAuthWeakPasswordException) {
            return error.getMessage();
        }
        if (error instanceof FirebaseAuthInvalidCredentialsException || error instanceof FirebaseAuthInvalidUserException) {
            return context.getString(R.string.common_alert_login_error);
        }
        // A null error, or a message that is null or empty, gives the generic alert text.
        String message = error != null ? error.getMessage() : null;
        return message != null && !message.isEmpty() ? message : context.getString(R.string.common_alert_error);
    }
}
