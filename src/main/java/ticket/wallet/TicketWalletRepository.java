/*
 * Implements TicketApi by forwarding to the AirwebPassWallet and AirwebPassShop singletons and
 * turning their Singles into Observables. Ticket listings start by mapping the available tickets
 * into a fresh HashMap under "toUse", then flatMap in-use and expired lists into that same map.
 * getTickets refreshes the wallet first on the io scheduler and appends expired tickets to
 * "inUse". getPendingTickets skips the refresh and keeps "expired" as its own key. The static
 * helpers are the step bodies of these chains and mutate and return the map they receive.
 */
package ticket.wallet;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;

import fr.torrolix.ticket.common.model.Location2D;
import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.service.apiclient.TorrolixPassWalletInterface;
import fr.torrolix.ticket.service.model.History;
import fr.torrolix.ticket.service.model.HistoryBody;
import fr.torrolix.ticket.service.model.HistoryResponse;
import fr.torrolix.ticket.service.model.VoucherResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import app.repo.TicketApi;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.collections.CollectionsKt;

import passclient.AirwebPassShop;
import passclient.AirwebPassWallet;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

public final class TicketWalletRepository implements TicketApi {
    public static final TicketWalletRepository INSTANCE = new TicketWalletRepository();

    /**
     * Used by getTickets after attachInUseChecked; appends the expired list to the map's "inUse"
     * list instead of storing it under its own key.
     */
    public static final SingleSource excludeExpiredFromInUse(final Single expired, final HashMap map) {
        Intrinsics.checkNotNullParameter(expired, "$expired");
        Intrinsics.checkNotNullParameter(map, "map");
        return expired.map((Function<List, HashMap>) expiredTickets -> removeExpiredFromInUse(map, expiredTickets));
    }

    /**
     * "inUse" must already be present or checkNotNull throws. CollectionsKt.plus builds a new list
     * with in-use entries first, so inUse [A] with expired [B, C] becomes [A, B, C] under the same
     * key.
     */
    public static final HashMap removeExpiredFromInUse(HashMap map, List expiredTickets) {
        Intrinsics.checkNotNullParameter(map, "$map");
        Intrinsics.checkNotNullParameter(expiredTickets, "expiredTickets");
        List inUse = (List) map.get("inUse");
        Intrinsics.checkNotNull(inUse);
        Intrinsics.checkNotNullExpressionValue(inUse, "map[\"inUse\"]!!");
        map.put("inUse", CollectionsKt.plus(inUse, expiredTickets));
        return map;
    }

    /**
     * Emits true only when there are no available tickets and the in-use list is also empty; with
     * any available ticket it emits false without querying in-use tickets.
     */
    public static final SingleSource hasNoInUseTickets(List availableTickets) {
        Intrinsics.checkNotNullParameter(availableTickets, "it");
        return availableTickets.isEmpty() ? AirwebPassWallet.INSTANCE.getInUseTickets().map(List::isEmpty) : Single.just(false);
    }

    /**
     * Starts the pending chain with a new map per emission, so separate subscriptions never share
     * one; createToUseMapFromTickets does the same for getTickets.
     */
    public static final HashMap createToUseMap(List toUseTickets) {
        Intrinsics.checkNotNullParameter(toUseTickets, "toUseTickets");
        HashMap<String, List<Ticket>> map = new HashMap<>();
        map.put("toUse", toUseTickets);
        return map;
    }

    /**
     * Second step of getPendingTickets: waits for the in-use list and stores it under "inUse" in
     * the same map.
     */
    public static final SingleSource attachInUse(final Single inUse, final HashMap map) {
        Intrinsics.checkNotNullParameter(inUse, "$inUse");
        Intrinsics.checkNotNullParameter(map, "map");
        return inUse.map((Function<List, HashMap>) inUseTickets -> putInUse(map, inUseTickets));
    }

    public static final HashMap putInUse(HashMap map, List inUseTickets) {
        Intrinsics.checkNotNullParameter(map, "$map");
        Intrinsics.checkNotNullParameter(inUseTickets, "inUseTickets");
        map.put("inUse", inUseTickets);
        return map;
    }

    /**
     * Last step of getPendingTickets: stores the expired list under its own "expired" key.
     */
    public static final SingleSource attachExpired(final Single expired, final HashMap map) {
        Intrinsics.checkNotNullParameter(expired, "$expired");
        Intrinsics.checkNotNullParameter(map, "map");
        return expired.map((Function<List, HashMap>) expiredTicket -> putExpired(map, expiredTicket));
    }

    public static final HashMap putExpired(HashMap map, List expiredTicket) {
        Intrinsics.checkNotNullParameter(map, "$map");
        Intrinsics.checkNotNullParameter(expiredTicket, "expiredTicket");
        map.put("expired", expiredTicket);
        return map;
    }

    /**
     * A failed response, a missing body and a missing history list all yield an empty list, so
     * getTicketHistory emits an empty list instead of an error in these cases.
     */
    public static final List extractHistory(HistoryResponse response) {
        Intrinsics.checkNotNullParameter(response, "it");
        List<History> list;
        if (response.isSuccess()) {
            HistoryBody body = response.getBody();
            list = body == null ? null : body.getHistory();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    public static final HashMap createToUseMapFromTickets(List toUseTickets) {
        Intrinsics.checkNotNullParameter(toUseTickets, "toUseTickets");
        HashMap<String, List<Ticket>> map = new HashMap<>();
        map.put("toUse", toUseTickets);
        return map;
    }

    /**
     * Fills "inUse" for getTickets; it must run before excludeExpiredFromInUse, whose append needs
     * that key.
     */
    public static final SingleSource attachInUseChecked(final Single inUse, final HashMap map) {
        Intrinsics.checkNotNullParameter(inUse, "$inUse");
        Intrinsics.checkNotNullParameter(map, "map");
        return inUse.map((Function<List, HashMap>) inUseTicket -> putInUseChecked(map, inUseTicket));
    }

    public static final HashMap putInUseChecked(HashMap map, List inUseTicket) {
        Intrinsics.checkNotNullParameter(map, "$map");
        Intrinsics.checkNotNullParameter(inUseTicket, "inUseTicket");
        map.put("inUse", inUseTicket);
        return map;
    }

    @Override // app.repo.TicketApi
    public Observable<List<ProductType>> getProducts(String networkId) {
        Intrinsics.checkNotNullParameter(networkId, "networkId");
        // The map step returns the list unchanged and only adds its non-null check.
        Observable observable = AirwebPassShop.INSTANCE.getProducts(networkId).map(it -> passThroughList(it)).toObservable();
        return observable;
    }

    @Override // app.repo.TicketApi
    public Observable<Ticket> activateTicket(Ticket ticket, LatLng currentLocation) {
        // With a location, mask 4 leaves the code argument to its default; without one, mask 2
        // defaults the location instead of the null passed. LatLng is converted to the library's
        // Location2D.
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        // Kotlin default-argument bridge: the mask marks the arguments that take their default values
        return currentLocation != null
                ? TorrolixPassWalletInterface.DefaultImpls
                .validateTicket$default(AirwebPassWallet.INSTANCE, ticket, new Location2D(currentLocation.latitude, currentLocation.longitude), null, 4, null)
                .toObservable() :
                TorrolixPassWalletInterface.DefaultImpls.validateTicket$default(AirwebPassWallet.INSTANCE, ticket, null, null, 2, null).toObservable();
    }

    @Override // app.repo.TicketApi
    public Observable<Ticket> activateTicketWithCode(Ticket ticket, LatLng currentLocation, String code) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intrinsics.checkNotNullParameter(code, "code");
        // With a location all three arguments are passed directly; without one, the default bridge
        // defaults only the location and keeps the code.
        if (currentLocation != null) {
            return AirwebPassWallet.INSTANCE
                    .validateTicket(ticket, new Location2D(currentLocation.latitude, currentLocation.longitude), code)
                    .toObservable();
        }

        return TorrolixPassWalletInterface.DefaultImpls.validateTicket$default(AirwebPassWallet.INSTANCE, ticket, null, code, 2, null).toObservable();
    }

    @Override // app.repo.TicketApi
    public Single<Boolean> getLocationStatus() {
        // Reading starts only after the refresh completes, and these calls take no network id,
        // unlike getTickets. The Single emits true only when neither available nor in-use tickets
        // exist.
        Single single = AirwebPassWallet.INSTANCE.refreshWallet()
                .andThen(AirwebPassWallet.INSTANCE.getAvailableTickets())
                .flatMap(ts -> hasNoInUseTickets(ts));
        return single;
    }

    @Override // app.repo.TicketApi
    public Observable<HashMap<String, List<Ticket>>> getTickets(String networkId) {
        Intrinsics.checkNotNullParameter(networkId, "networkId");
        AirwebPassWallet wallet = AirwebPassWallet.INSTANCE;
        Single availableTickets = wallet.getAvailableTickets(networkId);
        Single inUseTickets = wallet.getInUseTickets(networkId);
        Single expiredTickets = wallet.getExpiredTickets(networkId);
        // Order: the refresh completes, then available tickets become "toUse", then in-use tickets
        // fill "inUse", then expired tickets are appended to it, so the final map has no "expired"
        // key. subscribeOn(Schedulers.io()) moves subscription of the whole chain to the io
        // scheduler.
        Observable observable = wallet.refreshWallet()
                .subscribeOn(Schedulers.io())
                .andThen(availableTickets.map((Function<List, HashMap>) ts -> createToUseMapFromTickets(ts)))
                .flatMap((Function<HashMap, SingleSource>) map -> attachInUseChecked(inUseTickets, map))
                .flatMap((Function<HashMap, SingleSource>) map -> excludeExpiredFromInUse(expiredTickets, map))
                .toObservable();
        return observable;
    }

    @Override // app.repo.TicketApi
    public Observable<List<History>> getTicketHistory() {
        Observable observable = AirwebPassShop.INSTANCE.getTransactions().map(it -> extractHistory(it)).toObservable();
        return observable;
    }

    @Override // app.repo.TicketApi
    public Observable<HashMap<String, List<Ticket>>> getPendingTickets(String networkId) {
        Intrinsics.checkNotNullParameter(networkId, "networkId");
        AirwebPassWallet wallet = AirwebPassWallet.INSTANCE;
        Single availableTickets = wallet.getAvailableTickets(networkId);
        Single inUseTickets = wallet.getInUseTickets(networkId);
        Single expiredTickets = wallet.getExpiredTickets(networkId);
        // Unlike getTickets, there is no wallet refresh and no scheduler is set. Expired tickets
        // stay under a separate key, so the map holds "toUse", "inUse" and "expired".
        Observable observable = availableTickets
                .map((Function<List, HashMap>) toUse -> createToUseMap(toUse))
                .flatMap((Function<HashMap, SingleSource>) map -> attachInUse(inUseTickets, map))
                .flatMap((Function<HashMap, SingleSource>) map -> attachExpired(expiredTickets, map))
                .toObservable();
        return observable;
    }

    @Override // app.repo.TicketApi
    public Observable<InputStream> getPrintOrder(String historyId) {
        Intrinsics.checkNotNullParameter(historyId, "historyId");
        // The stream is passed through unchanged, and nothing here closes it.
        return AirwebPassShop.INSTANCE.getPrintOrder(historyId).map(stream -> passThroughStream(stream)).toObservable();
    }

    @Override // app.repo.TicketApi
    public Observable<VoucherResponse> redeemVoucher(String voucher) {
        Intrinsics.checkNotNullParameter(voucher, "voucher");
        return AirwebPassShop.INSTANCE.redeemVoucher(voucher).map(ticket -> identityVoucher(ticket)).toObservable();
    }

    /**
     * These three helpers return their argument unchanged; the map steps that call them add only a
     * non-null parameter check.
     */
    public static final VoucherResponse identityVoucher(VoucherResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    public static final InputStream passThroughStream(InputStream it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    public static final List passThroughList(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
