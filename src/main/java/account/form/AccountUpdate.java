/*
 * Represents account changes as two value holders: an avatar change carrying the user and an image
 * file, and a user change carrying only the user. Each subclass calls the marker constructor,
 * which only delegates to the no-argument one.
 */
package account.form;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.User;

import java.io.File;

public abstract class AccountUpdate {

    public static final class AccountAvatarUpdate extends AccountUpdate {
        public final File file;
        public final User user;

        public AccountAvatarUpdate(User user, File file) {
            super(null);
            // The user is required here while the file may be null; AccountUserUpdate does not
            // check its user.
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }

        public final User getUser() {
            return this.user;
        }
    }

    public static final class AccountUserUpdate extends AccountUpdate {
        public final User user;

        public AccountUserUpdate(User user) {
            super(null);
            this.user = user;
        }

        public final User getUser() {
            return this.user;
        }
    }

    public AccountUpdate() {
    }

    public AccountUpdate(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
