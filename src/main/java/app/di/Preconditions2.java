package app.di;

import java.util.Objects;

public final class Preconditions2 {

    /** Throws if the value is not set, naming the missing type. */
    public static <T> void checkSet(T t, Class<T> clazz) {
        // The message uses getCanonicalName, which is null for anonymous and local classes, so the
        // text then reads "null must be set".
        if (t == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /** Checks that an instance is not null. */
    public static <T> T checkNotNull(T t) {
        // Returns the argument so the check can be used inline in an assignment.
        return Objects.requireNonNull(t);
    }

    /** Checks that an instance is not null, with a custom null-check error message. */
    public static <T> T checkNotNullWithMessage(T t, String message) {
        return Objects.requireNonNull(t, message);
    }

    /** Checks that an instance is not null, for {@code @Provides} methods. */
    public static <T> T checkProvidesNotNull(T value) {
        // This throws NullPointerException, not IllegalStateException like checkSet, with a fixed
        // message.
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
