/*
 * Defines the states of the profile settings screen, as an abstract base with a final nested class
 * per state. Each state is fixed at construction and exposes its data through public final fields
 * and matching getters. The four field checks share FieldValidated, which holds a valid flag and
 * an optional message resource id. ShowMessage and ShowErrorMessage carry ready text instead. Each
 * FieldValidated subclass has a second constructor whose mask argument can drop the message.
 */
package accountsettings;

import fr.torrolix.ticket.common.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * States of the profile settings screen.
 */
public abstract class SettingsAccountState {

    /**
     * A single class covers both edges of loading: true when it starts, false when it ends.
     */
    public static final class OnLoading extends SettingsAccountState {
        public final boolean loading;

        public OnLoading(boolean loading) {
            this.loading = loading;
        }

        public final boolean isLoading() { return loading; }
    }

    public static final class ProfileLoaded extends SettingsAccountState {
        public final User user;
        /**
         * Sent alongside the user so that the screen can tell the main profile from a sub-profile.
         */
        public final boolean parentProfile;

        public ProfileLoaded(User user, boolean parentProfile) {
            this.user = user;
            this.parentProfile = parentProfile;
        }

        public final User getUser() { return user; }
        public final boolean isParentProfile() { return parentProfile; }
    }

    public static final class UserUpdated extends SettingsAccountState {
        public final User user;

        public UserUpdated(User user) {
            this.user = user;
        }

        public final User getUser() { return user; }
    }

    public static final class ProfileCreated extends SettingsAccountState {
        public final User user;

        public ProfileCreated(User user) {
            this.user = user;
        }

        public final User getUser() { return user; }
    }

    public static final class InfoVerified extends SettingsAccountState {
        /**
         * True when the form differs from the saved user.
         */
        public final boolean changed;

        public InfoVerified(boolean changed) {
            this.changed = changed;
        }

        public final boolean isChanged() { return changed; }
    }

    public static final class ShowMessage extends SettingsAccountState {
        /**
         * Holds ready text, unlike FieldValidated, whose message is a resource id.
         */
        public final String message;

        public ShowMessage(String message) {
            this.message = message;
        }

        public final String getMessage() { return message; }
    }

    public static final class ShowErrorMessage extends SettingsAccountState {
        public final String message;

        public ShowErrorMessage(String message) {
            this.message = message;
        }

        public final String getMessage() { return message; }
    }

    /** A field check: valid, or the string resource of its message. */
    public abstract static class FieldValidated extends SettingsAccountState {
        public final boolean valid;
        /**
         * Boxed Integer so that null can stand for "no message", for example on a valid field.
         */
        public final Integer message;

        /**
         * Package-private, so subclasses can only be declared in accountsettings; all four
         * declared here pass their arguments straight through.
         */
        FieldValidated(boolean valid, Integer message) {
            this.valid = valid;
            this.message = message;
        }

        public final boolean isValid() { return valid; }
        public final Integer getMessage() { return message; }
    }

    public static final class FirstNameValidated extends FieldValidated {
        public FirstNameValidated(boolean valid, Integer message) {
            super(valid, message);
        }

        /** Bit 2 of mask leaves the message out (null). */
        public FirstNameValidated(boolean valid, Integer message, int mask, DefaultConstructorMarker marker) {
            this(valid, (mask & 2) != 0 ? null : message);
        }
    }

    public static final class LastNameValidated extends FieldValidated {
        public LastNameValidated(boolean valid, Integer message) {
            super(valid, message);
        }

        /**
         * Same mask rule as FirstNameValidated: a mask of 2 or 3 gives a null message, and 0 or 1
         * keeps the given one. The marker is never read.
         */
        public LastNameValidated(boolean valid, Integer message, int mask, DefaultConstructorMarker marker) {
            this(valid, (mask & 2) != 0 ? null : message);
        }
    }

    public static final class NameIdenticalValidated extends FieldValidated {
        public NameIdenticalValidated(boolean valid, Integer message) {
            super(valid, message);
        }

        /**
         * Same mask rule: bit 2 of mask set drops the message; the marker is unused.
         */
        public NameIdenticalValidated(boolean valid, Integer message, int mask, DefaultConstructorMarker marker) {
            this(valid, (mask & 2) != 0 ? null : message);
        }
    }

    public static final class PhoneValidated extends FieldValidated {
        public PhoneValidated(boolean valid, Integer message) {
            super(valid, message);
        }

        /**
         * Same mask rule: for example, mask 2 with message 5 stores null, and mask 0 stores 5.
         */
        public PhoneValidated(boolean valid, Integer message, int mask, DefaultConstructorMarker marker) {
            this(valid, (mask & 2) != 0 ? null : message);
        }
    }
}
