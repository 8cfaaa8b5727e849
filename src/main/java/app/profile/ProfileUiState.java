/*
 * Defines the states that ProfileSelectorFragment.render reacts to. UserLoaded and UserChecked
 * each carry a User that must be non-null, ShowError carries a message, and LoginRequired carries
 * nothing.
 */
package app.profile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.User;

public abstract class ProfileUiState {
  public ProfileUiState() {}

  /**
   * Delegates to the no-argument constructor, and subclasses pass null as the ignored marker.
   */
  public ProfileUiState(DefaultConstructorMarker marker) {
    this();
  }

  public static final class UserLoaded extends ProfileUiState {
    public final User user;
    public UserLoaded(User user) {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
    }
    public User getUser() { return user; }
  }
  public static final class UserChecked extends ProfileUiState {
    public final User user;
    public UserChecked(User user) {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
    }
    public User getUser() { return user; }
  }
  public static final class ShowError extends ProfileUiState {
    public final String message;
    public ShowError(String message) {
      super(null);
      // Unlike the user states, the message is not checked for null, so a ShowError may hold null.
      this.message = message;
    }
    public String getMessage() { return message; }
  }
  public static final class LoginRequired extends ProfileUiState {
    /**
     * A shared instance; because the constructor is public, render checks for this state with
     * instanceof rather than by identity.
     */
    public static final LoginRequired INSTANCE = new LoginRequired();
    public LoginRequired() {
      super(null);
    }
  }
}
