package base;

import fr.torrolix.ticket.common.model.User;

import java.util.List;

/**
 * The host that keeps the profiles of the signed-in account (the toolbar's profile switcher).
 */
public interface PanelHost {

    void showUsers(List<User> users);
}
