/*
 * Defines the actions the reset-password screen can dispatch; the only one, Submit, carries the
 * email address and rejects a null email when constructed.
 */
package resetpassword;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResetPasswordAction {

    public ResetPasswordAction() {
    }

    /**
     * Subclasses call this with null; it only delegates to the no-argument constructor.
     */
    public ResetPasswordAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Submit extends ResetPasswordAction {

        public Submit(String email) {
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String email;
    }

}
