package ticketmodel

/**
 * Actions of the transit side's ticket panel: station search, document status, logout.
 */
sealed class TicketAction {
    object Init : TicketAction()

    data class Suggestion(val text: String) : TicketAction()

    object UpdateDocumentStatus : TicketAction()

    object Logout : TicketAction()
}
