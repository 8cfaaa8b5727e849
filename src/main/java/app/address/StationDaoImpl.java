package app.address;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.Station2;

/**
 * Stores and reads DBStation rows. Each write runs between awd() and awh(), and k() is reached
 * only when the write returns without throwing.
 */
public final class StationDaoImpl implements HistoryReader {
    public final RoomDatabase database;
    public final u1.awc_2<Station2> insertAdapter;
    public final u1.awh_2 deleteAllStatement;

    public StationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new u1.awc_2<Station2>(__db) {
            @Override
            public String awe() {
                // With OR ABORT, a row that breaks a table constraint makes the insert fail
                // instead of replacing the existing row.
                return "INSERT OR ABORT INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void awh(final x1.awg_2 statement, final Station2 entity) {
                // Null strings are bound as SQL NULL through j0. Bind indexes 1 to 5 must follow
                // the column order in the SQL above.
                if (entity.getStopId() == null) {
                    statement.j0(1);
                } else {
                    statement.j(1, entity.getStopId());
                }
                if (entity.getStopDepartmentCode() == null) {
                    statement.j0(2);
                } else {
                    statement.j(2, entity.getStopDepartmentCode());
                }
                if (entity.getName() == null) {
                    statement.j0(3);
                } else {
                    statement.j(3, entity.getName());
                }
                // Latitude and longitude are primitives, so they are always bound and never stored
                // as NULL.
                statement.s(4, entity.getLatitude());
                statement.s(5, entity.getLongitude());
            }
        };
        new u1.awc_2<Station2>(__db) {
            @Override
            public String awe() {
                return "INSERT OR REPLACE INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void awh(final x1.awg_2 statement, final Station2 entity) {
                if (entity.getStopId() == null) {
                    statement.j0(1);
                } else {
                    statement.j(1, entity.getStopId());
                }
                if (entity.getStopDepartmentCode() == null) {
                    statement.j0(2);
                } else {
                    statement.j(2, entity.getStopDepartmentCode());
                }
                if (entity.getName() == null) {
                    statement.j0(3);
                } else {
                    statement.j(3, entity.getName());
                }
                statement.s(4, entity.getLatitude());
                statement.s(5, entity.getLongitude());
            }
        };
        new u1.awb_2<Station2>(__db) {
            @Override
            public String awe() {
                return "DELETE FROM `DBStation` WHERE `stopId` = ?";
            }
        };
        new u1.awb_2<Station2>(__db) {
            @Override
            public String awe() {
                return "UPDATE OR ABORT `DBStation` SET `stopId` = ?,`stopDepartmentCode` = ?,`name` = ?,`latitude` = ?,`longitude` = ? WHERE `stopId` = ?";
            }
        };
        this.deleteAllStatement = new u1.awh_2(__db) {
            @Override
            public String awe() {
                final String _query = "DELETE FROM DBStation";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Station2 station) {
        this.database.awc();
        this.database.awd();
        try {
            this.insertAdapter.b(station);
            // If b() throws, k() is skipped, while the finally block still runs awh().
            this.database.k();
        } finally {
            this.database.awh();
        }
    }

    @Override
    public void deleteAll() {
        this.database.awc();
        // The statement is taken before awd() and handed back with awg() after awh(). Because this
        // happens in the finally block, it is returned even when o() throws.
        final x1.awg_2 _stmt = this.deleteAllStatement.awb();
        this.database.awd();
        try {
            _stmt.o();
            this.database.k();
        } finally {
            this.database.awh();
            this.deleteAllStatement.awg(_stmt);
        }
    }

    @Override
    public of.awh_2<List<Station2>> getAll() {
        final String _sql = "SELECT * FROM DBStation";
        // The SQL has no placeholders, so nothing is bound.
        final int _statementCount = 0;
        final u1.awf_2 _statement = u1.awf_2.awh(_sql, _statementCount);
        // No query runs here. The SELECT executes each time the returned Callable is called.
        return of.awh_2.awg(new Callable<List<Station2>>() {
            @Override
            public List<Station2> call() throws Exception {
                final Cursor _cursor = w1.awd_2.awc(StationDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name once before the loop, so the column order of
                    // SELECT * does not matter.
                    final int _cursorIndexOfStopId = w1.awc_2.awc(_cursor, "stopId");
                    final int _cursorIndexOfStopDepartmentCode = w1.awc_2.awc(_cursor, "stopDepartmentCode");
                    final int _cursorIndexOfName = w1.awc_2.awc(_cursor, "name");
                    final int _cursorIndexOfLatitude = w1.awc_2.awc(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = w1.awc_2.awc(_cursor, "longitude");
                    // An empty table gives an empty list, never null.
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
                    // The cursor is closed even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only when the Callable itself is finalized, not after
                // each call.
                _statement.release();
            }
        });
    }

    public static RoomDatabase getDatabase(StationDaoImpl dao) {
        return dao.database;
    }
}
