/*
 * Draws one filled, anti-aliased circle, as large as fits inside the padded content area and
 * centred in it. The colour starts at defaultColor, which the static initializer reads once from
 * ScoopApplication's context. setCircleColor replaces the colour and schedules a redraw. A single
 * Paint created in the constructor is reused by every onDraw.
 */
package fr.torrolix.catp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import fr.torrolix.catp.ScoopApplication;
import fr.cityway.android_v2.citura.R;

import androidx.core.content.ContextCompat;

public final class CircleView extends View {
    /**
     * Resolved when the class loads, so ScoopApplication's context must already be available the
     * first time this view class is used.
     */
    public static final int defaultColor;

    public Paint paint;
    public int circleColor;

    public CircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.circleColor = defaultColor;
        // initPaint runs once in edit mode and twice otherwise, because the call with null follows
        // either way. Each call replaces the Paint, and the attribute set is never read.
        if (!isInEditMode()) {
            initPaint(context, attributeSet);
        }
        initPaint(context, null);
    }

    public final void initPaint(Context context, AttributeSet attributeSet) {
        Paint paint2 = new Paint();
        this.paint = paint2;
        paint2.setAntiAlias(true);
    }

    public final int getCircleColor() {
        return this.circleColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int i = width - (paddingRight + paddingLeft);
        int i2 = height - (paddingBottom + paddingTop);
        // The radius is half the smaller padded side. For example, a 200×100 view with 10 px
        // padding on every side gives i=180 and i2=80, so the radius is 40 and the centre is (100,
        // 50).
        int coerceAtMost = Math.min(i, i2) / 2;
        int i3 = paddingLeft + (i / 2);
        int i4 = paddingTop + (i2 / 2);
        Paint paint2 = this.paint;
        paint2.setColor(this.circleColor);
        float f = (float) i3;
        float f2 = (float) i4;
        Paint paint3 = this.paint;
        canvas.drawCircle(f, f2, (float) coerceAtMost, paint3);
    }

    public final void setCircleColor(int i) {
        this.circleColor = i;
        // invalidate schedules onDraw, so the new colour appears on the next frame.
        invalidate();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
        defaultColor = ContextCompat.getColor(ScoopApplication.Companion.getContext(), R.color.scoop_c3);
    }
}
