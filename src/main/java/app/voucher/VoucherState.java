/*
 * Describes the results the voucher screen renders. Busy carries a flag that shows or hides the
 * loading indicator, Invalid carries a message placed on the input as an error, and TokenInvalid
 * carries no data. Redeemed holds the server response, which must be non-null and whose body
 * supplies the success message.
 */
package app.voucher;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.service.model.VoucherResponse;

public abstract class VoucherState {

    public VoucherState() {
    }

    public static final class Busy extends VoucherState {

        public final boolean success;

        public Busy(boolean success) {
            this.success = success;
        }

        public final boolean isSuccess() {
            return success;
        }
    }

    public static final class Invalid extends VoucherState {

        public final String message;

        public Invalid(String text) {
            this.message = text;
        }

        public final String getMessage() {
            return message;
        }
    }

    public static final class TokenInvalid extends VoucherState {

        public TokenInvalid(String value) {
        }
    }

    public static final class Redeemed extends VoucherState {

        public final VoucherResponse result;

        public Redeemed(VoucherResponse result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        public final VoucherResponse getResult() {
            return result;
        }
    }
}
