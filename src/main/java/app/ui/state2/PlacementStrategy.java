package app.ui.state2;

public enum PlacementStrategy {
    /**
     * How a popup comes onto the screen.
     */
    ScaleAlphaFromCenter, TranslateFromBottom, NoAnimation;
}
