package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import app.resources3.ConfigFlagIds;
import badge.BadgeDrawable;

/**
 * Utility class for creating and manipulating drawables.
 */
public class DrawableUtils {

    /**
     * Creates a badge by overlaying a drawable on top of an icon resource.
     *
     * This function takes the icon defined by the specified resource, and overlays a badge
     * drawable on top of it. The badge drawable is created with an oval shape and the provided
     * badge color. The result is returned as a {@link BitmapDrawable} that has
     * the properties of a composite image with the badge applied.
     *
     * @param context the application context, used to access resources
     * @param icon the resource ID of the base icon
     * @param badgeColor the color to apply to the badge
     * @return a {@link BitmapDrawable} representing the icon with the badge applied.
     */
    public static BitmapDrawable createBadge(Context context, int icon, int badgeColor) {
        // Create a badge drawable with an oval shape and specified color
        BadgeDrawable.Builder bitmapDrawableBuilder = new BadgeDrawable.Builder()
                .setShape(GradientDrawable.OVAL)  // Set shape as oval (circle)
                .setColor(badgeColor);  // Apply the color to the badge

        // Overlay the generated badge drawable on top of the original icon drawable
        return overlayDrawable(
                context,                        // Application context
                icon,                // Resource ID for the base icon
                bitmapDrawableBuilder.build()                 // The generated badge drawable
        );
    }
    /**
     * Creates a bitmap-backed size-specific drawable for overlay.
     *
     * This method generates a {@link BitmapDrawable} that matches the given {@link Drawable}
     * instance, enforcing specific width and height dimensions. It handles RTL layouts and
     * adjusts insets accordingly to ensure visual coherence.
     *
     * @param context Application context for resource access.
     * @param width Desired intrinsic width of the resulting drawable.
     * @param height Desired intrinsic height of the resulting drawable.
     * @param drawable The base drawable to overlay.
     * @return A {@link BitmapDrawable} representing the sized overlay.
     */
    public static BitmapDrawable createSizedDrawable(
            Context context,
            int width,
            int height,
            Drawable drawable
    ) {
        // Wrap the input drawable in a LayerDrawable for size manipulation
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});

        // Adjust layer insets for RTL and size constraints
        layerDrawable.setLayerInset(
                0, // Index of the only layer
                context.getResources().getBoolean(ConfigFlagIds.is_rtl)
                        || width <= drawable.getIntrinsicWidth()
                        ? 0 : width - drawable.getIntrinsicWidth(), // Left inset when not RTL
                0, // Top inset is always 0
                context.getResources().getBoolean(ConfigFlagIds.is_rtl)
                        && width > drawable.getIntrinsicWidth()
                        ? width - drawable.getIntrinsicWidth() : 0, // Right inset for RTL
                height <= drawable.getIntrinsicHeight()
                        ? 0 : height - drawable.getIntrinsicHeight() // Bottom inset for height
        );

        // Create a bitmap and bind it to a canvas
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw, and the layer insets above are measured inside them.
        // With width and height 48 and a 16x16 drawable, LTR gives a left inset of 32 and a bottom
        // inset of 32, so the drawable lands at x 32..48, y 0..16; RTL moves it to x 0..16. When a
        // size is not larger than the drawable's, that inset is 0 and the drawable spans the whole
        // bitmap on that axis.
        layerDrawable.setBounds(0, 0, width, height);
        // Drawing happens once into an ARGB_8888 bitmap, so the returned drawable is a snapshot
        // and later changes to the input drawable do not show in it. createBitmap throws if width
        // or height is zero or less.
        layerDrawable.draw(new Canvas(bitmap));

        // Return the result as a BitmapDrawable
        return new BitmapDrawable(
                context.getResources(), bitmap
        );
    }

    /**
     * Overlays a drawable on a base image drawable.
     *
     * This method combines the base drawable with an overlay drawable, placing the overlay
     * in the top-right corner of the base drawable's bounds.
     *
     * @param context Application context.
     * @param iconRes Resource ID of the base image.
     * @param overlayDrawable The drawable to overlay.
     * @return A {@link BitmapDrawable} representing the combined image.
     */
    public static BitmapDrawable overlayDrawable(
            Context context,
            int iconRes,
            Drawable overlayDrawable
    ) {
        // Decode the base image as a BitmapDrawable
        BitmapDrawable bitmapDrawable = new BitmapDrawable(
                context.getResources(), BitmapFactory.decodeResource(context.getResources(), iconRes)
        );

        // Combine base and overlay drawables into a LayerDrawable
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                bitmapDrawable,
                createSizedDrawable(
                        context,
                        bitmapDrawable.getIntrinsicWidth(),
                        bitmapDrawable.getIntrinsicHeight(),
                        overlayDrawable
                )
        });

        // Define the bounds for the combined drawable
        layerDrawable.setBounds(
                0,
                0,
                bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight()
        );

        // Adjust insets for the base drawable
        layerDrawable.setLayerInset(
                0,
                0,
                0,
                bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight()
        );

        // Adjust insets for the overlay drawable, placing it in the top-right corner of the base
        layerDrawable.setLayerInset(
                1,
                bitmapDrawable.getIntrinsicWidth()
                        - overlayDrawable.getIntrinsicWidth(),
                0,
                0,
                bitmapDrawable.getIntrinsicHeight()
                        - overlayDrawable.getIntrinsicHeight()
        );

        // Create a bitmap and bind it to a canvas
        Bitmap bitmap = Bitmap.createBitmap(
                bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        // The result is a fixed raster at the decoded icon's intrinsic size. Layers paint in array
        // order, so the sized badge layer draws over the base. Layer 1's left and bottom insets
        // are the base size minus the overlay's intrinsic size: a 48x48 icon with a 16x16 badge
        // gives insets of 32 and 32, placing that layer in the top-right 16x16 square. The icon
        // resource must be decodable by BitmapFactory; otherwise there is no bitmap to take the
        // size from.
        layerDrawable.draw(new Canvas(bitmap));

        // Return the combined image as a BitmapDrawable
        return new BitmapDrawable(
                context.getResources(), bitmap
        );
    }
}
