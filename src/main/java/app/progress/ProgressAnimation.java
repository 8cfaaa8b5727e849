/*
 * Animates a ProgressBar between two progress values. On each frame, the interpolated time from
 * the Animation framework picks a point on the straight line from the start value to the end
 * value, and any exception in a frame is logged instead of thrown.
 */
package app.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressAnimation extends Animation {
    public final ProgressBar bar;
    public final int from;
    public final int to;

    public ProgressAnimation(ProgressBar bar, int from, int to) {
        Intrinsics.checkParameterIsNotNull(bar, "progressBar");
        this.bar = bar;
        this.from = from;
        this.to = to;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        try {
            super.applyTransformation(interpolatedTime, t);
            // With from 20, to 80 and interpolatedTime 0.5, value is 20 + 60 * 0.5 = 50; the int
            // cast then truncates any fraction.
            float value = this.from + ((float) this.to - this.from) * interpolatedTime;
            bar.setProgress((int) value);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
