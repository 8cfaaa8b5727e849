/*
 * Stores and queries the address search history through the database's history DAO, wrapping each
 * database call in an RxJava stream that runs on the io scheduler. saveSearch inserts a
 * timestamped history row and emits it back as a GenericAddress; getSearchHistory picks one of
 * four DAO queries from the query text and the stop flag; the other two methods delete rows, one
 * clearing everything, the other removing one address before reloading the history. Nothing
 * touches the database until subscription, because every step sits in fromCallable or a DAO
 * stream.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.GenericAddress;
import app.database.AddressHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.SearchHistoryApi;
import app.config2.MarkerUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class AddressRepository implements SearchHistoryApi {

    public final static AddressRepository instance = new AddressRepository();

    @Override
    public Observable<GenericAddress> saveSearch(final GenericAddress address) {

        Intrinsics.checkNotNullParameter(address, "address");
        // The callable runs once per subscription, so two subscribers insert two rows.
        Observable<GenericAddress> fromCallable = Observable.fromCallable(() -> {
            // The last argument is the current time in epoch milliseconds, recorded as the moment
            // of the search.
            AddressHistory addressHistory = new AddressHistory(
                    address.getStopId(),
                    address.getStopDepartmentCode(),
                    address.getName(),
                    address.getLatitude(),
                    address.getLongitude(),
                    address.getType(),
                    new Date().getTime()
            );
            ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().insertAll(addressHistory);
            // The emitted address is rebuilt from the stored row, so it carries exactly the fields
            // that were written.
            return new GenericAddress(addressHistory);
        });
        Observable<GenericAddress> result = fromCallable.subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return result;
    }

    // Deletes the whole search history.
    @Override
    public Completable getHistoryStore() {
        Completable fromCallable = Completable.fromCallable(() -> {
            MarkerUtils.getApp().getDatabase().getHistoryDao().deleteAll();
            return Unit.INSTANCE;
        });
        Completable result = fromCallable.subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return result;
    }

    @Override
    public Observable<List<GenericAddress>> getSearchHistory(String query, boolean isStop) {

        // A non-null query is wrapped in percent signs for a substring match, e.g. "gare" becomes
        // "%gare%"; a null query skips name filtering. The stop flag limits rows to the type
        // "around_label_stop".
        Observable<List<GenericAddress>> result = (query != null
                ? isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().searchByNameAndType(
                                '%' + query + '%',
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().searchByName('%' + query + '%')
                : isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().getByType(
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().getAll())
                .subscribeOn(Schedulers.io())
                .map(it -> {
                    // Capacity equals the row count when the result is a Collection, else 10.
                    List<GenericAddress> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                    for (AddressHistory history : (List<AddressHistory>) it) {
                        destination.add(new GenericAddress(history));
                    }
                    return destination;
                }).toObservable();
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }

    // Deletes the given address from the history, then reloads the history.
    @Override
    public Observable<List<GenericAddress>> getRecentMatches(GenericAddress address, String query) {

        Intrinsics.checkNotNullParameter(address, "address");
        // andThen subscribes the reload only after the delete completes, so the emitted list no
        // longer holds the deleted stop id; subscribeOn moves both steps onto io.
        Observable<List<GenericAddress>> addressMatches = Completable.fromCallable(() -> {
                    ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().deleteById(address.getStopId());
                    return Unit.INSTANCE;
                })
                .andThen(SearchHistoryApi.DefaultImpls.getSearchHistory(this, query, false, 2, null))
                .subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(addressMatches, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return addressMatches;
    }
}
