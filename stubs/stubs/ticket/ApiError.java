// Stand-in for the ticket server (part of TicketServer): an error answer with one of the app's error codes.
package stubs.ticket;

import com.google.gson.JsonObject;

final class ApiError extends RuntimeException {
    final String code;
    final JsonObject data;

    ApiError(String code, String message) {
        this(code, message, null);
    }

    ApiError(String code, String message, JsonObject data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
