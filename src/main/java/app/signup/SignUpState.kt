/*
 * Sign-up screen states: a loading flag, an error with a nullable message, or success carrying the
 * returned User.
 */
package app.signup

import fr.torrolix.ticket.common.model.User

/**
 * States of the sign-up screen.
 */
sealed class SignUpState {
    data class Loading(val isLoading: Boolean) : SignUpState()

    data class Error(val message: String?) : SignUpState()

    data class Success(val user: User) : SignUpState()
}
