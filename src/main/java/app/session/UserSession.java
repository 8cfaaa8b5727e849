package app.session;

import fr.torrolix.ticket.common.model.User;

/** A signed-in session as the sign-in screens hand it on: the server's user. */
public final class UserSession {
    private final User user;

    public UserSession(User user) {
        this.user = user;
    }

    public static UserSession fromUser(User user) {
        return new UserSession(user);
    }

    public final User getUser() {
        return this.user;
    }
}
