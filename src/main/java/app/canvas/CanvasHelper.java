/*
 * Wraps Canvas.saveLayerAlpha so one call works across platform levels. The overload without flags
 * is used only above LOLLIPOP (API 22 and up).
 */
package app.canvas;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasHelper {

    @SuppressWarnings("deprecation")
    public static int saveLayerCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        int result;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The result is the save count, which the caller passes to restoreToCount to pop this
            // layer.
            result = canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else
            // Older platforms use the overload that takes explicit save flags.
            result = canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        return result;
    }
}
