/*
 * Draws one filled, anti-aliased circle centred in the padded content area, with a radius of half
 * the smaller padded side. The colour is kept in circleColor, and setCircleColor changes it and
 * schedules a redraw. The angle field holds the radius, and every onDraw recomputes it.
 */
package fr.torrolix.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CircleView extends View {
    /**
     * Starts at 120 and can be changed with setAngle. The next onDraw overwrites it with the
     * computed radius, so a value set from outside only lasts until then.
     */
    public float angle;
    public int circleColor;
    public Paint paint;

    static {
        new Companion(null);
    }

    public CircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.circleColor = -65536;
        initPaint(context, attributeSet);
        this.angle = 120.0f;
    }

    public final void initPaint(Context context, AttributeSet attributeSet) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public final float getAngle() {
        return this.angle;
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
        // Float division keeps half pixels. For example, a 101×60 view with no padding gives a
        // radius of 30.0, and a 101×101 view gives 50.5, while the centre uses integer halves such
        // as (50, 50).
        this.angle = Math.min(i, i2) / 2.0f;
        int i3 = paddingLeft + (i / 2);
        int i4 = paddingTop + (i2 / 2);
        Paint paint = this.paint;
        paint.setColor(this.circleColor);
        float f = (float) i3;
        float f2 = (float) i4;
        float f3 = this.angle;
        Paint paint2 = this.paint;
        canvas.drawCircle(f, f2, f3, paint2);
    }

    public final void setAngle(float f) {
        this.angle = f;
    }

    public final void setCircleColor(int i) {
        this.circleColor = i;
        // invalidate triggers onDraw, which applies the new colour to the shared Paint.
        invalidate();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
