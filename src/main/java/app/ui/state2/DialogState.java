/*
 * Declares four dialog states with ordinals 0 to 3, and no behavior attached.
 */
package app.ui.state2;

public enum DialogState {
    Show, Showing, Dismiss, Dismissing;
}
