/*
 * Actions the voucher screen can send; the one shown, Submit, carries the entered voucher code,
 * which must not be null.
 */
package app.voucher;

import kotlin.jvm.internal.Intrinsics;

public abstract class VoucherAction {

    public VoucherAction() {
    }

    public static final class Submit extends VoucherAction {

        public final String voucher;

        public Submit(String value) {
            Intrinsics.checkNotNullParameter(value, "voucher");
            this.voucher = value;
        }

        public final String getVoucher() {
            return voucher;
        }
    }
}
