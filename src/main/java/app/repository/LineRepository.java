/*
 * Serves line data and manages push subscriptions for lines. Line lists come from the feed service
 * at AppStorage's base URL; getLines caches the full list in static fields guarded by linesLoaded,
 * and refresh clears that flag so the next getLines fetches again. Each push call first gets the
 * token from getFcmToken, builds JSON payloads with PushSubscriptionHelper and sends them with the
 * lazily computed user and device ids; on success subscribing adds a line to subscribedTopics, the
 * per-line call removes it, and the unsubscribe-all call clears it.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;

import app.api.LineApi;
import api.PushHolder;
import app.config.PushSubscriptionHelper;
import app.config2.AppStorage;
import app.config2.MarkerUtils;
import api.ScoopClient;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.repo.model.LineStatus;
import fr.torrolix.catp.repo.model.LinesResponse;
import fr.torrolix.catp.repo.model.SubscribeReponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import kotlin.Lazy;

public final class LineRepository implements LineApi {

    public final static LineRepository instance = new LineRepository();

    /**
     * Becomes true only after a fetch has stored cachedLines; while false, every getLines call
     * makes a new request.
     */
    public static AtomicBoolean linesLoaded = new AtomicBoolean(false);

    /**
     * Last list stored by getLines; readers receive this object itself, not a copy.
     */
    public static List<Line> cachedLines;

    @Override
    public void refresh() {
        // With the flag cleared the next getLines fetches, even while cachedLines still holds a
        // list.
        linesLoaded.set(false);
        List<Line> lines = cachedLines;
        if (lines != null) {
            // getLines hands out this same list object, so an empty list replaces it and lists
            // earlier callers received stay intact.
            cachedLines = new ArrayList<Line>();
        }
    }

    // getLines() first checks the linesLoaded flag: cached lines once loaded, otherwise a fetch
    @Override
    public Observable<List<Line>> getLines() {
        Observable<List<Line>> observable;
        // Calls made before a fetch finishes each start their own request, and the last to finish
        // overwrites the cache.
        if (linesLoaded.get()) {
            List<Line> lines = cachedLines == null ? CollectionsKt.<Line>emptyList() : cachedLines;
            observable = Observable.just(lines);
        } else {
            observable = fetchLines().map(it -> {
                // The list is stored before the flag is set, so a reader that sees the flag true
                // finds it filled.
                cachedLines = CollectionsKt.toMutableList(it);
                linesLoaded.set(true);
                List<Line> lines = cachedLines;
                return lines == null ? new ArrayList<Line>() : lines;
            });
        }
        return observable;
    }

    // Always fetches the lines from the feed service.
    public final Observable<List<Line>> fetchLines() {
        // Bypasses the cache and never updates it; a response without a lines field yields an
        // empty ArrayList.
        Observable<List<Line>> observable = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl())
                .getAllLines()
                .subscribeOn(Schedulers.io())
                .map(it -> {
                    List<Line> line = ((LinesResponse) it.getResponse()).getLines();
                    return line == null ? new ArrayList<Line>() : line;
                });
        Intrinsics.checkNotNullExpressionValue(observable, "API.getService(ScoopPref…istOf()\n                }");
        return observable;
    }

    @Override
    public Observable<List<Line>> getLinesByStation(final String station) {

        Intrinsics.checkNotNullParameter(station, "station");
        // Lines for one station are fetched on every call and not cached; a missing lines field
        // gives an empty list.
        Observable<List<Line>> observable = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl())
                .getStationLines(station)
                .map(it -> {
                    List<Line> lines = ((LinesResponse) it.getResponse()).getLines();
                    return lines == null ? CollectionsKt.<Line>emptyList() : lines;
                });
        Intrinsics.checkNotNullExpressionValue(observable, "API.getService(ScoopPref…yList()\n                }");
        return observable;
    }

    /**
     * Computed on the first getUserId call from UserIdSupplier and reused for the life of the
     * process.
     */
    public final static Lazy userIdLazy = LazyKt.lazy(UserIdSupplier.instance);

    public final String getUserId() {
        return (String) userIdLazy.getValue();
    }

    /**
     * Computed on the first getDeviceId call from DeviceIdSupplier and reused afterwards.
     */
    public final static Lazy deviceIdLazy = LazyKt.lazy(DeviceIdSupplier.instance);

    public final String getDeviceId() {
        return (String) deviceIdLazy.getValue();
    }

    /**
     * Lines subscribed in this process, changed only by successful push responses and not saved
     * anywhere; as a list it can hold the same line twice, and remove drops one occurrence.
     */
    public final static List<String> subscribedTopics = new ArrayList<>();

    @Override
    public Maybe<String> getLineLabel(final String lineId) {

        // Subscribes the device to pushes for lineId: once the token arrives, builds device,
        // token, subscription (flag true) and user-id JSON and sends them; an empty token Maybe
        // completes with no request.
        Maybe<String> result = PushSubscriptionHelper.INSTANCE.getFcmToken()
                .flatMap(fcmToken -> {
                    Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
                    String deviceJson = PushSubscriptionHelper.INSTANCE.buildDeviceJson(MarkerUtils.getApp(), fcmToken);
                    String tokenJson = PushSubscriptionHelper.INSTANCE.buildTokenJson(fcmToken);
                    String locationJson = PushSubscriptionHelper.INSTANCE.buildSubscriptionJson(true, lineId);
                    String appJson = PushSubscriptionHelper.INSTANCE.buildUserIdJson(fcmToken);
                    // The user-id JSON goes before the subscription JSON, which is the last
                    // argument.
                    Maybe<SubscribeReponse> subscribe = PushHolder.INSTANCE.getPushService().subscribe(getUserId(), deviceJson, tokenJson, getDeviceId(), appJson, locationJson);
                    // subscribedTopics gains the line only on success; an error or empty response
                    // leaves it unchanged.
                    return subscribe.map(it -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        String code = it.getCode();
                        // A response without a code counts as PushHolder's OK status.
                        if (code == null) {
                            code = PushHolder.INSTANCE.getOkStatus();
                        }
                        return code;
                    }).doOnSuccess(str -> subscribedTopics.add(lineId));
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …      }\n                }");
        return result;
    }

    @Override
    public Maybe<String> getLineName() {

        // Unsubscribes the device from all lines once a token is available.
        Maybe<String> result = PushSubscriptionHelper.INSTANCE.getFcmToken()
                .flatMap(fcmToken -> {
                    Maybe<String> unsubscribeAllToken = unsubscribeAllToken(fcmToken);
                    return unsubscribeAllToken;
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …              }\n        }");
        return result;
    }

    private Maybe<String> unsubscribeAllToken(String fcmToken) {

        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        String deviceJson = PushSubscriptionHelper.INSTANCE.buildDeviceJson(MarkerUtils.getApp(), fcmToken);
        String tokenJson = PushSubscriptionHelper.INSTANCE.buildTokenJson(fcmToken);
        // Here the user-id JSON is the last payload; no subscription JSON is sent.
        String locationJson = PushSubscriptionHelper.INSTANCE.buildUserIdJson(fcmToken);

        Maybe<String> result = PushHolder.INSTANCE.getPushService()
                .unsubscribe(getUserId(), deviceJson, tokenJson, getDeviceId(), locationJson)
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // A missing code counts as the OK status; success clears every recorded topic.
                    String code = it.getCode();
                    if (code == null) {
                        code = PushHolder.INSTANCE.getOkStatus();
                    }
                    return code;
                }).doOnSuccess(str -> subscribedTopics.clear());
        return result;
    }

    @Override
    public Maybe<List<LineStatus>> getLineStatuses() {

        // Fetches the device's channel statuses once a token is available.
        Maybe<List<LineStatus>> result = PushSubscriptionHelper.INSTANCE.getFcmToken()
                .flatMap(fcmToken -> {
                    Maybe<List<LineStatus>> single = fetchLineStatuses(fcmToken);
                    return single;
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …      }\n                }");
        return result;
    }

    private Maybe<List<LineStatus>> fetchLineStatuses(String fcmToken) {

        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        String mailKey = PushSubscriptionHelper.INSTANCE.getSubscribedMail();
        // When a subscribed mail is stored, the device JSON is built from it instead of the token,
        // and the signed token JSON combines token and mail.
        String deviceJson = PushSubscriptionHelper.INSTANCE.buildDeviceJson(MarkerUtils.getApp(), (mailKey != null) ? mailKey : fcmToken);
        String tokenJson = PushSubscriptionHelper.INSTANCE.buildSignedJson(fcmToken, PushSubscriptionHelper.INSTANCE.getSubscribedMail());
        String locationJson = PushSubscriptionHelper.INSTANCE.buildUserIdJson(fcmToken);

        Maybe<List<LineStatus>> result = PushHolder.INSTANCE.getPushService()
                .getChannels(getUserId(), deviceJson, tokenJson, getDeviceId(), locationJson)
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    List<LineStatus> lineStatuses = it.getLineStatusList();
                    // A response without a status list gives an empty list.
                    return lineStatuses == null ? CollectionsKt.<LineStatus>emptyList() : lineStatuses;
                });
        return result;
    }

    @Override
    public Maybe<String> getLineStatus(final String lineId) {

        // Sends a channel update that removes lineId from the device's subscriptions once a token
        // is available.
        Maybe<String> result = PushSubscriptionHelper.INSTANCE.getFcmToken()
                .flatMap(fcmToken -> {
                    Maybe<String> single = unsubscribeTopic(lineId, fcmToken);
                    return single;
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …      }\n                }");
        return result;
    }

    private Maybe<String> unsubscribeTopic(final String lineId, String fcmToken) {
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        String mailKey = PushSubscriptionHelper.INSTANCE.getSubscribedMail();
        String deviceJson = PushSubscriptionHelper.INSTANCE.buildDeviceJson(MarkerUtils.getApp(), (mailKey != null) ? mailKey : fcmToken);
        String tokenJson = PushSubscriptionHelper.INSTANCE.buildSignedJson(fcmToken, PushSubscriptionHelper.INSTANCE.getSubscribedMail());
        // The same builder as subscribing, with false where getLineLabel passes true.
        String locationJson = PushSubscriptionHelper.INSTANCE.buildSubscriptionJson(false, lineId);
        String appJson = PushSubscriptionHelper.INSTANCE.buildUserIdJson(fcmToken);
        Maybe<String> result = PushHolder.INSTANCE.getPushService()
                 .subscribeChannels(
                         getUserId(),
                         deviceJson,
                         tokenJson,
                         getDeviceId(),
                         appJson,
                         locationJson)
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // A missing code counts as the OK status; success removes one occurrence of
                    // lineId from subscribedTopics.
                    String code = it.getCode();
                    if (code == null) {
                        code = PushHolder.INSTANCE.getOkStatus();
                    }
                    return code;
                }).doOnSuccess(str -> subscribedTopics.remove(lineId));
        return result;
    }
}
