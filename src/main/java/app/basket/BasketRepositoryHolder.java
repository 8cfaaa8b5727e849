package app.basket;

import android.content.Context;

import basket.store.BasketDatabaseHolder;
import basket.store.BasketEntity;
import basket.store.BasketMapper;
import basket.store.BasketRepositoryDao;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

//singleton
public final class BasketRepositoryHolder {

    public static BasketRepository repository;

    public static final BasketRepositoryHolder INSTANCE = new BasketRepositoryHolder();

    /**
     * Builds the repository on the first call and returns that same instance afterwards. Only the
     * first caller's context is kept.
     */
    public final BasketRepository getRepository(final Context context) {

        if (repository == null) {

            repository = new BasketRepositoryImpl(context);
        }

        return repository;
    }

    /**
     * Errors from every operation are handed to the logger instead of reaching the caller. Reads
     * fall back to an empty list, and getItem then returns null.
     */
    public static final class BasketRepositoryImpl implements BasketRepository {

        public final Context context;

        public final Lazy daoLazy;

        public BasketRepositoryImpl(final Context context) {

            this.context = context;

            // The DAO is only opened on first use.
            this.daoLazy = LazyKt.lazy(
                    new Function0<BasketRepositoryDao>() {
                        @Override
                        public final BasketRepositoryDao invoke() {
                            return BasketDatabaseHolder.INSTANCE.getDatabase(BasketRepositoryImpl.this.context).getDao();
                        }
                    });
        }

        @Override
        public void clearAll() {

            // The error handler logs the failure and returns true.
            getDao().clearAll().n(mg.awb_2.awc()).j(it -> {
                oi.awb_2.awf(it);
                return true;
            }).awg();
        }

        @Override
        public List<BasketItem> getAll() {

            // On error the failure is logged and an empty list replaces the result before mapping.
            return (List<BasketItem>) getDao().getAll().n(mg.awb_2.awc()).
                    k(it -> {
                        oi.awb_2.awf(it);
                        return CollectionsKt.emptyList();
                    }).
                    h(it -> BasketMapper.INSTANCE.toBasketItems(it)).
                    awe();
        }

        @Override
        public BasketItem getItem(final String shopItemUniqueID) {

            List<BasketEntity> items = (List<BasketEntity>) getDao().getItemsFor(shopItemUniqueID).n(mg.awb_2.awc())
                    .k(it -> {
                        oi.awb_2.awf(it);
                        return CollectionsKt.emptyList();
                    }).awe();

            // Only the first matching entity is mapped. No match, or a logged read error, gives
            // null.
            return items.isEmpty() ? null : BasketMapper.INSTANCE.toBasketItem(items.get(0));
        }

        @Override
        public void insertItem(final BasketItem basketItem) {

            getDao().addItem(BasketMapper.INSTANCE.toEntity(basketItem)).n(mg.awb_2.awc()).j(it -> {
                oi.awb_2.awf(it);
                return true;
            }).a(() -> oi.awb_2.awb("OK: item has been inserted.")).awg();
        }

        @Override
        public void deleteItem(final BasketItem basketItem) {

            // Deletion is keyed by the item's shop item unique id, not by the whole item.
            getDao().removeItem(basketItem.getShopItemUniqueId()).n(mg.awb_2.awc()).j(it -> {
                oi.awb_2.awf(it);
                return true;
            }).awg();
        }

        public final BasketRepositoryDao getDao() {

            // The first call opens the database through the holder, using the context given at
            // construction.
            return (BasketRepositoryDao) daoLazy.getValue();
        }

    }
}
