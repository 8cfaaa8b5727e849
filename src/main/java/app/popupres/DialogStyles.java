package app.popupres;

import fr.cityway.android_v2.citura.R;

/**
 * Dialog styles of the popups.
 */
public final class DialogStyles {
    public static final int _XPopup_TransparentDialog = R.style._XPopup_TransparentDialog;
}
