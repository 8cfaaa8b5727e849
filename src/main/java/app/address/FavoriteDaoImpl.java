/*
 * Stores and reads AddressFavorite rows in the DBAddressFavorite table of a Room database. The
 * constructor prepares an insertion adapter and two shared delete statements once. Each write
 * method then runs one statement inside its own transaction, which commits only if the statement
 * finishes without throwing. Each read method binds its arguments at once and returns a Maybe
 * whose callable runs the SELECT on every subscription, maps each cursor row to an AddressFavorite
 * and emits the list with the largest timeStamp first. The pooled query behind a read goes back to
 * Room only when that callable is finalized.
 */
package app.address;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.AddressFavorite;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

/**
 * All four fields are final and set once in the constructor; the methods read them but never
 * reassign them.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
  /**
   * The Room database every statement and query runs on; the write methods open and close their
   * transactions on it.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Holds the compiled INSERT OR REPLACE and binds one entity per execution; insertAll drives it.
   */
  public final EntityInsertionAdapter<AddressFavorite> insertAdapter;

  /**
   * Reusable DELETE with one placeholder for stopId; deleteById acquires it, binds the id, and
   * must release it when done.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Reusable DELETE with no placeholders that empties the whole table, so it runs exactly as
   * acquired.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public FavoriteDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AddressFavorite>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing, so re-inserting a favorite whose key is already stored
        // overwrites its columns.
        return "INSERT OR REPLACE INTO `DBAddressFavorite` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`,`type`,`timeStamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddressFavorite entity) {
        // Placeholders are 1-based and follow the column list of the INSERT: stopId 1,
        // stopDepartmentCode 2, name 3, latitude 4, longitude 5, type 6, timeStamp 7; each String
        // field that is null is stored as SQL NULL.
        if (entity.getStopId() == null) {
        stmt.bindNull(1);
        } else {
        stmt.bindString(1, entity.getStopId());
        }
        if (entity.getStopDepartmentCode() == null) {
        stmt.bindNull(2);
        } else {
        stmt.bindString(2, entity.getStopDepartmentCode());
        }
        if (entity.getName() == null) {
        stmt.bindNull(3);
        } else {
        stmt.bindString(3, entity.getName());
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        if (entity.getType() == null) {
        stmt.bindNull(6);
        } else {
        stmt.bindString(6, entity.getType());
        }
        // timeStamp is the column every read sorts on, descending, so a larger stamp puts this row
        // nearer the front of the results.
        stmt.bindLong(7, entity.getTimeStamp());
      }
    };
    // The delete and update adapters are built but not kept.
    new EntityDeletionOrUpdateAdapter<AddressFavorite>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DBAddressFavorite` WHERE `stopId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddressFavorite entity) {
        stmt.bindString(1, entity.getStopId());
      }
    };
    new EntityDeletionOrUpdateAdapter<AddressFavorite>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DBAddressFavorite` SET `stopId` = ?,`stopDepartmentCode` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`type` = ?,`timeStamp` = ? WHERE `stopId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddressFavorite entity) {
        // The SET columns in order, then the key of the WHERE clause.
        if (entity.getStopId() == null) stmt.bindNull(1); else stmt.bindString(1, entity.getStopId());
        if (entity.getStopDepartmentCode() == null) stmt.bindNull(2); else stmt.bindString(2, entity.getStopDepartmentCode());
        if (entity.getName() == null) stmt.bindNull(3); else stmt.bindString(3, entity.getName());
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        if (entity.getType() == null) stmt.bindNull(6); else stmt.bindString(6, entity.getType());
        stmt.bindLong(7, entity.getTimeStamp());
        stmt.bindString(8, entity.getStopId());
      }
    };
    // Supplies the SQL that Room compiles for this shared statement; its single placeholder is
    // filled by deleteById before each run.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        final StringBuilder query = new StringBuilder();
        query.append("DELETE FROM DBAddressFavorite WHERE stopId = ?");
        return query.toString();
      }
    };
    // Supplies the table-wide DELETE; with no WHERE clause, every row goes.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        final StringBuilder query = new StringBuilder();
        query.append("DELETE FROM DBAddressFavorite");
        return query.toString();
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if called from within a suspending transaction, before any statement is taken or
    // transaction opened.
    database.assertNotSuspendingTransaction();
    // Taken before the transaction starts and handed back in the finally block, so the shared
    // statement returns to Room even when the delete throws.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // Marks the transaction as committed; if executeUpdateDelete throws, this line is skipped
      // and endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing lets a later call reuse the compiled DELETE instead of compiling a new one.
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public Maybe<List<AddressFavorite>> getAll() {
    // Newest first: stored stamps 100, 300 and 200 come back in the order 300, 200, 100.
    final String sql = "SELECT * FROM DBAddressFavorite ORDER BY timeStamp DESC";
    // Takes a pooled query with zero bind arguments; it stays held until the callable below is
    // finalized, not after each run.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    // Nothing touches the database yet: the callable runs on the thread where each subscription
    // happens, and each subscription re-reads the table.
    return Maybe.fromCallable(new Callable<List<AddressFavorite>>() {
      @Override
      public List<AddressFavorite> call() throws Exception {
        // Runs the SELECT; the finally block closes the cursor even if a column lookup or a row
        // read throws.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          // Column positions are looked up once by name before the loop; a column missing from the
          // result throws here instead of reading the wrong field.
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(cursor, "stopId");
          final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(cursor, "stopDepartmentCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
          // Sized from the row count up front. The list is never null, so the Maybe always emits a
          // list, empty when the table has no rows, rather than completing without a value.
          final List<AddressFavorite> _result = new ArrayList<AddressFavorite>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String _tmpStopId;
            // getString returns null for a SQL NULL, so a null field written by insertAll comes
            // back as null.
            _tmpStopId = cursor.getString(_cursorIndexOfStopId);
            final String _tmpStopDepartmentCode;
            _tmpStopDepartmentCode = cursor.getString(_cursorIndexOfStopDepartmentCode);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final double _tmpLatitude;
            // Latitude and longitude are read as doubles; on an Android cursor a NULL cell reads
            // as 0.0.
            _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            final long _tmpTimeStamp;
            _tmpTimeStamp = cursor.getLong(_cursorIndexOfTimeStamp);
            // Fields go to the constructor in the order stopId, stopDepartmentCode, name,
            // latitude, longitude, type, timeStamp.
            _result.add(new AddressFavorite(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp));
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back to Room only once the garbage collector reclaims this
        // callable, so a Maybe kept alive can be subscribed again with its bindings intact.
        query.release();
      }
    });
  }

  @Override
  public Maybe<List<AddressFavorite>> searchByNameAndType(String name, String type) {
    // Both sides are upper-cased, so ASCII letter case is ignored; wildcards come from the caller:
    // "%gare%" matches "Gare Nord", while "gare" matches only a name equal to it ignoring case. A
    // null name or type makes its comparison NULL, so no rows come back.
    final String sql = "SELECT * FROM DBAddressFavorite WHERE UPPER(name) LIKE UPPER(?) AND type = ? ORDER BY timeStamp DESC";
    // Two bind slots, filled below in the order their placeholders appear in the SQL.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    // Bound now, when the method is called, not at subscription; every later subscriber sees these
    // same values.
    if (name == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (type == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, type);
    }
    return Maybe.fromCallable(new Callable<List<AddressFavorite>>() {
      @Override
      public List<AddressFavorite> call() throws Exception {
        // Same cursor-to-list mapping as getAll, applied to the filtered and sorted rows.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(cursor, "stopId");
          final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(cursor, "stopDepartmentCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
          final List<AddressFavorite> _result = new ArrayList<AddressFavorite>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String _tmpStopId;
            _tmpStopId = cursor.getString(_cursorIndexOfStopId);
            final String _tmpStopDepartmentCode;
            _tmpStopDepartmentCode = cursor.getString(_cursorIndexOfStopDepartmentCode);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final double _tmpLatitude;
            _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            final long _tmpTimeStamp;
            _tmpTimeStamp = cursor.getLong(_cursorIndexOfTimeStamp);
            _result.add(new AddressFavorite(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp));
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      public void finalize() {
        query.release();
      }
    });
  }

  @Override
  public void insertAll(AddressFavorite... addressFavorites) {
    // Checked before the transaction opens, so a call from within a suspending transaction fails
    // without writing anything.
    database.assertNotSuspendingTransaction();
    // All entities share one transaction: if any insert throws, endTransaction rolls back those
    // already written in this call. With no arguments, the transaction commits without writing.
    database.beginTransaction();
    try {
      // Binds and runs the INSERT once per element, in array order; when two elements clash on a
      // key, the later one is the row that remains.
      insertAdapter.insert(addressFavorites);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(String stopId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and stopId = NULL is never true, so nothing is deleted.
    if (stopId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, stopId);
    }
    database.beginTransaction();
    try {
      // Removes every row whose stopId equals the bound id; an id that matches no row is not an
      // error.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released only after the transaction ends, in the finally block, so a failed delete still
      // returns the statement.
      deleteByIdStatement.release(stmt);
    }
  }

  @Override
  public Maybe<List<AddressFavorite>> getByType(String type) {
    // Exact match on type; a null type matches no rows because = NULL is never true.
    final String sql = "SELECT * FROM DBAddressFavorite WHERE type = ? ORDER BY timeStamp DESC";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (type == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, type);
    }
    // As with every read here, the query is bound once and re-run on every subscription.
    return Maybe.fromCallable(new Callable<List<AddressFavorite>>() {
      @Override
      public List<AddressFavorite> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(cursor, "stopId");
          final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(cursor, "stopDepartmentCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
          final List<AddressFavorite> _result = new ArrayList<AddressFavorite>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String _tmpStopId;
            _tmpStopId = cursor.getString(_cursorIndexOfStopId);
            final String _tmpStopDepartmentCode;
            _tmpStopDepartmentCode = cursor.getString(_cursorIndexOfStopDepartmentCode);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final double _tmpLatitude;
            _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            final long _tmpTimeStamp;
            _tmpTimeStamp = cursor.getLong(_cursorIndexOfTimeStamp);
            _result.add(new AddressFavorite(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp));
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      public void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Maybe<List<AddressFavorite>> searchByName(String name) {
    // Same case-insensitive LIKE as searchByNameAndType without the type filter; passing "%"
    // matches every row whose name is not null.
    final String sql = "SELECT * FROM DBAddressFavorite WHERE UPPER(name) LIKE UPPER(?) ORDER BY timeStamp DESC";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (name == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, name);
    }
    // Each subscription re-runs the search; the list it emits may be empty but is never null.
    return Maybe.fromCallable(new Callable<List<AddressFavorite>>() {
      @Override
      public List<AddressFavorite> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(cursor, "stopId");
          final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(cursor, "stopDepartmentCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
          final List<AddressFavorite> _result = new ArrayList<AddressFavorite>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String _tmpStopId;
            _tmpStopId = cursor.getString(_cursorIndexOfStopId);
            final String _tmpStopDepartmentCode;
            _tmpStopDepartmentCode = cursor.getString(_cursorIndexOfStopDepartmentCode);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final double _tmpLatitude;
            _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            final long _tmpTimeStamp;
            _tmpTimeStamp = cursor.getLong(_cursorIndexOfTimeStamp);
            _result.add(new AddressFavorite(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp));
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the single-argument query to Room's pool when this callable is collected.
        query.release();
      }
    });
  }
}
