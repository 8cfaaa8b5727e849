/*
 * Gives one shared basket store, built on an Rx DAO that is opened lazily from the basket
 * database. getRepository creates the implementation on its first call and returns that same
 * object afterwards. Each operation runs on the io scheduler, but the calling thread blocks until
 * it finishes. Errors are logged with Timber and swallowed. Writes complete anyway, reads give an
 * empty list, and getItem gives null.
 */
package app.basket;

import android.content.Context;

import basket.store.BasketDatabaseHolder;
import basket.store.BasketEntity;
import basket.store.BasketMapper;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

//singleton
public final class BasketRepositoryHolder {

    /**
     * Filled on the first getRepository call. After that the context passed to later calls is
     * ignored.
     */
    public static BasketRepository repository;

    public static final BasketRepositoryHolder INSTANCE = new BasketRepositoryHolder();

    public final BasketRepository getRepository(final Context context) {

        if (repository == null) {

            repository = new BasketRepositoryImpl(context);
        }

        return repository;
    }

    public static final class BasketRepositoryImpl implements BasketRepository {

        public final Context context;

        /**
         * Holds a Kotlin lazy, whose default mode is synchronized, so the DAO is built once even
         * if several threads call getDao at once.
         */
        public final Lazy daoLazy;

        public BasketRepositoryImpl(final Context context) {

            this.context = context;

            // The DAO is only opened on first use.
            this.daoLazy = LazyKt.lazy(
                    new Function0<basket.store.BasketRepository>() {
                        @Override
                        public final basket.store.BasketRepository invoke() {
                            return BasketDatabaseHolder.INSTANCE.getDatabase(BasketRepositoryImpl.this.context).getDao();
                        }
                    });
        }

        @Override
        public void clearAll() {

            // onErrorComplete returning true turns any failure into normal completion, so
            // blockingAwait never throws here and the caller cannot tell whether it succeeded.
            getDao().clearAll().subscribeOn(Schedulers.io()).onErrorComplete(it -> {
                Timber.e(it);
                return true;
            }).blockingAwait();
        }

        @Override
        public List<BasketItem> getAll() {

            // onErrorReturn comes before map, so after a failure the empty list still goes through
            // the mapper and an empty item list comes out.
            return (List<BasketItem>) getDao().getAll().subscribeOn(Schedulers.io()).
                    onErrorReturn(it -> {
                        Timber.e(it);
                        return CollectionsKt.emptyList();
                    }).
                    map(it -> BasketMapper.INSTANCE.toBasketItems(it)).
                    blockingGet();
        }

        @Override
        public BasketItem getItem(final String shopItemUniqueID) {

            List<BasketEntity> items = (List<BasketEntity>) getDao().getItemsFor(shopItemUniqueID).subscribeOn(Schedulers.io())
                    .onErrorReturn(it -> {
                        Timber.e(it);
                        return CollectionsKt.emptyList();
                    }).blockingGet();

            // When several rows share the id, only the first one returned is mapped. When there
            // are none, the result is null.
            return items.isEmpty() ? null : BasketMapper.INSTANCE.toBasketItem(items.get(0));
        }

        @Override
        public void insertItem(final BasketItem basketItem) {

            // The success log in doOnComplete also fires after a swallowed error, since
            // onErrorComplete runs earlier in the chain.
            getDao().addItem(BasketMapper.INSTANCE.toEntity(basketItem)).subscribeOn(Schedulers.io()).onErrorComplete(it -> {
                Timber.e(it);
                return true;
            }).doOnComplete(() -> Timber.d("OK: item has been inserted.")).blockingAwait();
        }

        @Override
        public void deleteItem(final BasketItem basketItem) {

            // Rows are removed by the item's shop item unique id, not by matching the whole
            // object.
            getDao().removeItem(basketItem.getShopItemUniqueId()).subscribeOn(Schedulers.io()).onErrorComplete(it -> {
                Timber.e(it);
                return true;
            }).blockingAwait();
        }

        /**
         * The first call opens the database through BasketDatabaseHolder, and later calls reuse
         * that DAO.
         */
        public final basket.store.BasketRepository getDao() {

            return (basket.store.BasketRepository) daoLazy.getValue();
        }

    }
}
