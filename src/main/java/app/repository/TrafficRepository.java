/*
 * Builds the traffic information list by fetching traffic notices, then the line catalogue, and
 * joining the two by line slug. The line request starts for each notice list that is emitted, so
 * the two fetches run one after the other. Entries accumulate in a holder created once per
 * getTrafficInfo call and shared by the later steps. The holder is then replaced by a copy sorted
 * by line order, and that copy is emitted.
 */
package app.repository;

import api.ScoopClient;
import api.ScoopClient.ScoopService;

import app.api.TrafficApi;

import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.torrolix.catp.repo.model.v2.LineTraffic;
import fr.torrolix.catp.repo.model.v2.Traffic;
import fr.torrolix.catp.repo.model.v2.TrafficLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class TrafficRepository implements TrafficApi {

    @Override
    public Observable<List<TrafficInfo>> getTrafficInfo() {
        // The holder is shared by reference with the later lambdas, which append to its list and
        // finally replace that list with the sorted copy.
        Ref.ObjectRef<List<TrafficInfo>> objRef = new Ref.ObjectRef<>();
        objRef.element = new ArrayList<>();
        Observable<List<TrafficInfo>> observable = ScoopClient.INSTANCE.getScoopService().flatMapObservable(it -> fetchTrafficStatus(it))
                .flatMap(list -> loadTrafficInfo(objRef, this, list));
        return observable;
    }

    public static final ObservableSource<List<Traffic>> fetchTrafficStatus(ScoopService it) {
        return it.getTraffics();
    }

    public static final ObservableSource<List<TrafficInfo>> loadTrafficInfo(Ref.ObjectRef<List<TrafficInfo>> listTrafficInfo, TrafficRepository repository, List<Traffic> listTraffic) {
        // listTraffic is captured so that the line catalogue, once it arrives, can be joined with
        // it.
        return ScoopClient.INSTANCE.getScoopService()
                .flatMapObservable(scoopService -> fetchTrafficLines(scoopService))
                .flatMap(list -> mergeLineDetails(listTraffic, listTrafficInfo, repository, list));
    }

    public static final ObservableSource<List<LineTraffic>> fetchTrafficLines(ScoopService it) {
        return it.getLines();
    }

    /**
     * A notice with a line list gives one TrafficInfo per listed line, each carrying the Line
     * built from the matching catalogue entry. A notice whose line list is null gives a single
     * TrafficInfo with no Line. Example: a notice listing lines a and b, plus a notice with null
     * lines, adds three entries.
     */
    public static final ObservableSource<List<TrafficInfo>> mergeLineDetails(List<Traffic> listTraffic,
                                                                Ref.ObjectRef<List<TrafficInfo>> listTrafficInfo, TrafficRepository repository, List<LineTraffic> listLines) {
        Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(listTraffic, 10));

        for (Traffic traffic : listTraffic) {
            List<TrafficLine> lines = traffic.getLines();
            Object added = null;
            // An empty but non-null line list adds nothing. Because added then holds an empty
            // collection, the no-line fallback below is skipped as well.
            if (lines != null) {
                Iterable<TrafficLine> trafficLines = traffic.getLines();
                Collection lineResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(trafficLines, 10));
                for (TrafficLine trafficLine : trafficLines) {
                    // Look up the line whose slug matches the traffic line
                    Iterator<LineTraffic> lineIterator = listLines.iterator();
                    LineTraffic lineResponse = null;
                    while (lineIterator.hasNext()) {
                        LineTraffic candidate = lineIterator.next();
                        if (Intrinsics.areEqual(candidate.getSlug(), trafficLine == null ? null : trafficLine.getSlug())) {
                            lineResponse = candidate;
                            break;
                        }
                    }

                    Integer order;
                    Long longOrder;
                    // A missing match or a missing order leaves order null. A present long order
                    // is narrowed to int.
                    if (lineResponse != null && (longOrder = lineResponse.getOrder()) != null) {
                        order = (int) longOrder.longValue();
                    } else {
                        order = null;
                    }
                    // When no catalogue line matches, a Line with all-null fields is still
                    // attached, whereas the no-lines case attaches null.
                    Line lineData = new Line(lineResponse == null ? null : lineResponse.getSlug(), order, lineResponse == null ? null : lineResponse.getName(), lineResponse == null ? null : lineResponse.getColor(), null, null, false);

                    List<TrafficInfo> collection = listTrafficInfo.element;
                    String id = traffic.getId();
                    Boolean bFalse = Boolean.FALSE;
                    String message = traffic.getTitle();
                    List<TrafficLine> listTrafficLine = traffic.getLines();
                    String content = traffic.getContent();
                    // Each entry repeats the notice's full line list, not only the matched line.
                    TrafficInfo info = new TrafficInfo(id, bFalse, lineData, message, listTrafficLine, content);
                    lineResults.add(collection.add(info));
                }
                added = lineResults;
            }

            if (added == null) {
                List<TrafficInfo> collection = listTrafficInfo.element;
                String id = traffic.getId();
                Boolean bFalse = Boolean.FALSE;
                String message = traffic.getTitle();
                List<TrafficLine> listTrafficLine = traffic.getLines();
                String content = traffic.getContent();
                TrafficInfo info = new TrafficInfo(id, bFalse, null, message, listTrafficLine, content);
                added = collection.add(info);
            }
            results.add(added);
        }

        // Sort by line order, entries without a line first
        Comparator comparator = new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                Line line1 = ((TrafficInfo) a).getLine();
                Integer order1 = line1 == null ? null : line1.getOrder();
                Line line2 = ((TrafficInfo) b).getLine();
                // compareValues places null before any value, so entries with no Line or no order
                // come first. Kotlin's sortedWith is stable, so entries with equal orders keep
                // their insertion order.
                return ComparisonsKt.compareValues(order1, line2 != null ? line2.getOrder() : null);
            }
        };
        // The holder is replaced by the sorted copy, and that same list is emitted once.
        Observable<List<TrafficInfo>> just = Observable.just(listTrafficInfo.element = CollectionsKt.toMutableList(CollectionsKt.sortedWith(listTrafficInfo.element, comparator)));
        return just;
    }
}
