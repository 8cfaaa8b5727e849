/*
 * Static helpers for the logging classes: toString and isEmpty accept null, giving "null" and
 * true, while checkNotNull throws NullPointerException on null and otherwise returns its argument.
 */
package app.logging;

import android.util.Log;

/** The small checks and conversions the logging classes share. */
final class LinesRepository {

	private LinesRepository() {
	}

	static <T> T checkNotNull(T value) {
		if (value == null) throw new NullPointerException();
		return value;
	}

	static String toString(Object object) {
		return object == null ? "null" : object.toString();
	}

	static String getStackTraceString(Throwable throwable) {
		return Log.getStackTraceString(throwable);
	}

	static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}
}
