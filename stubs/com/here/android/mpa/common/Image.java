// Stand-in for the HERE SDK's Image: holds a bitmap for a marker.
package com.here.android.mpa.common;

import android.graphics.Bitmap;

public class Image {
    private Bitmap bitmap;

    public Image() {
    }

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public Bitmap getBitmap() { return bitmap; }
    public boolean isValid() { return bitmap != null; }
}
