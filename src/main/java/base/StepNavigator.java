package base;

import session.UserSession;

/**
 * The host of the account flow: it restarts the flow, goes home or back, and opens the profile
 * screens.
 */
public interface StepNavigator {

    void restartFlow();

    void showHome();

    void popBackStackTo(int index);

    void showProfileSettings();

    void showProfileSetup();

    /**
     * A new session (sign-up, phone login) goes on from the flow's start screen, which now
     * resolves for the signed-in user.
     */
    default void navigateTo(UserSession session) {
        restartFlow();
    }
}
