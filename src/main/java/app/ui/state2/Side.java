/*
 * Declares four sides with ordinals 0 to 3, and no behavior attached.
 */
package app.ui.state2;

public enum Side {
    Left, Right, Top, Bottom;
}
