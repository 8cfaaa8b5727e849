/*
 * BaseResponse holds a Body, whose getUser returns the User that Gson read from the "user" key, or
 * null when that key is absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.BaseResponse;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.User;

/** Envelope of the ticket server's answer with the signed-in user. */
public final class UserResponse extends BaseResponse<UserResponse.Body> {

    /**
     * Static, so Gson can create it without an enclosing UserResponse instance.
     */
    public static final class Body extends ErrorBody {
        @SerializedName("user")
        private User user;

        public final User getUser() {
            return this.user;
        }
    }
}
