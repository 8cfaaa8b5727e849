/*
 * Three marker states; all() builds a new array of them on every call.
 */
package fr.torrolix.catp.ui.map;

public enum MarkerState {
    SELECTED,
    UNSELECTED,
    LOADING;

    public static final MarkerState[] all() {
        return new MarkerState[]{SELECTED, UNSELECTED, LOADING};
    }
}
