/*
 * Carries the sign-up form's fields as one submit action; phone is the only nullable field.
 */
package app.signup

/**
 * Actions of the sign-up screen.
 */
sealed class SignUpAction {
    data class Submit(
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val phone: String?,
    ) : SignUpAction()
}
