/*
 * States that the translator pushes to the phone-number screen's render method: whether the loader
 * is visible, a code was sent with a token, or the number was updated.
 */
package app.phone;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.User;

public abstract class PhoneModificationState {

    public static final class OnLoading extends PhoneModificationState {
        /**
         * true shows the loading indicator, false hides it.
         */
        public final boolean visible;

        public OnLoading(boolean visible) {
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
         * The user must not be null, but it is not stored. The screen reads the new number from
         * Firebase instead.
         */
        public Updated(User user) {
            Intrinsics.checkNotNullParameter(user, "user");
        }
    }

    public static final class CodeSent extends PhoneModificationState {
        /**
         * Not checked for null; render passes it straight to showMessage.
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

    public PhoneModificationState(DefaultConstructorMarker marker) {
        this();
    }
}
