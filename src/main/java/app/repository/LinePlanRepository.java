/*
 * Builds two plan lists, line plans tied to line traffic data and network plans for everything
 * else, and caches both in static fields. getPlan returns the cache when both lists exist and
 * remote config is off; otherwise it loads the maps from the ScoopService, then the lines, sorts
 * each plan by whether it has a line id, attaches a Line built from the matching traffic entry,
 * orders the line plans and emits both lists as a pair.
 */
package app.repository;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import api.ScoopClient;
import app.api.PlanApi;
import app.config2.AppConfig;
import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.repo.model.PlanLine;
import fr.torrolix.catp.repo.model.PlanReseau;
import fr.torrolix.catp.repo.model.v2.LineTraffic;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.config2.TicketUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LinePlanRepository implements PlanApi {

    public final static LinePlanRepository instance = new LinePlanRepository();

    /**
     * Null until the first load finishes, then served to later getPlan calls while remote config
     * is off.
     */
    public static List<PlanLine> linePlans = null;
    public static List<PlanReseau> networkPlans = null;

    @Override
    public Observable<Pair<List<PlanLine>, List<PlanReseau>>> getPlan() {

        // Both caches must be filled; with remote config on the cache is skipped and everything is
        // loaded again.
        if (linePlans != null && networkPlans != null && !AppConfig.instance.isRemoteConfig()) {
            Observable<Pair<List<PlanLine>, List<PlanReseau>>> just = Observable.just(TuplesKt.to(linePlans, networkPlans));
            Intrinsics.checkNotNullExpressionValue(just, "just(plansLine to plansNetwork)");
            return just;
        }

        // Filled inside the nested streams below and then published as the cached results.
        final List<PlanLine> listLines = new ArrayList<>();
        final List<PlanReseau> listNetwork = new ArrayList<>();
        Maybe<ScoopClient.ScoopService> serviceObservable = ScoopClient.INSTANCE.getScoopService();
        Observable<List<PlanLine>> fetchNetworkPlans = serviceObservable.flatMapObservable(it -> it.getMaps());
        Observable<Pair<List<PlanLine>, List<PlanReseau>>> planObservable = fetchNetworkPlans.flatMap(listPlans -> {

            Intrinsics.checkNotNullParameter(listPlans, "listPlans");
            // The lines request starts only after the maps arrive, once per maps emission, so the
            // two requests run one after the other.
            Maybe<ScoopClient.ScoopService> lineServiceObservable = ScoopClient.INSTANCE.getScoopService();
            Observable<List<LineTraffic>> fetchLines = lineServiceObservable.flatMapObservable(it -> it.getLines());
            return fetchLines.flatMap(listLine -> {

                Intrinsics.checkNotNullParameter(listLine, "listLine");
                Collection<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listPlans, 10));
                // Plans with a line id become line plans, the others network plans
                for (PlanLine plan : listPlans) {
                    boolean add;
                    // A plan is a line plan when TicketUtilsKt.isNull says its line id is present;
                    // otherwise it goes to the network branch.
                    if (!TicketUtilsKt.isNull(plan.getLineId())) {
                        Iterator<LineTraffic> iterator = listLine.iterator();
                        LineTraffic match = null;
                        while (true) {
                            if (!iterator.hasNext()) break;
                            else {
                                LineTraffic traffic = iterator.next();
                                // The line id is base64-decoded and its trailing field taken as a
                                // slug; the first traffic entry whose slug equals it becomes the
                                // match, and no match leaves it null.
                                String decodedId = plan.getLineId() != null ? TicketUtilsKt.decodeBase64(plan.getLineId()) : null;
                                String slug = decodedId != null ? TicketUtilsKt.extractTrailingField(decodedId) : null;
                                if (Intrinsics.areEqual(traffic.getSlug(), slug)) {
                                    match = traffic;
                                    break;
                                }
                            }
                        }
                        final LineTraffic lineIt = match;
                        final String decodedKey = plan.getLineId() != null ? TicketUtilsKt.decodeBase64(plan.getLineId()) : null;
                        // The same slug is used as the key of the Line attached to the plan.
                        final String key = decodedKey != null ? TicketUtilsKt.extractTrailingField(decodedKey) : null;
                        // The traffic order, a Long, is narrowed to int; a missing match or order
                        // leaves it null.
                        Integer num = lineIt != null ? lineIt.getOrder() != null ? (int) lineIt.getOrder().longValue() : null : null;
                        // The plan's own name wins; the traffic name is used only when the plan
                        // has none.
                        String lineId = plan.getName();
                        if (lineId == null) {
                            lineId = lineIt != null ? lineIt.getName() : null;
                        }
                        String color = lineIt != null ? lineIt.getColor() : null;
                        // With no match or no colour the line falls back to "#000000".
                        if (color == null) {
                            color = "#000000";
                        }
                        plan.setLine(new Line(key, num, lineId, color, null, null, false));
                        // The checksum is set to the raw, still-encoded line id.
                        plan.setChecksum(plan.getLineId());
                        add = listLines.add(plan);
                    } else {
                        // The plan id is kept as a string alongside the name and URL.
                        add = listNetwork.add(new PlanReseau(plan.getName(), String.valueOf(plan.getId()), plan.getUrl()));
                    }
                    results.add(add);
                }
                // compareValues puts null before any number, so orders null, 3, 1 sort as null, 1,
                // 3; sortedWith is stable, so equal orders keep their input order.
                final List<PlanLine> sortedLines = CollectionsKt.sortedWith(listLines, new Comparator<PlanLine>() {
                    @Override
                    public final int compare(PlanLine first, PlanLine second) {
                        Line line2 = first.getLine();
                        Integer num = line2 == null ? null : line2.getOrder();
                        Line line3 = second.getLine();
                        return ComparisonsKt.compareValues(num, line3 != null ? line3.getOrder() : null);
                    }
                });
                // The line cache gets a mutable copy of the sorted list, while the network cache
                // is the list filled above.
                linePlans = CollectionsKt.toMutableList(sortedLines);
                networkPlans = listNetwork;
                return Observable.just(TuplesKt.to(linePlans, networkPlans));
            });
        });
        Intrinsics.checkNotNullExpressionValue(planObservable, "API.getServiceObservable…)\n            }\n        }");
        return planObservable;
    }
}
