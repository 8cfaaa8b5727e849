package app.phone;

import ch.awh_2;
import ch.d_2;

/**
 * Actions the phone modification screen sends to its translator through sendAction.
 */
public abstract class PhoneAction {

    /**
     * Carries the phone number entered by the user.
     */
    public static final class PhoneEntered extends PhoneAction {
        public final String phoneNumber;

        public PhoneEntered(String phoneNumber) {
            d_2.awf(phoneNumber, "phoneNumber");

            this.phoneNumber = phoneNumber;
        }

        public final String getPhoneNumber() {
            return phoneNumber;
        }
    }

    public PhoneAction() {
    }

    public PhoneAction(awh_2 marker) {
        this();
    }
}
