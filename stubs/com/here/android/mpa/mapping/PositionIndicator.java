// Stand-in for the HERE SDK's PositionIndicator: only its visibility is kept.
package com.here.android.mpa.mapping;

public class PositionIndicator {
    private boolean visible;

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
