/*
 * Four time modes; all() returns a new array of them on each call.
 */
package fr.torrolix.catp.ui.map;

public enum TimeMode {
    TIMING,
    DEPATURE,
    ARRIVAL,
    TIME;

    public static final TimeMode[] all() {
        return new TimeMode[]{TIMING, DEPATURE, ARRIVAL, TIME};
    }
}
