/*
 * Lifecycle callbacks for a popup, plus a flag that reports whether it is enabled.
 */
package popup;

public interface PopupListener {
    void onShow();

    void onShown();

    void onConfirm();

    void onDismiss();

    boolean isEnabled();

}
