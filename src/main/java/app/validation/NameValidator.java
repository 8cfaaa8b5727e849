package app.validation;

/**
 * The name rules of the profile forms: a name has two letters or more and no forbidden character.
 */
public final class NameValidator {
    public static final int MIN_LETTERS = 2;
    private static final String FORBIDDEN = "0123456789@#$%&*+=_!?;:,/\\|<>()[]{}\"~^";

    private NameValidator() {
    }

    public static boolean isFormatValid(String name) {
        if (name == null) {
            return false;
        }
        int letters = 0;
        for (char c : name.toCharArray()) {
            if (Character.isLetter(c)) {
                letters++;
            }
        }
        return letters >= MIN_LETTERS;
    }

    public static boolean hasForbiddenChars(String name) {
        if (name == null) {
            return false;
        }
        for (char c : name.toCharArray()) {
            if (FORBIDDEN.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
