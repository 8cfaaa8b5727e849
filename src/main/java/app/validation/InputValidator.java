package app.validation;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The field rules of the account forms (login, sign-up, profile, password, reset).
 */
public final class InputValidator {
    /** Letters (accented too), spaces, hyphens and apostrophes. */
    private static final Pattern NAME = Pattern.compile("^[\\p{L}][\\p{L} '\\-]*$");
    private static final Pattern DOMAIN = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    public static final int NAME_MAX_LENGTH = 50;
    public static final int PASSWORD_MIN_LENGTH = 8;

    private InputValidator() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isNotBlank(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isEmailValid(String email) {
        return isValidEmail(email);
    }

    public static boolean isEmailFormatValid(String email) {
        return isValidEmail(email);
    }

    /** The part after @ ends with a dot and a top-level domain of two letters or more. */
    public static boolean isEmailDomainValid(String email) {
        return email != null && DOMAIN.matcher(email.trim()).matches();
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    public static boolean isFormatValid(String name) {
        return isNotBlank(name) && isLengthValid(name);
    }

    public static boolean isCharsetValid(String name) {
        return isValidName(name);
    }

    public static boolean isLengthValid(String name) {
        return name != null && name.trim().length() <= NAME_MAX_LENGTH;
    }

    /** At least 8 characters with a lower-case letter, an upper-case letter and a digit. */
    public static boolean isStrongPassword(String password) {
        if (password == null || password.length() < PASSWORD_MIN_LENGTH) {
            return false;
        }
        boolean lower = false, upper = false, digit = false;
        for (char c : password.toCharArray()) {
            lower |= Character.isLowerCase(c);
            upper |= Character.isUpperCase(c);
            digit |= Character.isDigit(c);
        }
        return lower && upper && digit;
    }
}
