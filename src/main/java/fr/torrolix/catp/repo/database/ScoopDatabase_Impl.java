/*
 * Builds the transit database's SQLite side at schema version 7. The open helper creates, drops
 * and checks the three tables, and the invalidation tracker watches the same three tables. Three
 * getters each create their DAO once, under a lock on this database object that all three share.
 * Room calls createOpenHelper and createInvalidationTracker while building the database, before
 * any getter is used.
 */
package fr.torrolix.catp.repo.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.address.FavoriteDao;
import app.address.FavoriteDaoImpl;
import app.address.HistoryDao;
import app.address.HistoryDaoImpl;
import app.address.HistoryReader;
import app.address.StationDaoImpl;

/**
 * Room implementation of ScoopDatabase, schema version 7: the tables DBAddressFavorite,
 * DBAddressHistory and DBStation. Room looks it up by name when the database is built. Each DAO is
 * created once, on first use.
 */
public final class ScoopDatabase_Impl extends ScoopDatabase {
  private volatile HistoryDao _historyDao;

  private volatile FavoriteDao _favoriteDao;

  /**
   * Backs getItemWriter, which serves the DBStation table.
   */
  private volatile HistoryReader _stationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // DBAddressFavorite and DBAddressHistory share one column layout keyed by stopId, so a
        // stop appears at most once per table. DBStation has the same layout without type and
        // timeStamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBAddressFavorite` (`stopId` TEXT NOT NULL, `stopDepartmentCode` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `type` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`stopId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBAddressHistory` (`stopId` TEXT NOT NULL, `stopDepartmentCode` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `type` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`stopId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBStation` (`stopId` TEXT NOT NULL, `stopDepartmentCode` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`stopId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DBAddressFavorite`");
        _db.execSQL("DROP TABLE IF EXISTS `DBAddressHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `DBStation`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database in RoomDatabase's mDatabase field before the tracker starts on
        // it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table must hold its columns after a migration; a missing column names the table.
        for (String table : new String[]{"DBAddressFavorite", "DBAddressHistory", "DBStation"}) {
          // Only the five columns that all three tables share are checked, so type and timeStamp
          // are not compared. For example, a DBStation table lacking latitude fails the check.
          final TableInfo _existing = TableInfo.read(_db, table);
          for (String column : new String[]{"stopId", "stopDepartmentCode", "name", "latitude", "longitude"}) {
            if (!_existing.columns.containsKey(column)) {
              // The check stops at the first failure, and its message names the table and column,
              // for example DBStation(latitude).
              return new RoomOpenHelper.ValidationResult(false, table + "(" + column + ")");
            }
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "transit-db-7", "transit-db-7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // Queries that observe any of these three tables are told when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBAddressFavorite", "DBAddressHistory", "DBStation");
  }

  @Override
  public void clearAllTables() {
    // Empties the three tables and keeps their schema.
    performClear(false, "DBAddressFavorite", "DBAddressHistory", "DBStation");
  }

  @Override
  public HistoryDao getHistoryDao() {
    // The volatile read lets callers skip the lock once the DAO exists. The second check inside
    // synchronized stops two threads from each creating one.
    if (_historyDao != null) {
      return _historyDao;
    }
    synchronized (this) {
      if (_historyDao == null) {
        _historyDao = new HistoryDaoImpl(this);
      }
      return _historyDao;
    }
  }

  @Override
  public FavoriteDao getFavoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    }
    synchronized (this) {
      if (_favoriteDao == null) {
        _favoriteDao = new FavoriteDaoImpl(this);
      }
      return _favoriteDao;
    }
  }

  @Override
  public HistoryReader getItemWriter() {
    if (_stationDao != null) {
      return _stationDao;
    }
    synchronized (this) {
      if (_stationDao == null) {
        // getItemWriter hands out the station DAO, StationDaoImpl, typed as HistoryReader.
        _stationDao = new StationDaoImpl(this);
      }
      return _stationDao;
    }
  }
}
