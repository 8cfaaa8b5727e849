/*
 * Defines the two actions the profile screen dispatches. UserAction carries a User. SelectProfile
 * carries a login token and a profile id. Each constructor rejects null arguments through
 * Intrinsics.checkNotNullParameter before storing them in final fields.
 */
package app.profile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.User;

public abstract class ProfileAction {
  public ProfileAction() {}

  /**
   * Delegates to the no-argument constructor and ignores the marker, so subclasses pass null.
   */
  public ProfileAction(DefaultConstructorMarker marker) {
    this();
  }

  public static final class UserAction extends ProfileAction {
    public final User user;
    public UserAction(User user) {
      super(null);
      Intrinsics.checkNotNullParameter(user, "user");
      this.user = user;
    }
    public User getUser() { return user; }
  }
  public static final class SelectProfile extends ProfileAction {
    public final String token;
    public final String profileId;
    public SelectProfile(String token, String profileId) {
      super(null);
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(profileId, "profileId");
      this.token = token;
      this.profileId = profileId;
    }
    public String getToken() { return token; }
    public String getProfileId() { return profileId; }
  }
}
