package state

/**
 * Actions of the ticket host screen: logout and a refresh of the drawer's document status.
 */
sealed class MainAction {
    object Logout : MainAction()

    object UpdateDocumentStatus : MainAction()
}
