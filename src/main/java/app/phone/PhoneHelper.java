package app.phone;

import android.app.Activity;
import android.content.Intent;

import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity;

/**
 * Hands the phone screen's answer to its listener: the number entered, then the sign-in token
 * when the screen verified the number.
 */
public final class PhoneHelper {
    private final Listener listener;

    public interface Listener {
        void onCodeSent(String phoneNumber);

        void onVerified(String token, boolean isNewUser, String phoneNumber);
    }

    public PhoneHelper(Listener listener) {
        this.listener = listener;
    }

    /**
     * A cancelled screen gives nothing.
     */
    public void handleResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String phoneNumber = data.getStringExtra(PhoneActivity.EXTRA_PHONE_NUMBER);
        if (phoneNumber == null) {
            return;
        }
        listener.onCodeSent(phoneNumber);
        String token = data.getStringExtra(PhoneActivity.EXTRA_TOKEN);
        if (token != null) {
            listener.onVerified(token, data.getBooleanExtra(PhoneActivity.EXTRA_NEW_USER, false), phoneNumber);
        }
    }
}
