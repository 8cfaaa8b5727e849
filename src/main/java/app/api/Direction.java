/*
 * Enum with two constants, each carrying its lowercase string form, arrival or departure, exposed
 * through value and getValue; allDirections builds a new array on each call.
 */
package app.api;

public enum Direction {
    ARRIVAL("arrival"),
    DEPARTURE("departure");

    public final java.lang.String value;

    private Direction(java.lang.String value) {
        this.value = value;
    }

    public final java.lang.String getValue() {
        return value;
    }

    public static final Direction[] allDirections() {
        return new app.api.Direction[]{ARRIVAL, DEPARTURE};
    }
}
