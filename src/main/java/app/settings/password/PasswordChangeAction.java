/*
 * Defines the actions the change-password screen dispatches; its one concrete action,
 * PasswordChangeRequest, carries the user's email, current password and new password in final
 * fields that only getters expose.
 */
package app.settings.password;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PasswordChangeAction {

    public PasswordChangeAction() {
    }

    public PasswordChangeAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class PasswordChangeRequest extends PasswordChangeAction {
        public final String currentPassword;
        public final String newPassword;
        public final String email;

        public PasswordChangeRequest(String email, String currentPassword, String newPassword) {
            // The null marker only selects the chaining constructor of the base class.
            super(null);
            // Each argument is checked before any field is assigned; a null throws an exception
            // naming the parameter, so a built request never holds a null.
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(currentPassword, "currentPassword");
            Intrinsics.checkNotNullParameter(newPassword, "newPassword");
            this.email = email;
            this.currentPassword = currentPassword;
            this.newPassword = newPassword;
        }

        public final String getEmail() {
            return email;
        }

        public final String getCurrentPassword() {
            return currentPassword;
        }

        public final String getNewPassword() {
            return newPassword;
        }
    }
}
