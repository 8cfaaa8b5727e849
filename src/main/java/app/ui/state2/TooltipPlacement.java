/*
 * Declares five tooltip placements with ordinals 0 to 4, and no behavior attached.
 */
package app.ui.state2;

public enum TooltipPlacement {
    Center, Bottom, AttachView, ImageViewer, Position;
}
