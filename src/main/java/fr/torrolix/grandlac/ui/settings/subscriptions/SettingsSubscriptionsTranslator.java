/*
 * Loads payment subscriptions when a GetSubscriptions action arrives and emits them as a Loaded
 * state, framed by OnLoading(true) and OnLoading(false). The request runs on the io scheduler and
 * the response is handled on the main thread. There the list is cut down to entries whose network
 * id equals a value derived from the configured network id. An error anywhere ends the stream
 * through SubscriptionsErrorMapper, and paymentRepository must be injected before transform is
 * subscribed.
 */
package fr.torrolix.grandlac.ui.settings.subscriptions;

import app.config.AppConfig;
import app.core.AppComponent;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.payment.Subscription;
import fr.torrolix.ticket.service.model.SubscriptionsBody;
import fr.torrolix.ticket.service.model.SubscriptionsResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Inject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.repo.PaymentApi;
import app.subscriptions.SubscriptionsIntent;
import app.subscriptions.SubscriptionsState;

import java.util.ArrayList;
import java.util.List;

public final class SettingsSubscriptionsTranslator extends BaseTranslator<SubscriptionsIntent, SubscriptionsState> {

    @Inject public PaymentApi paymentRepository;

    @Override
    public void inject(AppComponent component) {
        component.injectSettingsSubscriptions(SettingsSubscriptionsTranslator.this);
    }

    @Override
    public Observable<SubscriptionsState> transform(Observable<SubscriptionsIntent> actions) {
        Observable<SubscriptionsState> merge = Observable.mergeArray(
                flatMapFetchSubscriptions(actions.ofType(SubscriptionsIntent.Load.class))
        );
        // onErrorReturn emits the mapped state and completes, so after one failure no further
        // GetSubscriptions action is processed.
        return merge.onErrorReturn(new SubscriptionsErrorMapper<>());
    }

    public final Observable<SubscriptionsState> flatMapFetchSubscriptions(Observable<SubscriptionsIntent.Load> actions) {
        // Each action starts its own request, so repeated actions can overlap and emit several
        // Loaded states.
        return actions.flatMap(action -> fetchSubscriptions(action));
    }

    private Observable<SubscriptionsState> fetchSubscriptions(SubscriptionsIntent.Load it) {
        return addLoading(getPaymentRepository()
                .getSubscriptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(SettingsSubscriptionsTranslator::toSubscriptionsState));
    }

    private static ObservableSource<SubscriptionsState> toSubscriptionsState(SubscriptionsResponse subscriptionsResponse) {
        SubscriptionsBody subscriptionsBody = subscriptionsResponse.getBody();
        // Stays null when the body or its subscription list is missing; the fallback below then
        // turns it into an empty list.
        List<Subscription> networkSubscriptions = null;
        if (subscriptionsBody != null) {
            Iterable<Subscription> subscriptions = subscriptionsBody.getSubscriptions();
            if (subscriptions != null) {
                networkSubscriptions = new ArrayList<>();
                // Keep only the subscriptions of the configured network.
                for (Subscription subscription : subscriptions) {
                    // The expected id is recomputed for every subscription. areEqual compares
                    // null-safely, so a subscription with no network id fails to match instead of
                    // throwing.
                    if (Intrinsics.areEqual(subscription.getNetworkId(), kotlin.text.StringsKt.toIntOrNull(AppConfig.getNetworkIdString()))) {
                        networkSubscriptions.add(subscription);
                    }
                }
            }
        }
        // A null body, a null list and a list with no matching network all yield Loaded with an
        // empty list, never with null.
        if (networkSubscriptions == null) networkSubscriptions = CollectionsKt.emptyList();
        return Observable.just(new SubscriptionsState.Loaded(networkSubscriptions));
    }

    // Wraps the stream between a loading and a not-loading state.
    public final Observable<SubscriptionsState> addLoading(Observable<SubscriptionsState> observable) {
        // OnLoading(false) follows only a completed request. An error skips it and goes to the
        // error mapper instead.
        return observable
                .startWith(new SubscriptionsState.Refreshing(true))
                .concatWith(Observable.just(new SubscriptionsState.Refreshing(false)));
    }

    public final PaymentApi getPaymentRepository() {
        return paymentRepository;
    }
}
