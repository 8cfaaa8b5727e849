/*
 * Loads and removes saved payment cards for the settings screen. Configured states fetch the
 * payment methods for the current network. CardSelected states delete the chosen card and then
 * fetch again, so the list is reloaded after every removal. Both paths are merged, wrapped with
 * Progress flags, and have their errors converted by PaymentErrorMapper. inject must run before
 * transform.
 */
package fr.torrolix.grandlac.ui.settings.payment;

import app.config.AppConfig;

import di.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.payment.PaymentMethod;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

import java.util.List;

import javax.inject.Inject;

import of.e_2;
import of.h_2;

import org.jetbrains.annotations.NotNull;

import app.payment.PaymentState;
import app.payment.PaymentUiState;

import app.repo.PaymentApi;

public final class SettingsPaymentTranslator extends BaseTranslator<PaymentState, PaymentUiState> {

    @Inject
    public PaymentApi paymentRepository;

    @Override
    public void inject(@NotNull AppComponent component) {

        component.inject(this);
    }

    @NotNull
    @Override
    public e_2<PaymentUiState> transform(@NotNull e_2<PaymentState> shared) {
        return e_2.X(new h_2[]{
               handleLoadCards(shared.b0(PaymentState.Configured.class)),
               handleRemoveCard(shared.b0(PaymentState.CardSelected.class))
        }).d0(new PaymentErrorMapper());
    }

    public final PaymentApi getPaymentRepository() {

        return paymentRepository;
    }

    public final @NotNull e_2<PaymentUiState> addLoading(@NotNull e_2<PaymentUiState> observable) {

        return observable.k0(new PaymentUiState.Progress(true))
                .r(e_2.S(new PaymentUiState.Progress(false)));
    }

    private h_2<PaymentUiState> cardsLoaded(List it) {
        return e_2.S(new PaymentUiState.CardsLoaded(it));
    }

    public final @NotNull e_2<PaymentUiState> fetchPaymentMethods(NetworkConfig networkConfig) {
        // Check if network config is available and if the payment transfer is enabled
        List<String> paymentMethods = (networkConfig != null && Boolean.TRUE.equals(networkConfig.isEnabled()))
            ? rg.e_2.b(new String[]{PaymentMethod.CARD.getValue(), PaymentMethod.TRANSFER.getValue()})
            : rg.d_2.awc(PaymentMethod.CARD.getValue());
        // The network id sent with the request comes from AppConfig, not from networkConfig.
        e_2<PaymentUiState> observable = getPaymentRepository().getCards(
                        AppConfig.getNetworkIdString(),
                        paymentMethods
                ).r0(mg.awb_2.awc()) // Subscribe on a background thread
                .Z(rf.awb_2.awb())
                .H(this::cardsLoaded);

        return addLoading(observable);
    }

    public final @NotNull e_2<PaymentUiState> handleLoadCards(@NotNull e_2<PaymentState.Configured> observable) {

        return observable.H(it -> fetchPaymentMethods(it.getConfig()));
    }

    public final @NotNull e_2<PaymentUiState> handleRemoveCard(@NotNull e_2<PaymentState.CardSelected> observable) {

        return observable.H(action -> {
            // The refreshed list is chained after deleteCard through awe and is built from the
            // config carried by the selection.
            e_2<PaymentUiState> observable2 = getPaymentRepository().deleteCard(action.getCard())
                    .n(mg.awb_2.awc()) // Subscribe on a background thread
                    .i(rf.awb_2.awb())
                    .awe(fetchPaymentMethods(action.getConfig()));
            return addLoading(observable2);

        });
    }
}
