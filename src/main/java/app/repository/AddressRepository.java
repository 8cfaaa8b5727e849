package app.repository;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.GenericAddress;
import app.database.AddressHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.SearchHistoryApi;
import app.config2.MarkerUtils;

import of.awc_2;
import of.e_2;
import qg.i_2;

import kotlin.jvm.internal.Intrinsics;

public final class AddressRepository implements SearchHistoryApi {

    public final static AddressRepository instance = new AddressRepository();

    @Override
    public e_2<GenericAddress> saveSearch(final GenericAddress address) {

        Intrinsics.checkNotNullParameter(address, "address");
        // The timestamp is read when this lambda runs. The department code is taken from the
        // address itself.
        e_2<GenericAddress> fromCallable = e_2.N(() -> {
            AddressHistory addressHistory = new AddressHistory(
                    address.getStopId(),
                    address.getDeptCode(),
                    address.getName(),
                    address.getLatitude(),
                    address.getLongitude(),
                    address.getType(),
                    new Date().getTime()
            );
            ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().insert(addressHistory);
            // The returned address is rebuilt from the stored history row, not the argument.
            return new GenericAddress(addressHistory);
        });
        e_2<GenericAddress> result = fromCallable.r0(mg.awb_2.awc());
        Intrinsics.checkNotNullExpressionValue(result, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return result;
    }

    // Deletes the whole search history.
    @Override
    public awc_2 getHistoryStore() {
        awc_2 fromCallable = awc_2.e(() -> {
            MarkerUtils.getApp().getDatabase().getHistoryDao().deleteAll();
            return i_2.awb;
        });
        awc_2 result = fromCallable.n(mg.awb_2.awc());
        Intrinsics.checkNotNullExpressionValue(result, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return result;
    }

    @Override
    public e_2<List<GenericAddress>> getSearchHistory(String query, boolean isStop) {

        // A null query lists all history, or only stops when isStop is set. Otherwise the query is
        // wrapped in % wildcards, e.g. "gare" becomes "%gare%", to match anywhere in the label.
        e_2<List<GenericAddress>> result = (query != null
                ? isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().findByLabelAndType(
                                '%' + query + '%',
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().findByLabel('%' + query + '%')
                : isStop
                        ? ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().findByType(
                                "around_label_stop")
                        : ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().getAll())
                .d(mg.awb_2.awc())
                .a(it -> {
                    List<GenericAddress> destination = new ArrayList<>(rg.f_2.h(it, 10));
                    for (AddressHistory history : (List<AddressHistory>) it) {
                        // Each row becomes one GenericAddress, in DAO order.
                        destination.add(new GenericAddress(history));
                    }
                    return destination;
                }).f();
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }

    // Deletes the given address from the history, then reloads the history.
    @Override
    public e_2<List<GenericAddress>> getRecentMatches(GenericAddress address, String query) {

        Intrinsics.checkNotNullParameter(address, "address");
        e_2<List<GenericAddress>> addressMatches = awc_2.e(() -> {
                    // Deletion is keyed on the stop id only, so the address's other fields play no
                    // part.
                    ScoopApplication.Companion.getInstance().getDatabase().getHistoryDao().deleteById(address.getStopId());
                    return i_2.awb;
                })
                .awe(SearchHistoryApi.DefaultImpls.getSearchHistory$default(this, query, false, 2, null))
                .r0(mg.awb_2.awc());
        Intrinsics.checkNotNullExpressionValue(addressMatches, "fromCallable {\n         …scribeOn(Schedulers.io())");
        return addressMatches;
    }
}
