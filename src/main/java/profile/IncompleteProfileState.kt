package profile

/**
 * States of the incomplete profile screen.
 */
sealed class IncompleteProfileState {
    data class OnLoading(val show: Boolean) : IncompleteProfileState()

    data class Error(val message: String?) : IncompleteProfileState()

    /** The user was saved on the server. */
    object Saved : IncompleteProfileState()
}
