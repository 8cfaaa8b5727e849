package app.profile;

import ch.awh_2;
import ch.d_2;

import fr.torrolix.ticket.common.model.User;

/**
 * Actions the profile selector dispatches; each subclass is final and keeps its values in public
 * final fields.
 */
public abstract class ProfileAction {
  public ProfileAction() {}

  /**
   * The marker argument is ignored; subclasses pass null and end up in the no-argument
   * constructor.
   */
  public ProfileAction(awh_2 marker) {
    this();
  }

  public static final class UserAction extends ProfileAction {
    public final User user;
    public UserAction(User user) {
      super(null);
      d_2.awf(user, "user");
      this.user = user;
    }
    public User getUser() { return user; }
  }
  public static final class SelectProfile extends ProfileAction {
    public final String token;
    public final String profileId;
    public SelectProfile(String token, String profileId) {
      super(null);
      d_2.awf(token, "token");
      d_2.awf(profileId, "profileId");
      this.token = token;
      this.profileId = profileId;
    }
    public String getToken() { return token; }
    public String getProfileId() { return profileId; }
  }
}
