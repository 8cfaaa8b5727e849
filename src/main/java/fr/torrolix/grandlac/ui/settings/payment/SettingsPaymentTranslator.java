/*
 * Loads and removes saved payment cards for the settings screen. Configured states fetch the
 * payment methods for the current network. CardSelected states delete the chosen card and then
 * fetch again, so the list is reloaded after every removal. Both paths are merged, wrapped with
 * Progress flags, and have their errors converted by PaymentErrorMapper. inject must run before
 * transform.
 */
package fr.torrolix.grandlac.ui.settings.payment;

import app.config.AppConfig;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.payment.PaymentMethod;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
    public Observable<PaymentUiState> transform(@NotNull Observable<PaymentState> shared) {
        return Observable.mergeArray(new ObservableSource[]{
               handleLoadCards(shared.ofType(PaymentState.Configured.class)),
               handleRemoveCard(shared.ofType(PaymentState.CardSelected.class))
        }).onErrorReturn(new PaymentErrorMapper());
    }

    public final PaymentApi getPaymentRepository() {

        return paymentRepository;
    }

    public final @NotNull Observable<PaymentUiState> addLoading(@NotNull Observable<PaymentUiState> observable) {

        return observable.startWith(new PaymentUiState.Progress(true))
                .concatWith(Observable.just(new PaymentUiState.Progress(false)));
    }

    private ObservableSource<PaymentUiState> cardsLoaded(List it) {
        return Observable.just(new PaymentUiState.CardsLoaded(it));
    }

    public final @NotNull Observable<PaymentUiState> fetchPaymentMethods(NetworkConfig networkConfig) {
        // Check if network config is available and if the payment transfer is enabled
        List<String> paymentMethods = (networkConfig != null && Boolean.TRUE.equals(networkConfig.isEnabled()))
            ? kotlin.collections.CollectionsKt.listOf(new String[]{PaymentMethod.CARD.getCode(), PaymentMethod.TRANSFER.getCode()})
            : kotlin.collections.CollectionsKt.listOf(PaymentMethod.CARD.getCode());
        // The network id sent with the request comes from AppConfig, not from networkConfig.
        Observable<PaymentUiState> observable = getPaymentRepository().getCards(
                        AppConfig.getNetworkIdString(),
                        paymentMethods
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io()) // Subscribe on a background thread
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(this::cardsLoaded);

        return addLoading(observable);
    }

    public final @NotNull Observable<PaymentUiState> handleLoadCards(@NotNull Observable<PaymentState.Configured> observable) {

        return observable.flatMap(it -> fetchPaymentMethods(it.getConfig()));
    }

    public final @NotNull Observable<PaymentUiState> handleRemoveCard(@NotNull Observable<PaymentState.CardSelected> observable) {

        return observable.flatMap(action -> {
            // The refreshed list is chained after deleteCard through awe and is built from the
            // config carried by the selection.
            Observable<PaymentUiState> observable2 = getPaymentRepository().deleteCard(action.getCard())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // Subscribe on a background thread
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .andThen(fetchPaymentMethods(action.getConfig()));
            return addLoading(observable2);

        });
    }
}
