package app.config

import fr.torrolix.ticket.common.model.DocumentStatus

/**
 * The status of the user's ticket documents as last read from the shop, shown on the drawer's
 * documents entry; isNotified tells whether the user was told about the current status.
 */
object FlowState {
    private var current: DocumentStatus = DocumentStatus.UNDEFINED

    val status: DocumentStatus
        get() = current

    var previousStatus: DocumentStatus? = null
        private set

    var isNotified: Boolean = false

    // The status before this one is kept as previousStatus
    fun setStatus(newStatus: DocumentStatus) {
        previousStatus = current
        current = newStatus
    }
}
