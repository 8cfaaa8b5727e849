/*
 * Closed set of screen states: idle, loading, refused credentials, success, an error carrying a
 * message, and a state carrying an enabled flag. Only Error and Enabled hold data, so callers tell
 * the states apart by their type. Each subtype passes a null marker to the base constructor.
 */
package email;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScreenState {
  public ScreenState() {
  }

  /**
   * The marker is ignored, and the call simply delegates to the no-argument constructor.
   */
  public ScreenState(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Idle extends ScreenState {
    public Idle() {
      super(null);
    }
  }

  public static final class Loading extends ScreenState {
    public Loading() {
      super(null);
    }
  }

  /**
   * The password given to confirm the change was refused.
   */
  public static final class InvalidCredentials extends ScreenState {
    public InvalidCredentials() {
      super(null);
    }
  }

  public static final class Success extends ScreenState {
    public Success() {
      super(null);
    }
  }

  public static final class Error extends ScreenState {
    public final String message;

    public Error(String message) {
      super(null);
      // Stored without checks, so it may be null.
      this.message = message;
    }

    public final String getMessage() {
      return message;
    }
  }

  public static final class Enabled extends ScreenState {
    public final boolean enabled;

    public Enabled(boolean enabled) {
      super(null);
      // Carries just the flag, separate from the other states.
      this.enabled = enabled;
    }

    public final boolean isEnabled() {
      return enabled;
    }
  }
}
