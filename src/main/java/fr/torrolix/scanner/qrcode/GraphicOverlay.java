package fr.torrolix.scanner.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects and clear them, triggering the
 * appropriate drawing and invalidation within the view.
 *
 * <p>Supports scaling and mirroring of the graphics relative the camera's preview properties. The
 * idea is that detection items are expressed in terms of an image size, but need to be scaled up to
 * the full view size, and also mirrored in the case of using the front-facing camera.
 *
 * <p>Associated {@link Graphic} items should use the following methods to convert to view
 * coordinates for the graphics that are drawn:
 *
 * <ol>
 *   <li>{@link Graphic#scale(float)} adjusts the size of the supplied value from the image scale
 *       to the view scale.
 *   <li>{@link Graphic#mapX(float)} and {@link Graphic#mapY(float)} adjust the coordinate from
 *       the image's coordinate system to the view coordinate system.
 * </ol>
 */
public class GraphicOverlay extends View {
    /**
     * Guards graphics and the image fields; onDraw holds it while it recomputes the matrix and
     * draws, so setImage on another thread cannot change the sizes mid-frame.
     */
    public final Object lock = new Object();
    public final List<Graphic> graphics = new ArrayList<>();
    // Matrix for transforming from image coordinates to overlay view coordinates.
    public final Matrix matrix = new Matrix();

    public float scale = 1.0f;
    public float offsetX;
    public float offsetY;
    public boolean mirrored;

    /**
     * Starts true so the first draw computes scale and offsets; a layout change or setImage sets
     * it again.
     */
    public boolean dirty = true;

    public int imageWidth;
    public int imageHeight;

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the {@link Graphic#draw(Canvas)} method to define the graphics element. Add
     * instances to the overlay using {@link GraphicOverlay#addGraphic(Graphic)}.
     */
    public abstract static class Graphic {
        public GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to convert
         * to view coordinates for the graphics that are drawn:
         *
         * <ol>
         *   <li>{@link Graphic#scale(float)} adjusts the size of the supplied value from the image
         *       scale to the view scale.
         *   <li>{@link Graphic#mapX(float)} adjusts the horizontal location of the supplied x value from
         *       the image coordinate system to the view coordinate system.
         *   <li>{@link Graphic#mapY(float)} adjusts the vertical location of the supplied y value from
         *       the image coordinate system to the view coordinate system.
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);

        /**
         * Adjusts a value from the preview scale to the view scale.
         */
        public float scale(float value) {
            return value * overlay.getScale();
        }

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float mapX(float x) {
            // When mirrored, the x position is flipped across the view width after the offset is
            // removed. Example: width 1080, scale(x) - offsetX = 100 gives 980.
            return overlay.isMirrored()
                    ? overlay.getWidth() - (scale(x) - overlay.getOffsetX())
                    : scale(x) - overlay.getOffsetX();
        }

        /**
         * Adjusts the y coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float mapY(float y) {
            return scale(y) - overlay.getOffsetY();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Scale and offsets depend on the view size, so any relayout forces updateMatrix to
        // recompute on the next draw.
        addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    dirty = true;
                });
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * Adds a graphic to the overlay.
     */
    public void addGraphic(Graphic graphic) {
        // Adding does not trigger a redraw; the graphic appears on the next invalidation.
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform image
     * coordinates later.
     */
    public void setImage(
            int previewWidth,
            int previewHeight,
            boolean mirrored) {
        // Throws IllegalStateException rather than IllegalArgumentException, via checkArgument
        // below.
        checkArgument(previewWidth > 0, "image width must be positive");
        checkArgument(previewHeight > 0, "image height must be positive");
        synchronized (lock) {
            this.imageWidth = previewWidth;
            this.imageHeight = previewHeight;
            this.mirrored = mirrored;
            dirty = true;
        }
        postInvalidate();
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Returns the current scale factor for calculating Graphic's methods.
     */
    public float getScale() {
        return scale;
    }

    /**
     * Returns whether the image provided is need to be mirrored.
     */
    public boolean isMirrored() {
        return mirrored;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Call with lock held. Until setImage has given positive sizes this returns early, leaving
     * scale 1 and both offsets 0.
     */
    public final void updateMatrix() {
        if (!dirty) {
            return;
        }

        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        float viewAspectRatio = getWidth() / (float) getHeight();
        float imageAspectRatio = imageWidth / (float) imageHeight;

        offsetX = 0;
        offsetY = 0;
        // Center-crop fit: the image is scaled to fill the view and the overflow is split evenly.
        // Example: view 1080x1920 (ratio 0.5625), image 480x640 (0.75) takes the else branch, so
        // scale = 1920/640 = 3 and offsetX = (640*... 1920*0.75 - 1080)/2 = 180. Before layout,
        // width and height are 0, which makes scale 0; the layout listener marks it dirty again
        // afterwards.
        if (viewAspectRatio > imageAspectRatio) {
            // The image needs to be vertically cropped to be displayed in this view.
            scale = getWidth() / (float) imageWidth;
            offsetY = (getWidth() / imageAspectRatio - getHeight()) / 2f;
        } else {
            // The image needs to be horizontally cropped to be displayed in this view.
            scale = getHeight() / (float) imageHeight;
            offsetX = (getHeight() * imageAspectRatio - getWidth()) / 2f;
        }

        matrix.reset();
        matrix.setScale(scale, scale);
        // Scale first, then subtract the offsets, in the same order as mapX and mapY.
        matrix.postTranslate(-offsetX, -offsetY);

        if (mirrored) {
            // Mirrors about the view center, matching the flip done in mapX.
            matrix.postScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }

        dirty = false;
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // The matrix is brought up to date before any graphic reads scale or offsets.
            updateMatrix();
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
