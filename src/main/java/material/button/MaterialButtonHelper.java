/*
 * Builds and maintains the layered background of a MaterialButton from styled attributes and later
 * setter calls. loadFromAttributes reads insets, corner radius, stroke, tints and ripple color. It
 * then either keeps a background given in the attributes and only tints it, or calls
 * updateBackground, which has createBackgroundDrawable stack a stroke layer and a fill layer with
 * a ripple mask and wrap them in insets. Setters store the new value and, where layers exist, push
 * it into them through getFillShape, getStrokeShape or getShapeDrawable, which return null until a
 * background has been built. backgroundLayers and rippleMask are the state shared between building
 * and later updates.
 */
package material.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import q7.h_2;

import t7.awd_2;

import w7.awh_2;
import w7.d_2;
import w7.g_2;

import z0.q_2;

import z6.awc_2;
import z6.e_2;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Handles the background, stroke, ripple and inset logic of a {@link MaterialButton}.
 */
public class MaterialButtonHelper {

  /**
   * Evaluated once at class load; it selects both the drawable stack createBackgroundDrawable
   * builds and the way getShapeLayer digs into it, so the two branches must stay in step.
   */
  public static final boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  public final MaterialButton button;

  public d_2 shapeAppearance;
  /**
   * Insets, radius and stroke width are pixel values as read by loadFromAttributes; the insets
   * also feed wrapWithInsets and the padding shift in updateInsets.
   */
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  public int cornerRadius;
  public int strokeWidth;

  public PorterDuff.Mode backgroundTintMode;
  public ColorStateList backgroundTint;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;
  public Drawable rippleMask;
  /**
   * Holds the RippleDrawable on Lollipop and later, or the plain three-layer LayerDrawable before
   * it; it is replaced on each createBackgroundDrawable call and is null until the first.
   */
  public LayerDrawable backgroundLayers;

  public boolean checkable;
  public int elevation;
  public boolean useSurfaceColor = false;
  /**
   * Set by applyBackgroundTint when the attributes supply their own background; updateInsets then
   * only shifts padding and leaves that background alone.
   */
  public boolean backgroundOverwritten = false;
  /**
   * Lets the first setCornerRadius call apply even if it passes the field's starting value of 0.
   */
  public boolean cornerRadiusSet = false;

  public MaterialButtonHelper(MaterialButton button, d_2 shapeAppearanceModel) {
    this.button = button;
    shapeAppearance = shapeAppearanceModel;
  }

  /**
   * Places the ripple mask inside the insets: right is offsetH minus insetRight and bottom is
   * offsetW minus insetBottom, so with offsetH 200, offsetW 48 and all insets 4 the bounds are 4,
   * 4, 196, 44. Does nothing before createBackgroundDrawable has made a mask.
   */
  public void updateMaskBounds(int offsetW, int offsetH) {
    if (rippleMask != null) {
      rippleMask.setBounds(
              insetLeft, insetTop, offsetH - insetRight, offsetW - insetBottom);
    }
  }

  public d_2 getShapeAppearanceModel() {
    return shapeAppearance;
  }

  public void setShapeAppearanceModel(d_2 shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    // The stored model is also what the next createBackgroundDrawable builds from, so the change
    // survives a rebuild even when no layers exist yet.
    updateShapeAppearance(shapeAppearance);
  }

  public void setFillTint(int color) {
    if (getFillShape() != null) getFillShape().setTint(color);
  }

  public int getInsetTop() {
    return insetTop;
  }

  public int getInsetBottom() {
    return insetBottom;
  }

  /**
   * Sets whether the stroke of the stroke layer uses the theme's colorSurface.
   *
   * <p>When false that stroke is transparent.
   */
  public void setUseSurfaceColor(boolean useSurfaceColor) {
    this.useSurfaceColor = useSurfaceColor;
    updateStroke();
  }

  public ColorStateList getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(ColorStateList strokeColor) {
    // Compared by reference, so an equal but distinct ColorStateList still triggers updateStroke.
    if (this.strokeColor != strokeColor) {
      this.strokeColor = strokeColor;
      updateStroke();
    }
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(int strokeWidth) {
    if (this.strokeWidth != strokeWidth) {
      this.strokeWidth = strokeWidth;
      updateStroke();
    }
  }

  public ColorStateList getBackgroundTintList() {
    return backgroundTint;
  }

  public void setBackgroundTintList(ColorStateList tintList) {
    if (this.backgroundTint != tintList) {
      this.backgroundTint = tintList;
      // Without layers the tint is only stored and applied when createBackgroundDrawable next
      // builds the fill.
      if (getFillShape() != null) {
        DrawableCompat.setTintList(getFillShape(), this.backgroundTint);
      }
    }
  }

  public PorterDuff.Mode getBackgroundTintMode() {
    return backgroundTintMode;
  }

  public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
    if (this.backgroundTintMode != tintMode) {
      this.backgroundTintMode = tintMode;
      // A null mode is stored but not pushed into the fill, which keeps its current mode.
      if (getFillShape() != null && this.backgroundTintMode != null) {
        DrawableCompat.setTintMode(getFillShape(), this.backgroundTintMode);
      }
    }
  }

  public void setInsetBottom(int inset) {
    // Both inset setters go through updateInsets so the padding is corrected against the old inset
    // before it is overwritten.
    updateInsets(this.insetTop, inset);
  }

  public void setInsetTop(int inset) {
    updateInsets(inset, this.insetBottom);
  }

  // Keeps the button's content in place by shifting the padding by the inset change
  public final void updateInsets(int newInsetTop, int newInsetBottom) {
    int paddingStart = q_2.C(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = q_2.B(button);
    int paddingBottom = button.getPaddingBottom();
    // Old insets must be read before the fields change, since the padding shift is their
    // difference: paddingTop 16 with insetTop going from 6 to 10 gives 20.
    int oldInsetTop = this.insetTop;
    int oldInsetBottom = this.insetBottom;
    this.insetBottom = newInsetBottom;
    this.insetTop = newInsetTop;
    // Rebuilding is skipped for an attribute-supplied background, which this helper did not build.
    if (!backgroundOverwritten) {
      updateBackground();
    }
    q_2.y0(
        button,
        paddingStart,
        paddingTop + newInsetTop - oldInsetTop,
        paddingEnd,
        paddingBottom + newInsetBottom - oldInsetBottom);
  }

  public void setRippleColor(ColorStateList rippleColor) {
    if (this.rippleColor != rippleColor) {
      this.rippleColor = rippleColor;
      // On Lollipop and later the existing RippleDrawable is recolored in place; before that a
      // u7.awb_2 background gets the color as its tint. Any other background keeps its color, and
      // the stored value takes effect on the next createBackgroundDrawable.
      if (isLollipop && (button.getBackground() instanceof RippleDrawable)) {
        ((RippleDrawable) button.getBackground()).setColor(u7.awc_2.awe(rippleColor));
      } else if (!isLollipop && button.getBackground() instanceof u7.awb_2) {
        ((u7.awb_2) button.getBackground())
            .setTintList(u7.awc_2.awe(rippleColor));
      }
    }
  }

  public ColorStateList getRippleColor() {
    return rippleColor;
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  public boolean isCheckable() {
    return checkable;
  }

  public boolean isBackgroundOverwritten() {
    return backgroundOverwritten;
  }

  public void setCornerRadius(int radius) {
    // Example: with no earlier call, setCornerRadius(0) still applies because cornerRadiusSet is
    // false; repeating the same radius afterwards is ignored.
    if (!cornerRadiusSet || this.cornerRadius != radius) {
      this.cornerRadius = radius;
      cornerRadiusSet = true;

      // The result of shapeAppearance.p(radius) goes through setShapeAppearanceModel, so it
      // reaches every layer that already exists.
      setShapeAppearanceModel(shapeAppearance.p(radius));
    }
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  /** Loads styleable attributes from the given {@code TypedArray}. */
  public void loadFromAttributes(TypedArray attributes) {
    // Missing inset attributes default to 0 pixels.
    insetLeft =
            attributes.getDimensionPixelOffset(e_2.MaterialButton_android_insetLeft, 0);
    insetRight =
            attributes.getDimensionPixelOffset(e_2.MaterialButton_android_insetRight, 0);
    insetTop =
            attributes.getDimensionPixelOffset(e_2.MaterialButton_android_insetTop, 0);
    insetBottom =
            attributes.getDimensionPixelOffset(e_2.MaterialButton_android_insetBottom, 0);

    // Without a cornerRadius attribute the given shape model is left unchanged and cornerRadiusSet
    // stays false.
    if (attributes.hasValue(e_2.MaterialButton_cornerRadius)) {
      cornerRadius = attributes.getDimensionPixelSize(e_2.MaterialButton_cornerRadius, -1);
      setShapeAppearanceModel(shapeAppearance.p(cornerRadius));
      cornerRadiusSet = true;
    }

    strokeWidth = attributes.getDimensionPixelSize(e_2.MaterialButton_strokeWidth, 0);

    // A missing mode attribute reads as -1 and is passed to h_2.awf together with SRC_IN.
    backgroundTintMode =
            h_2.awf(
                    attributes.getInt(e_2.MaterialButton_backgroundTintMode, -1),
                    PorterDuff.Mode.SRC_IN);

    backgroundTint =
            awd_2.awb(
                    button.getContext(), attributes, e_2.MaterialButton_backgroundTint);

    strokeColor =
            awd_2.awb(
                    button.getContext(), attributes, e_2.MaterialButton_strokeColor);

    rippleColor =
            awd_2.awb(
                    button.getContext(), attributes, e_2.MaterialButton_rippleColor);

    checkable = attributes.getBoolean(e_2.MaterialButton_android_checkable, false);

    elevation = attributes.getDimensionPixelSize(e_2.MaterialButton_elevation, 0);

    // Padding is captured before the background changes so the insets are added to the padding the
    // button already had.
    int paddingStart = q_2.C(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = q_2.B(button);
    int paddingBottom = button.getPaddingBottom();

    // An explicit android:background is kept and only tinted, which marks the background as
    // overwritten; otherwise the helper builds its own layers.
    if(attributes.hasValue(e_2.MaterialButton_android_background)) {
      applyBackgroundTint();
    } else {
      updateBackground();
    }

    // Each side grows by its inset, e.g. paddingTop 12 and insetTop 6 give 18.
    q_2.y0(
        button,
        paddingStart + insetLeft,
        paddingTop + insetTop,
        paddingEnd + insetRight,
        paddingBottom + insetBottom);
  }

  public void applyBackgroundTint() {
    // Marks the background as user-supplied so updateInsets stops rebuilding it; no layers are
    // created here, so the layer getters return null unless a background was built earlier.
    backgroundOverwritten = true;
    button.setSupportBackgroundTintList(backgroundTint);
    button.setSupportBackgroundTintMode(backgroundTintMode);
  }

  /**
   * Finds the fill (isStroke false) or stroke layer by index, with stroke at 0 and fill at 1 as
   * createBackgroundDrawable orders them. On Lollipop and later it unwraps layer 0 of the ripple,
   * an InsetDrawable, to reach the inner LayerDrawable; before that the indices apply to
   * backgroundLayers directly.
   */
  public final awh_2 getShapeLayer(boolean isStroke) {
    if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 0) {
      return isLollipop
          ? (awh_2)
              ((LayerDrawable) ((InsetDrawable) backgroundLayers.getDrawable(0)).getDrawable())
                  .getDrawable(!isStroke ? 1 : 0)
          : (awh_2) backgroundLayers.getDrawable(!isStroke ? 1 : 0);
    } else {
      // No background has been built, so every caller must null-check the result.
      return null;
    }
  }

  public awh_2 getFillShape() {
    return getShapeLayer(false);
  }

  public final awh_2 getStrokeShape() {
    return getShapeLayer(true);
  }

  /**
   * Applies the shape appearance model to the fill, stroke and ripple mask layers.
   */
  public final void updateShapeAppearance(d_2 shapeAppearance) {
    // Each layer is checked on its own because all three getters return null before a background
    // exists.
    if (getFillShape() != null) {
      getFillShape().setShapeAppearanceModel(shapeAppearance);
    }
    if (getStrokeShape() != null) {
      getStrokeShape().setShapeAppearanceModel(shapeAppearance);
    }
    if (getShapeDrawable() != null) {
      getShapeDrawable().setShapeAppearanceModel(shapeAppearance);
    }
  }

  /**
   * Runs only when a fill layer exists: the fill gets X with the width and strokeColor, and the
   * stroke layer gets W with the width and either the theme's colorSurface, resolved through
   * k7.awb_2.awd, or 0.
   */
  public final void updateStroke() {
    awh_2 fillShape = getFillShape();
    awh_2 strokeShape = getStrokeShape();
    if (fillShape != null) {
      fillShape.X(strokeWidth, strokeColor);
      if (strokeShape != null) {
        strokeShape.W(strokeWidth, useSurfaceColor ? k7.awb_2.awd(button, awc_2.colorSurface) : 0);
      }
    }
  }

  public g_2 getShapeDrawable() {
    // Returns the ripple mask layer: index 2 in the three-layer stack built before Lollipop, index
    // 1 in the RippleDrawable, whose two layers are content and mask.
    if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 1) {
      if (backgroundLayers.getNumberOfLayers() > 2) {
        return (g_2) backgroundLayers.getDrawable(2);
      } else {
        return (g_2) backgroundLayers.getDrawable(1);
      }
    }
    return null;
  }

  public final void updateBackground() {
    // The fill is looked up after installing because createBackgroundDrawable has just replaced
    // backgroundLayers; elevation is then handed to that new fill through P.
    button.setInternalBackground(createBackgroundDrawable());

    awh_2 materialShapeDrawable = getFillShape();
    if (materialShapeDrawable != null) {
      materialShapeDrawable.P(elevation);
    }
  }

  public final Drawable createBackgroundDrawable() {
    // Fill layer: tinted with backgroundTint, given backgroundTintMode only when non-null, and
    // given X with the stroke width and color.
    awh_2 backgroundDrawable = new awh_2(shapeAppearance);
    backgroundDrawable.F(button.getContext());
    DrawableCompat.setTintList(backgroundDrawable, backgroundTint);
    if (backgroundTintMode != null) {
      DrawableCompat.setTintMode(backgroundDrawable, backgroundTintMode);
    }
    backgroundDrawable.X(
            strokeWidth,
            strokeColor);

    // Second shape with tint 0 that carries W with the width and colorSurface or 0; it goes first
    // in the layer array so the fill is drawn over it.
    awh_2 strokeShape = new awh_2(shapeAppearance);
    strokeShape.setTint(0);
    strokeShape.W(
            strokeWidth,
            useSurfaceColor ? k7.awb_2.awd(button, awc_2.colorSurface) : 0);

    // On Lollipop and later the insets wrap only the stroke and fill inside the ripple, with a
    // separate mask tinted -1; before that the mask is a u7.awb_2 tinted with the ripple color,
    // sits as a third layer, and the whole stack is inset. Both branches overwrite rippleMask and
    // backgroundLayers.
    if (isLollipop) {
      rippleMask = new awh_2(shapeAppearance);
      DrawableCompat.setTint(rippleMask, -1);
      backgroundLayers =
              new RippleDrawable(
                      u7.awc_2.awe(rippleColor),
                      wrapWithInsets(new LayerDrawable(new Drawable[]{strokeShape, backgroundDrawable})),
                      rippleMask);
      return backgroundLayers;
    } else {
      rippleMask = new u7.awb_2(shapeAppearance);
      DrawableCompat.setTintList(rippleMask, u7.awc_2.awe(rippleColor));
      backgroundLayers = new LayerDrawable(new Drawable[] {strokeShape, backgroundDrawable, rippleMask});
      InsetDrawable shapeDrawable = wrapWithInsets(backgroundLayers);

      return shapeDrawable;
    }
  }

  /**
   * Shrinks the drawn area by the four insets, e.g. insetTop 6 leaves 6 pixels above the drawable
   * empty.
   */
  public final InsetDrawable wrapWithInsets(Drawable drawable) {
    return new InsetDrawable(
            drawable,
            insetLeft,
            insetTop,
            insetRight,
            insetBottom);
  }

}
