package app.repository;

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

import of.awh_2;
import of.e_2;
import qg.awg_2;

public final class LineRepository implements LineApi {

    public final static LineRepository instance = new LineRepository();

    /**
     * linesLoaded says whether cachedLines may be served. refresh resets it so the next getLines
     * fetches again.
     */
    public static AtomicBoolean linesLoaded = new AtomicBoolean(false);

    public static List<Line> cachedLines;

    @Override
    public void refresh() {
        linesLoaded.set(false);
        List<Line> lines = cachedLines;
        if (lines != null) {
            // getLines hands out this same list object, so clearing it also empties lists earlier
            // callers received.
            lines.clear();
        }
    }

    // getLines() first checks the linesLoaded flag: cached lines once loaded, otherwise a fetch
    @Override
    public e_2<List<Line>> getLines() {
        e_2<List<Line>> observable;
        // Once the flag is set, no request is made, even if the cached list has since been emptied
        // by refresh.
        if (linesLoaded.get()) {
            List<Line> lines = cachedLines == null ? rg.e_2.<Line>awh() : cachedLines;
            observable = e_2.S(lines);
        } else {
            observable = fetchLines().V(it -> {
                cachedLines = rg.m_2.K(it);
                // The flag is set only once a fetched list reaches this lambda.
                linesLoaded.set(true);
                List<Line> lines = cachedLines;
                return lines == null ? new ArrayList<Line>() : lines;
            });
        }
        return observable;
    }

    // Always fetches the lines from the feed service.
    public final e_2<List<Line>> fetchLines() {
        e_2<List<Line>> observable = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl())
                .getLines()
                .r0(mg.awb_2.awc())
                .V(it -> {
                    List<Line> line = ((LinesResponse) it.getResponse()).getLines();
                    // A response without lines yields an empty list rather than null.
                    return line == null ? new ArrayList<Line>() : line;
                });
        Intrinsics.checkNotNullExpressionValue(observable, "API.getService(ScoopPref…istOf()\n                }");
        return observable;
    }

    @Override
    public e_2<List<Line>> getLinesByStation(final String station) {

        Intrinsics.checkNotNullParameter(station, "station");
        e_2<List<Line>> observable = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl())
                .getLinesByStation(station)
                .V(it -> {
                    List<Line> lines = ((LinesResponse) it.getResponse()).getLines();
                    return lines == null ? rg.e_2.<Line>awh() : lines;
                });
        Intrinsics.checkNotNullExpressionValue(observable, "API.getService(ScoopPref…yList()\n                }");
        return observable;
    }

    public final static awg_2 userIdLazy = qg.a_2.awb(UserIdSupplier.instance);

    /**
     * The value comes from UserIdSupplier, which builds the app JSON.
     */
    public final String getUserId() {
        return (String) userIdLazy.getValue();
    }

    public final static awg_2 deviceIdLazy = qg.a_2.awb(DeviceIdSupplier.instance);

    public final String getDeviceId() {
        return (String) deviceIdLazy.getValue();
    }

    /**
     * This holds line ids subscribed during this process. subscribe adds, unsubscribeTopic removes
     * one occurrence, and unsubscribeAllToken empties it. Nothing prevents duplicates.
     */
    public final static List<String> subscribedTopics = new ArrayList<>();

    @Override
    public awh_2<String> getLineLabel(final String lineId) {

        awh_2<String> result = PushSubscriptionHelper.getFcmToken()
                .awe(fcmToken -> {
                    Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
                    String deviceJson = PushSubscriptionHelper.buildDeviceJson(MarkerUtils.getApp(), fcmToken);
                    String tokenJson = PushSubscriptionHelper.buildTokenJson(fcmToken);
                    // true requests a subscription. unsubscribeTopic sends false for the same
                    // line.
                    String locationJson = PushSubscriptionHelper.buildSubscriptionJson(true, lineId);
                    String appJson = PushSubscriptionHelper.buildUserIdJson(fcmToken);
                    awh_2<SubscribeReponse> subscribe = PushHolder.INSTANCE.getPushService().subscribe(getUserId(), deviceJson, tokenJson, getDeviceId(), appJson, locationJson);
                    return subscribe.a(it -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        String code = it.getCode();
                        // A missing code is treated as the OK status.
                        if (code == null) {
                            code = PushHolder.INSTANCE.getOkStatus();
                        }
                        return code;
                    }).awd(str -> subscribedTopics.add(lineId));
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …      }\n                }");
        return result;
    }

    @Override
    public awh_2<String> getLineName() {

        awh_2<String> result = PushSubscriptionHelper.getFcmToken()
                .awe(fcmToken -> {
                    // This unsubscribes everything for this token rather than a single line.
                    awh_2<String> unsubscribeAllToken = unsubscribeAllToken(fcmToken);
                    return unsubscribeAllToken;
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …              }\n        }");
        return result;
    }

    private awh_2<String> unsubscribeAllToken(String fcmToken) {

        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        String deviceJson = PushSubscriptionHelper.buildDeviceJson(MarkerUtils.getApp(), fcmToken);
        String tokenJson = PushSubscriptionHelper.buildTokenJson(fcmToken);
        String locationJson = PushSubscriptionHelper.buildUserIdJson(fcmToken);

        awh_2<String> result = PushHolder.INSTANCE.getPushService()
                .unsubscribe(getUserId(), deviceJson, tokenJson, getDeviceId(), locationJson)
                .a(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    String code = it.getCode();
                    if (code == null) {
                        code = PushHolder.INSTANCE.getOkStatus();
                    }
                    return code;
                }).awd(str -> subscribedTopics.clear());
        return result;
    }

    @Override
    public awh_2<List<LineStatus>> getLineStatuses() {

        awh_2<List<LineStatus>> result = PushSubscriptionHelper.getFcmToken()
                .awe(fcmToken -> {
                    awh_2<List<LineStatus>> single = fetchLineStatuses(fcmToken);
                    return single;
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …      }\n                }");
        return result;
    }

    private awh_2<List<LineStatus>> fetchLineStatuses(String fcmToken) {

        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        String mailKey = PushSubscriptionHelper.getSubscribedMail();
        // When a subscribed mail exists, it replaces the token as the device key. The signed JSON
        // is built with the mail even when it is null.
        String deviceJson = PushSubscriptionHelper.buildDeviceJson(MarkerUtils.getApp(), (mailKey != null) ? mailKey : fcmToken);
        String tokenJson = PushSubscriptionHelper.buildSignedJson(fcmToken, PushSubscriptionHelper.getSubscribedMail());
        String locationJson = PushSubscriptionHelper.buildUserIdJson(fcmToken);

        awh_2<List<LineStatus>> result = PushHolder.INSTANCE.getPushService()
                .getChannels(getUserId(), deviceJson, tokenJson, getDeviceId(), locationJson)
                .a(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    List<LineStatus> lineStatuses = it.getLineStatusList();
                    // A missing status list becomes an empty list.
                    return lineStatuses == null ? rg.e_2.<LineStatus>awh() : lineStatuses;
                });
        return result;
    }

    @Override
    public awh_2<String> getLineStatus(final String lineId) {

        awh_2<String> result = PushSubscriptionHelper.getFcmToken()
                .awe(fcmToken -> {
                    awh_2<String> single = unsubscribeTopic(lineId, fcmToken);
                    return single;
                });
        Intrinsics.checkNotNullExpressionValue(result, "getFCMToken().flatMap { …      }\n                }");
        return result;
    }

    private awh_2<String> unsubscribeTopic(final String lineId, String fcmToken) {
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        String mailKey = PushSubscriptionHelper.getSubscribedMail();
        String deviceJson = PushSubscriptionHelper.buildDeviceJson(MarkerUtils.getApp(), (mailKey != null) ? mailKey : fcmToken);
        String tokenJson = PushSubscriptionHelper.buildSignedJson(fcmToken, PushSubscriptionHelper.getSubscribedMail());
        // false marks this line for removal through subscribeChannels.
        String locationJson = PushSubscriptionHelper.buildSubscriptionJson(false, lineId);
        String appJson = PushSubscriptionHelper.buildUserIdJson(fcmToken);
        awh_2<String> result = PushHolder.INSTANCE.getPushService()
                 .subscribeChannels(
                         getUserId(),
                         deviceJson,
                         tokenJson,
                         getDeviceId(),
                         appJson,
                         locationJson)
                .a(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    String code = it.getCode();
                    if (code == null) {
                        code = PushHolder.INSTANCE.getOkStatus();
                    }
                    return code;
                }).awd(str -> subscribedTopics.remove(lineId));
        return result;
    }
}
