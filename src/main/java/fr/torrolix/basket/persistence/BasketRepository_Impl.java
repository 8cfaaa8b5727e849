/*
 * Implements the basket DAO over the BasketEntity table with hand-written SQL. Each read or write
 * is wrapped in an RxJava Single or Completable and runs only when subscribed, on the subscribing
 * thread. Writes use statements prepared once in the constructor and run inside a transaction.
 * Reads share the private query helper, which turns cursor rows into entities. The shop item moves
 * between object and JSON text through ShopItemJsonMapper.
 */
package fr.torrolix.basket.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import basket.store.BasketEntity;
import basket.store.BasketRepository;
import basket.store.ShopItemJsonMapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * What Room generates for the basket DAO: the shop item is kept as JSON (ShopItemJsonMapper).
 */
public final class BasketRepository_Impl implements BasketRepository {
    private final RoomDatabase __db;
    /**
     * One mapper instance serves both bind, through toJson, and query, through fromJson2.
     */
    private final ShopItemJsonMapper __shopItemJsonMapper = new ShopItemJsonMapper();
    private final EntityInsertionAdapter<BasketEntity> __insertionAdapterOfBasketEntity;
    private final SharedSQLiteStatement __preparedStmtOfRemoveItem;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public BasketRepository_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBasketEntity = new EntityInsertionAdapter<BasketEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE means that adding an item whose shopItemUniqueId already
                // exists overwrites that row, quantity included, rather than adding to it.
                return "INSERT OR REPLACE INTO `BasketEntity` (`shopItemUniqueId`,`quantity`,`shopItem`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, BasketEntity value) {
                stmt.bindString(1, value.getShopItemUniqueId());
                stmt.bindLong(2, value.getQuantity());
                String json = __shopItemJsonMapper.toJson(value.getShopItem());
                // A null JSON result is stored as SQL NULL, and query reads it back as null before
                // calling fromJson2.
                if (json == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, json);
                }
            }
        };
        this.__preparedStmtOfRemoveItem = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `BasketEntity` WHERE `shopItemUniqueId` = ?";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `BasketEntity`";
            }
        };
    }

    @Override
    public Single<List<BasketEntity>> getAll() {
        return Single.fromCallable(() -> query(RoomSQLiteQuery.acquire("SELECT * FROM `BasketEntity`", 0)));
    }

    @Override
    public Single<List<BasketEntity>> getItemsFor(String shopItemUniqueId) {
        return Single.fromCallable(() -> {
            // The query is acquired inside the callable, so each subscription binds its own
            // statement, and query releases it afterwards.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `BasketEntity` WHERE `shopItemUniqueId` = ?", 1);
            statement.bindString(1, shopItemUniqueId);
            return query(statement);
        });
    }

    @Override
    public Completable addItem(BasketEntity basketEntity) {
        return Completable.fromAction(() -> {
            __db.beginTransaction();
            try {
                __insertionAdapterOfBasketEntity.insert(basketEntity);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Completable removeItem(String shopItemUniqueId) {
        return Completable.fromAction(() -> {
            // The shared statement is acquired before the transaction and released in finally,
            // whether the delete succeeds or throws, so the next call can reuse it.
            SupportSQLiteStatement stmt = __preparedStmtOfRemoveItem.acquire();
            stmt.bindString(1, shopItemUniqueId);
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Without setTransactionSuccessful, endTransaction rolls the delete back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
                __preparedStmtOfRemoveItem.release(stmt);
            }
        });
    }

    @Override
    public Completable clearAll() {
        return Completable.fromAction(() -> {
            SupportSQLiteStatement stmt = __preparedStmtOfClearAll.acquire();
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
                __preparedStmtOfClearAll.release(stmt);
            }
        });
    }

    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter, and a
     * missing column throws. The cursor and the query are both released even when reading fails.
     */
    private List<BasketEntity> query(RoomSQLiteQuery statement) {
        Cursor cursor = __db.query(statement, null);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("shopItemUniqueId");
            int quantityIndex = cursor.getColumnIndexOrThrow("quantity");
            int shopItemIndex = cursor.getColumnIndexOrThrow("shopItem");
            // The list is sized from the row count, and an empty table gives an empty list, not
            // null.
            List<BasketEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BasketEntity entity = new BasketEntity();
                entity.setShopItemUniqueId(cursor.getString(idIndex));
                entity.setQuantity(cursor.getInt(quantityIndex));
                entity.setShopItem(__shopItemJsonMapper.fromJson2(cursor.isNull(shopItemIndex) ? null : cursor.getString(shopItemIndex)));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
