package menu;

import profile.ProfileSelection;

/**
 * Receives the entry picked in a menu.
 */
public interface FlowState {

    void onMenuItemSelected(ProfileSelection profileSelection);
}
