/*
 * Models the states the reset-password screen renders: Loading with a show-or-hide flag, Idle, and
 * Error with a message. Each subclass passes null to the marker constructor.
 */
package resetpassword;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResetPasswordUiState {

    public ResetPasswordUiState() {
    }

    public ResetPasswordUiState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Loading extends ResetPasswordUiState {

        public Loading(boolean isLoading) {
            super(null);
            this.isLoading = isLoading;
        }

        public final boolean isLoading() {
            return this.isLoading;
        }

        public final boolean isLoading;
    }

    public static final class Idle extends ResetPasswordUiState {

        public Idle() {
            super(null);
        }

        /**
         * Shared Idle instance; the public constructor still allows others, so render tests Idle
         * with instanceof rather than identity.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Error extends ResetPasswordUiState {

        /**
         * Unlike Submit's email, the message is stored without a null check.
         */
        public Error(String message) {
            super(null);
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String message;
    }
}
