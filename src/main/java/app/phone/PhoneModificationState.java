package app.phone;

import ch.awh_2;
import ch.d_2;

import fr.torrolix.ticket.common.model.User;

public abstract class PhoneModificationState {

    /**
     * Controls the fragment's loading indicator: true shows it, false hides it.
     */
    public static final class ReminderChanged extends PhoneModificationState {
        public final boolean visible;

        public ReminderChanged(boolean visible) {
            this.visible = visible;
        }

        public final boolean getVisible() {
            return this.visible;
        }
    }

    /**
     * The phone number of the given user was updated.
     */
    public static final class Updated extends PhoneModificationState {
        /**
         * Only checks the user; the value is not kept.
         */
        public Updated(User user) {
            d_2.awf(user, "user");
        }
    }

    public static final class CodeSent extends PhoneModificationState {
        /**
         * Not null-checked, unlike the other arguments; the fragment shows it as a message.
         */
        public final String token;

        public CodeSent(String token) {
            this.token = token;
        }

        public final String getToken() {
            return this.token;
        }
    }

    public PhoneModificationState() {
    }

    public PhoneModificationState(awh_2 marker) {
        this();
    }
}
