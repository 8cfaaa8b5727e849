package fr.torrolix.ticket.service.login.phone.firebaseui

/**
 * Why the phone screen is opened: to sign in with the number or to change the account's number.
 */
enum class PhoneFlowMode {
    SIGN_IN,
    UPDATE,
}
