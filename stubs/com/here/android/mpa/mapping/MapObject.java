// Stand-in for the HERE SDK's MapObject: something placed on the map that can be shown or hidden.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

public abstract class MapObject extends ViewObject {
    private boolean visible = true;
    private int zIndex;
    // the map or container holding this object, told when it changes
    Runnable onChange;

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public int getZIndex() { return zIndex; }

    public MapObject setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
