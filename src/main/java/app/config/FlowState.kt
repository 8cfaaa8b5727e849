package app.config

import fr.torrolix.grandlac.push.PushType
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.Ticket

/**
 * The ticket side's state between screens for this run: the purchase flow, the document status
 * shown in the menus, and what a push asked for.
 */
object FlowState {
    /** A purchase flow is under way: the start screen is the shop. */
    @JvmStatic
    var isActive = false

    /** The last purchase flow ended with an order. */
    @JvmStatic
    var isCompleted = false

    /** The document status shown in the menus; UNDEFINED until one is known. */
    @JvmStatic
    val status: DocumentStatus
        get() = currentStatus

    /** The status before the last change. */
    @JvmStatic
    val previousStatus: DocumentStatus?
        get() = lastStatus

    private var currentStatus: DocumentStatus = DocumentStatus.UNDEFINED
    private var lastStatus: DocumentStatus? = null

    /** The user has been told of the current status. */
    @JvmStatic
    var isNotified = false

    /** A new document status is being fetched. */
    @JvmStatic
    val isPending: Boolean
        get() = pending

    private var pending = false

    /** The screen a push asked for, NONE once shown. */
    @JvmStatic
    var pushType: PushType = PushType.NONE

    /** A push token waits to be sent to the push server. */
    @JvmStatic
    var isTokenPending = false

    /** The wallet changed on the server (a push said so) and must be reloaded. */
    @JvmStatic
    var hasPendingUpdate = false

    /** The ticket a push reported as validated, until the wallet shows it. */
    @JvmStatic
    var validatedTicket: Ticket? = null

    /** The signed-in user has no ticket. */
    @JvmStatic
    var isWalletEmpty = false

    /** The screens that set the status or the pending flag reach them through here. */
    @JvmStatic
    val controller: FlowState
        get() = this

    // The status before this one is kept as previousStatus
    @JvmStatic
    fun setStatus(newStatus: DocumentStatus) {
        lastStatus = currentStatus
        currentStatus = newStatus
    }

    @JvmStatic
    fun setDocumentStatus(status: DocumentStatus?) = setStatus(status ?: DocumentStatus.UNDEFINED)

    @JvmStatic
    fun hasDocumentStatus(): Boolean = currentStatus != DocumentStatus.UNDEFINED

    @JvmStatic
    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    @JvmStatic
    fun setLoading(loading: Boolean) = setPending(loading)

    @JvmStatic
    fun setPendingType(type: PushType) {
        pushType = type
    }
}
