/*
 * Declares four open and close states with ordinals 0 to 3, and no behavior attached.
 */
package app.ui.state2;

public enum OpenCloseState{
    Open, Close, Opening, Closing;
}
