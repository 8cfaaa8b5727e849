/*
 * Builds the SQLite side of the basket database at schema version 1. The open helper creates the
 * single BasketEntity table, and the invalidation tracker watches that table. getDao lazily hands
 * out one BasketRepository_Impl bound to this database. Room calls createOpenHelper and
 * createInvalidationTracker itself while the database is built, before any DAO call.
 */
package fr.torrolix.basket.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import basket.store.BasketRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Room generates for BasketDatabase (found by name at build()): the schema, version 1, and
 * the DAO.
 */
public final class BasketDatabase_Impl extends BasketDatabase {
    /**
     * This field is volatile so that the double-checked lock in getDao hands a fully built DAO to
     * other threads.
     */
    private volatile BasketRepository _basketRepository;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // shopItemUniqueId is the primary key, so each shop item has at most one row, and
                // shopItem holds nullable JSON text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BasketEntity` (`shopItemUniqueId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `shopItem` TEXT, PRIMARY KEY(`shopItemUniqueId`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `BasketEntity`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Starts the tracker on the opened database so that observers of BasketEntity hear
                // of changes.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The schema check always passes, and no columns are compared on open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "basket-1", "basket-1");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "BasketEntity");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table, unlike dropAllTables.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `BasketEntity`");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    @Override
    public BasketRepository getDao() {
        if (_basketRepository == null) {
            synchronized (this) {
                if (_basketRepository == null) {
                    _basketRepository = new BasketRepository_Impl(this);
                }
            }
        }
        return _basketRepository;
    }
}
