/*
 * Full-screen transparent dialog that hosts a BasePopupView as its entire content. The caller sets
 * the view through setPopupView before the dialog is created. onCreate then sets the window type,
 * flags, layout and system bars, and installs the view last. Window setup depends on the SDK
 * level, and the status bar icon style is copied from the activity behind the popup's context.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

import app.popupres.DialogStyles;

public class PopupDialog extends Dialog {

    public BasePopupView popupView;

    public PopupDialog(Context context) {
        super(context, DialogStyles._XPopup_TransparentDialog);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window none of the steps below can run, and the content view is never set.
        if(getWindow() == null) {
            return;
        }
        if (popupView != null && popupView.popupInfo.showAsOverlay) {
            // TYPE_APPLICATION_OVERLAY exists from API 26, and older versions use
            // TYPE_SYSTEM_ALERT; either type needs the SYSTEM_ALERT_WINDOW permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //noinspection ConstantConditions
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                //noinspection ConstantConditions
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // A match-parent layout lets the popup view cover the whole screen, and adjust-resize
        // shrinks the window when the soft keyboard opens.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        int version = Build.VERSION.SDK_INT;
        // On API 19 and 20, the translucent bar flags are how content is drawn under the status
        // and navigation bars.
        if (version >= 19 && version < 21) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
        }
        // Content extends behind the status bar, and the layout stays stable when the bars show or
        // hide.
        if (version >= 19) {
            //noinspection ConstantConditions
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (version >= 21) {
            // From API 21 the translucent flags are cleared again and the bars are made
            // transparent by color instead, because setStatusBarColor has no effect while
            // FLAG_TRANSLUCENT_STATUS is set.
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        hideSystemUi();
        // Runs last, after every window setting is in place.
        setContentView(popupView);
    }

    // Forwards the touch event to the activity hosting the popup.
    public void passTouchToActivity(MotionEvent event) {
        // Does nothing when no view is set or when its context is not an Activity.
        if (popupView != null && popupView.getContext() instanceof Activity) {
            ((Activity) popupView.getContext()).dispatchTouchEvent(event);
        }
    }

    public PopupDialog setPopupView(BasePopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    public void setWindowFlag(int bits, boolean on) {
        // Read-modify-write of the window attributes: on=true ORs the bits in and false masks them
        // out, while other flags keep their values.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (on) {
            layoutParams.flags |= bits;
        } else {
            layoutParams.flags &= ~bits;
        }
        getWindow().setAttributes(layoutParams);
    }

    // Applies the host activity's light status bar setting to this dialog's window.
    public void hideSystemUi() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //noinspection ConstantConditions
            View decorView = getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (isLightStatusBar()) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    // Whether the host activity draws its status bar with dark icons.
    public boolean isLightStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        if (!(popupView.getContext() instanceof Activity)) return false;
        //noinspection ConstantConditions
        int vis = ((Activity) popupView.getContext()).getWindow().getDecorView().getSystemUiVisibility();
        return (vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
