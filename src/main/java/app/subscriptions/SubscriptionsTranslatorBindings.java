/*
 * Injects the payment API into a SettingsSubscriptionsTranslator by assigning its
 * paymentRepository field, replacing any earlier value.
 */
package app.subscriptions;

import fr.torrolix.grandlac.ui.settings.subscriptions.SettingsSubscriptionsTranslator;

import app.repo.PaymentApi;

public final class SubscriptionsTranslatorBindings {
    public static void bindHandler(SettingsSubscriptionsTranslator $receiver, PaymentApi api) {
        $receiver.paymentRepository = api;
    }
}
