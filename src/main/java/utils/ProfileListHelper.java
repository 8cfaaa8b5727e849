package utils;

import fr.torrolix.ticket.common.model.User;

import java.util.List;

/**
 * Keeps the toolbar's profile list in step with the signed-in user.
 */
public final class ProfileListHelper {

    private ProfileListHelper() {
    }

    /**
     * Adds the user's profiles (or the user, when it has none) that the list doesn't hold yet,
     * matched by profile id; profiles added by hand stay.
     */
    public static void updateProfileList(List<User> profiles, User currentUser) {
        if (profiles == null || currentUser == null) {
            return;
        }
        List<User> userProfiles = currentUser.getProfiles();
        if (userProfiles == null || userProfiles.isEmpty()) {
            addIfMissing(profiles, currentUser);
            return;
        }
        for (User profile : userProfiles) {
            addIfMissing(profiles, profile);
        }
    }

    private static void addIfMissing(List<User> profiles, User user) {
        for (User known : profiles) {
            if (known == user || (known.getProfileId() != null && known.getProfileId().equals(user.getProfileId()))) {
                return;
            }
        }
        profiles.add(user);
    }
}
