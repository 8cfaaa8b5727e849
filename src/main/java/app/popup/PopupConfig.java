/*
 * Mutable holder of popup display settings; its public fields are read and written directly, and
 * their defaults are set where they are declared.
 */
package app.popup;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.animator.PopupAnimator;
import popup.PopupListener;
import app.ui.state2.PlacementStrategy;
import app.ui.state2.Side;
import app.ui.state2.TooltipPlacement;

/**
 * Settings of a popup.
 */
public class PopupConfig {
    public View anchorView;
    public TooltipPlacement popupPosition;
    public int offsetX;
    public int offsetY;
    public PopupListener popupListener;
    public ViewGroup parentView;
    public int maxWidth;
    public int maxHeight;
    /**
     * The boxed Boolean flags start non-null with the values shown: dismiss on back press, dismiss
     * on outside touch, auto dismiss and shadow background are on, and blur is off.
     */
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean hasBlurBg = false;
    public View contentView;
    public PlacementStrategy placementStrategy;
    public PopupAnimator popupAnimator;
    public PointF touchPoint;
    public Boolean hasStatusBarShadow = false;
    public Boolean hasStatusBar = true;
    public Side popupStatus;
    public Boolean isCenterHorizontal = false;
    public Boolean enableDrag = true;
    /**
     * The primitive flags all start false except isRequestFocus and autoFocusEditText.
     */
    public boolean isViewMode = false;
    public boolean isRequestFocus = true;
    public boolean autoFocusEditText = true;
    public boolean isMoveUpToKeyboard = false;
    // Shows the popup window as a system overlay.
    public boolean showAsOverlay = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isClickThrough = false;

    /**
     * The only accessor in the class; every other field is used directly.
     */
    public View getContentView() {
        return contentView;
    }
}
