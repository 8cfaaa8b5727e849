// Stand-in for XPopup's popup view (com.lxj.xpopup, not served): a plain view shown full screen in the app's PopupDialog.
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

import app.popup.PopupConfig;
import app.popup.PopupDialog;

public class BasePopupView extends FrameLayout {

    public PopupConfig popupInfo = new PopupConfig();
    private PopupDialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    // Builds the content once, then opens the dialog; back and outside touches follow popupInfo.
    public BasePopupView show() {
        if (dialog == null) {
            onCreate();
            dialog = new PopupDialog(getContext()).setPopupView(this);
            dialog.setCancelable(popupInfo.isDismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        }
        dialog.show();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    // Subclasses add their content here.
    protected void onCreate() {
    }
}
