package app.settings.account

/**
 * States of the linked accounts screen.
 */
sealed class SettingsAccountLinkState {
    data class Loading(val isLoading: Boolean) : SettingsAccountLinkState()

    /** The password login was added to the account. */
    class Success : SettingsAccountLinkState()

    data class Error(val throwable: Throwable?) : SettingsAccountLinkState()
}
