package profile

import fr.torrolix.ticket.common.model.User

/**
 * Actions of the incomplete profile screen.
 */
sealed class IncompleteProfileAction {
    /** Saves the user with the fields the screen asked for. */
    data class UpdateUser(val user: User) : IncompleteProfileAction()
}
