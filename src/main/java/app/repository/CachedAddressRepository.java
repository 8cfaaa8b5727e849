/*
 * Keeps the user's favorite addresses through the database's favorite DAO, in the same shape as
 * the history repository: adding stores a timestamped row, searching picks one of four DAO
 * queries, and two delete paths either clear every favorite or remove one and reload the list.
 * Database work runs on the io scheduler and only on subscription. The department code saved with
 * a favorite comes from AppStorage's current department, not from the address.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.GenericAddress;
import app.database.AddressFavorite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.FavoriteApi;
import app.config2.AppStorage;
import app.config2.MarkerUtils;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.Unit;

public final class CachedAddressRepository implements FavoriteApi {

    public final static CachedAddressRepository instance = new CachedAddressRepository();

    @Override
    public Observable<GenericAddress> addFavorite(final GenericAddress address) {

        // The insert runs once per subscription, so each subscriber stores its own row.
        Observable<GenericAddress> subscribe = Observable.fromCallable(() -> {
            // The department is read when the callable runs, so a favorite saved after switching
            // department records the new code.
            AddressFavorite addressHistory = new AddressFavorite(
                    address.getStopId(),
                    AppStorage.instance.getDept().getCode(),
                    address.getName(),
                    address.getLatitude(),
                    address.getLongitude(),
                    address.getType(),
                    new Date().getTime()
            );
            ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().insertAll(addressHistory);
            // Emits the stored row converted back into a GenericAddress.
            return new GenericAddress(addressHistory);
        }).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(subscribe, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return subscribe;
    }

    // Deletes all stored favorites.
    @Override
    public Completable getFavoriteStore() {

        Completable subscribe = Completable.fromCallable(() -> {
            MarkerUtils.getApp().getDatabase().getFavoriteDao().deleteAll();
            return Unit.INSTANCE;
        }).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(subscribe, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return subscribe;
    }

    @Override
    public Observable<List<GenericAddress>> getSearchFavorite(String str, boolean isStop) {

        // A null str lists every favorite, or only "around_label_stop" ones when isStop is set;
        // otherwise "%" + str + "%" matches names containing it, e.g. "parc" becomes "%parc%".
        Observable<List<GenericAddress>> result = (str != null
                ? isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().searchByNameAndType(
                                '%' + str + '%',
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().searchByName('%' + str + '%')
                : isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().getByType(
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().getAll())
                .subscribeOn(Schedulers.io())
                .map(it -> {
                    // Capacity equals the row count when the result is a Collection, else 10.
                    List<GenericAddress> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
                    for (AddressFavorite favorite : (List<AddressFavorite>) it) {
                        destination.add(new GenericAddress(favorite));
                    }
                    return destination;
                }).toObservable();
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }

    // Deletes the given favorite, then reloads the favorites.
    @Override
    public Observable<List<GenericAddress>> getAddressMatches(GenericAddress address, String lowercase) {

        // The delete completes before andThen subscribes the reload, so the emitted list excludes
        // the removed favorite; subscribeOn puts both steps on io.
        Observable<List<GenericAddress>> subscribeOn = Completable
                .fromCallable(() -> {
                    ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().deleteById(address.getStopId());
                    return Unit.INSTANCE;
                })
                .andThen(FavoriteApi.DefaultImpls.getSearchFavorite(this, lowercase, false, 2, null))
                .subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return subscribeOn;
    }
}
