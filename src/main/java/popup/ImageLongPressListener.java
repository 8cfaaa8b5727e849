/*
 * Callback that receives the image viewer popup and the position that was long-pressed.
 */
package popup;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface ImageLongPressListener {
    void onImageLongPressed(ImageViewerPopupView popupView, int pos);
}
