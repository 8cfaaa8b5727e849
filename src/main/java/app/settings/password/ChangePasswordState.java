/*
 * Defines the four kinds of state the change-password screen renders: password changed, update
 * failed, wrong current password, and a loading flag. Each subclass passes null to the marker
 * constructor, which only chains to the no-argument one.
 */
package app.settings.password;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ChangePasswordState {

    public ChangePasswordState() {
    }

    public ChangePasswordState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class PasswordChanged extends ChangePasswordState {
        public PasswordChanged() {
            super(null);
        }
    }

    public static final class UpdateFailed extends ChangePasswordState {
        public UpdateFailed() {
            super(null);
        }
    }

    public static final class WrongPassword extends ChangePasswordState {
        /**
         * The error argument is accepted but not kept, so renderers cannot read it.
         */
        public WrongPassword(Throwable error) {
            super(null);
        }
    }

    public static final class Loading extends ChangePasswordState {
        public final boolean loading;

        public Loading(boolean loading) {
            super(null);
            this.loading = loading;
        }

        public final boolean isLoading() {
            return loading;
        }
    }
}
