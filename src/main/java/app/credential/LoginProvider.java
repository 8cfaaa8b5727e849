package app.credential;

/**
 * How the user signed in.
 */
public enum LoginProvider {
    EMAIL,
    GOOGLE,
    FACEBOOK,
    PHONE
}
