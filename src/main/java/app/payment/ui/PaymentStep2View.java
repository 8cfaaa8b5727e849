package app.payment.ui;

/**
 * The state of the delivery step's view model; the step renders nothing from it.
 */
public final class PaymentStep2View {
}
