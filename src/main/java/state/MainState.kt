package state

import fr.torrolix.ticket.common.model.DocumentStatus

/**
 * States of the ticket host screen.
 */
sealed class MainState {
    object Loading : MainState()

    object Idle : MainState()

    object LogoutSucceed : MainState()

    data class DocumentStatusLoaded(val status: DocumentStatus) : MainState()
}
