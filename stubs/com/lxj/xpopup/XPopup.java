// Stand-in for XPopup's entry point (com.lxj.xpopup, not served): a builder that hands its settings to a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import app.popup.PopupConfig;

public class XPopup {

    public static class Builder {
        private final PopupConfig popupInfo = new PopupConfig();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        // Gives the popup these settings; show() opens it.
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
