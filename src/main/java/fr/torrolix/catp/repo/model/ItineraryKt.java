/*
 * Turns Itinerary time strings into epoch milliseconds using one shared SimpleDateFormat, whose Z
 * pattern letter reads a numeric offset such as +0100. Any failure, including a null argument or a
 * ParseException, is rethrown unchanged through sneakyThrow.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ItineraryKt {

    private static final SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.FRANCE);

    public static final long parseTime(String time) {
        try {
            Intrinsics.checkNotNullParameter(time, "<this>");
            return timeFormatter.parse(time).getTime();
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only gives the catch
            // block a statement that ends the method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or unchecked,
        // propagates as it is.
        throw (T) thrown;
    }
}
