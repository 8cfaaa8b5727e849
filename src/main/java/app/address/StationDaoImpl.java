/*
 * Stores Station2 values as rows of the DBStation table through Room and reads them back. The
 * constructor sets up the insert adapter and a shared delete-all statement. write() and
 * deleteAll() run them at once, each inside a Room transaction, while getAll() waits to run its
 * SELECT until the returned Maybe is subscribed. Binders and the row reader all use one fixed
 * column order: stopId, stopDepartmentCode, name, latitude, longitude.
 */
package app.address;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.Station2;

/**
 * Stores and reads DBStation rows. Each write runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached
 * only when the write returns without throwing.
 */
public final class StationDaoImpl implements HistoryReader {
    public final RoomDatabase database;
    /**
     * Binds a Station2 into the INSERT OR ABORT statement; only write() uses it.
     */
    public final EntityInsertionAdapter<Station2> insertAdapter;
    /**
     * One reusable DELETE statement; each acquire() must be paired with a release(), as
     * deleteAll() does in its finally block.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public StationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Station2>(__db) {
            @Override
            protected String createQuery() {
                // With OR ABORT, a row that breaks a table constraint makes the statement throw
                // rather than replace the stored row.
                return "INSERT OR ABORT INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Station2 entity) {
                // Placeholders 1 to 5 follow the column list above. Null strings go through
                // bindNull because bindString does not take null, so a station with no name is
                // stored with a NULL name.
                if (entity.getStopId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getStopId());
                }
                if (entity.getStopDepartmentCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStopDepartmentCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                // The coordinates are primitive doubles, so they are bound directly with no null
                // case.
                statement.bindDouble(4, entity.getLatitude());
                statement.bindDouble(5, entity.getLongitude());
            }
        };
        new EntityInsertionAdapter<Station2>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Station2 entity) {
                if (entity.getStopId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getStopId());
                }
                if (entity.getStopDepartmentCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStopDepartmentCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindDouble(4, entity.getLatitude());
                statement.bindDouble(5, entity.getLongitude());
            }
        };
        new EntityDeletionOrUpdateAdapter<Station2>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `DBStation` WHERE `stopId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Station2 entity) {
                stmt.bindString(1, entity.getStopId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Station2>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `DBStation` SET `stopId` = ?,`stopDepartmentCode` = ?,`name` = ?,`latitude` = ?,`longitude` = ? WHERE `stopId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Station2 entity) {
                // The SET columns in order, then the key of the WHERE clause.
                if (entity.getStopId() == null) stmt.bindNull(1); else stmt.bindString(1, entity.getStopId());
                if (entity.getStopDepartmentCode() == null) stmt.bindNull(2); else stmt.bindString(2, entity.getStopDepartmentCode());
                if (entity.getName() == null) stmt.bindNull(3); else stmt.bindString(3, entity.getName());
                stmt.bindDouble(4, entity.getLatitude());
                stmt.bindDouble(5, entity.getLongitude());
                stmt.bindString(6, entity.getStopId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM DBStation";
                return _query;
            }
        };
    }

    @Override
    public void write(final Station2 station) {
        // Room checks that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A constraint conflict from OR ABORT is thrown here and skips the next line, so
            // endTransaction rolls the insert back and the exception reaches the caller.
            this.insertAdapter.insert(station);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins and released in finally after it
        // ends, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The row count returned is ignored; on an empty table nothing is deleted and nothing
            // fails.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Maybe<List<Station2>> getAll() {
        final String _sql = "SELECT * FROM DBStation";
        final int _statementCount = 0;
        // The query object is taken from Room's pool now, when getAll() is called, with zero
        // arguments since the SELECT has no placeholders. Each subscription runs it again against
        // the table as it is then.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _statementCount);
        return Maybe.fromCallable(new Callable<List<Station2>>() {
            @Override
            public List<Station2> call() throws Exception {
                // The query runs on whichever thread subscribes to the Maybe.
                final Cursor _cursor = DBUtil.query(StationDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so the column
                    // order of SELECT * does not matter; a missing column throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
                    final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stopDepartmentCode");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, so the Maybe emits that list rather than completing empty, which it
                    // would do only on a null result.
                    final List<Station2> _result = new ArrayList<Station2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpStopId;
                        _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
                        final String _tmpStopDepartmentCode;
                        _tmpStopDepartmentCode = _cursor.getString(_cursorIndexOfStopDepartmentCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final Station2 _item = new Station2(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a read
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query goes back to Room only when the garbage collector finalizes
                // this callable, so it stays held while the Maybe can still be subscribed.
                _statement.release();
            }
        });
    }

    /**
     * Gives callers that hold only the dao access to its database.
     */
    public static RoomDatabase getDatabase(StationDaoImpl dao) {
        return dao.database;
    }
}
