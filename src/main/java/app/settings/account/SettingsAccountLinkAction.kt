package app.settings.account

/**
 * Actions of the linked accounts screen.
 */
sealed class SettingsAccountLinkAction {
    /** Gives the social login's account an email/password login, once the password is checked. */
    data class LinkAccount(val email: String, val password: String) : SettingsAccountLinkAction()
}
