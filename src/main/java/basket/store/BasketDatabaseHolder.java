/*
 * Lazily builds one Room database for basket data and hands the same instance to every caller.
 * getDatabase holds a lock while it checks and fills a static field, so concurrent first calls
 * build the database at most once. The instance then outlives the Context that was passed in.
 */
package basket.store;

import android.content.Context;

import androidx.room.Room;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.basket.persistence.BasketDatabase;

public final class BasketDatabaseHolder {
    public static final BasketDatabaseHolder INSTANCE = new BasketDatabaseHolder();
    public static BasketDatabase cachedDatabase;
    public static final Object LOCK = new Object();

    public final BasketDatabase getDatabase(Context context) {
        BasketDatabase database;
        // The null check and the build share one lock, so two threads racing on the first call
        // cannot each create a database.
        synchronized (LOCK) {
            BasketDatabaseHolder basketDatabaseHolder = INSTANCE;
            if (basketDatabaseHolder.getCachedDatabase() == null) {
                // When the schema version changes with no migration given, the tables are dropped
                // and recreated, so stored basket rows are lost.
                basketDatabaseHolder.setCachedDatabase((BasketDatabase) Room.databaseBuilder(
                        context,
                        BasketDatabase.class,
                        "torrolix_basket_db"
                ).fallbackToDestructiveMigration().build());
            }
            database = basketDatabaseHolder.getCachedDatabase();
            Intrinsics.checkNotNull(database);
        }
        return database;
    }

    public final BasketDatabase getCachedDatabase() {
        return cachedDatabase;
    }

    public final void setCachedDatabase(BasketDatabase basketDatabase) {
        cachedDatabase = basketDatabase;
    }
}
