/*
 * Throws NullPointerException with the given message when the object is null, and does nothing
 * otherwise.
 */
package app.util2;

import java.util.Objects;

public final class NullCheck {

    public static void requireNonNull(Object requiredObject, String errorMessage) {

        Objects.requireNonNull(requiredObject, errorMessage);

    }
}
