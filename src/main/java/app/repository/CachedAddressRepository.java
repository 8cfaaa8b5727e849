package app.repository;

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
import of.awc_2;
import of.e_2;
import qg.i_2;

public final class CachedAddressRepository implements FavoriteApi {

    public final static CachedAddressRepository instance = new CachedAddressRepository();

    @Override
    public e_2<GenericAddress> addFavorite(final GenericAddress address) {

        // The timestamp and department code are read when this lambda runs, not when addFavorite
        // is called.
        e_2<GenericAddress> subscribe = e_2.N(() -> {
            AddressFavorite addressHistory = new AddressFavorite(
                    address.getStopId(),
                    AppStorage.instance.getDept().getCode(),
                    address.getName(),
                    address.getLatitude(),
                    address.getLongitude(),
                    address.getType(),
                    new Date().getTime()
            );
            ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().insert(addressHistory);
            // The returned address is rebuilt from the stored favorite, not the argument passed
            // in.
            return new GenericAddress(addressHistory);
        }).r0(mg.awb_2.awc());
        Intrinsics.checkNotNullExpressionValue(subscribe, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return subscribe;
    }

    // Deletes all stored favorites.
    @Override
    public awc_2 getFavoriteStore() {

        awc_2 subscribe = awc_2.e(() -> {
            MarkerUtils.getApp().getDatabase().getFavoriteDao().deleteAll();
            return i_2.awb;
        }).n(mg.awb_2.awc());
        Intrinsics.checkNotNullExpressionValue(subscribe, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return subscribe;
    }

    @Override
    public e_2<List<GenericAddress>> getSearchFavorite(String str, boolean isStop) {

        // A null query lists every favorite, or every stop favorite when isStop is set. Otherwise
        // the query is wrapped in % wildcards so it matches anywhere in the label, e.g. "gare"
        // becomes "%gare%".
        e_2<List<GenericAddress>> result = (str != null
                ? isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().findByLabelAndType(
                                '%' + str + '%',
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().findByLabel('%' + str + '%')
                : isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().findByType(
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().getAll())
                .d(mg.awb_2.awc())
                .a(it -> {
                    List<GenericAddress> destination = new ArrayList<>(rg.f_2.h(it, 10));
                    for (AddressFavorite favorite : (List<AddressFavorite>) it) {
                        // Each row becomes one GenericAddress, in the order the DAO returned them.
                        destination.add(new GenericAddress(favorite));
                    }
                    return destination;
                }).f();
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }

    // Deletes the given favorite, then reloads the favorites.
    @Override
    public e_2<List<GenericAddress>> getAddressMatches(GenericAddress address, String lowercase) {

        e_2<List<GenericAddress>> subscribeOn = awc_2
                .e(() -> {
                    // Deletion is keyed on the address's stop id only.
                    ScoopApplication.Companion.getInstance().getDatabase().getFavoriteDao().deleteById(address.getStopId());
                    return i_2.awb;
                })
                .awe(FavoriteApi.DefaultImpls.getSearchFavorite$default(this, lowercase, false, 2, null))
                .r0(mg.awb_2.awc());
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return subscribeOn;
    }
}
