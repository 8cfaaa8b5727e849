/*
 * Actions the phone-number screen sends to its translator; the only one is PhoneEntered, which
 * carries the number reported once a code has been sent.
 */
package app.phone;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PhoneAction {

    /**
     * Carries the phone number entered by the user.
     */
    public static final class PhoneEntered extends PhoneAction {
        public final String phoneNumber;

        public PhoneEntered(String phoneNumber) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");

            this.phoneNumber = phoneNumber;
        }

        public final String getPhoneNumber() {
            return phoneNumber;
        }
    }

    public PhoneAction() {
    }

    /**
     * The marker parameter is ignored; this constructor only chains to the no-argument one.
     */
    public PhoneAction(DefaultConstructorMarker marker) {
        this();
    }
}
