/*
 * Sets the translator's paymentRepository field to the given repository, with no null check.
 */
package app.payment.ui2;

import fr.torrolix.grandlac.ui.payment.step4.PaymentStep4Translator;

import app.repo.PaymentApi;

public final class PaymentStep4Binder {

    public static void bindPaymentMethod(PaymentStep4Translator paymentStep4Translator, PaymentApi paymentRepository) {
        paymentStep4Translator.paymentRepository = paymentRepository;
    }
}
