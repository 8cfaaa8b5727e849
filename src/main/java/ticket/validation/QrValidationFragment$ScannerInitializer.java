/*
 * Function object with no arguments that creates the QR scanner fragment. QrValidationFragment's
 * lazy delegate holds INSTANCE and calls invoke the first time the scanner is read. Because of
 * this, one fragment instance serves the whole screen.
 */
package ticket.validation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import fr.torrolix.scanner.qrcode.fragment.QRCodeScannerFragment;

public final class QrValidationFragment$ScannerInitializer extends Lambda<QRCodeScannerFragment> implements Function0<QRCodeScannerFragment> {
    public static final QrValidationFragment$ScannerInitializer INSTANCE = new QrValidationFragment$ScannerInitializer();

    @Override
    public final QRCodeScannerFragment invoke() {
        return QRCodeScannerFragment.Companion.newInstance$default(QRCodeScannerFragment.Companion, false, 1, null);
    }

    public QrValidationFragment$ScannerInitializer() {
        // The 0 is the function's arity, matching Function0.
        super(0);
    }
}
