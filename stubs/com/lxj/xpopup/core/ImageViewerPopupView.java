// Stand-in for XPopup's image viewer popup (com.lxj.xpopup, not served): only the type the app's listener names.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
