/*
 * Base type for authentication states; its one subtype here, Credentials, pairs a User with the
 * password entered for it, both stored as given.
 */
package email;

import fr.torrolix.ticket.common.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AuthState {
  public AuthState() {
  }

  /**
   * The marker is unused; this constructor only delegates to the no-argument one, and subclasses
   * call it with null.
   */
  public AuthState(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Credentials extends AuthState {
    public final User user;
    public final String password;

    public Credentials(User user, String password) {
      super(null);
      this.user = user;
      this.password = password;
    }

    public final String getPassword() {
      return password;
    }

    public final User getUser() {
      return user;
    }
  }
}
