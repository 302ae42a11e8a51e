/*
 * Stores, clears and reads rows of the pulsate_beacon_logs table as PulsateBeaconLogDBO objects on
 * top of a Room database. Writes run synchronously on the calling thread inside a transaction: an
 * insert goes through a cached insertion adapter and a delete-all goes through a shared compiled
 * statement. Reads bind their arguments into a pooled RoomSQLiteQuery at call time and return an
 * RxJava Single whose Callable opens a cursor when subscribed, turning each row into a
 * PulsateBeaconLogDBO from nine columns in the same order the insert binds them. The lookup by
 * logUuid fails with EmptyResultSetException when nothing matches, while the three list queries
 * emit an empty list instead.
 */
package com.obvora.internal.data.room.logs;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateBeaconLogsDao_Impl implements PulsateBeaconLogsDao {
    // Every write and every query in this class runs against this database; the insertion adapter
    // and the shared delete statement below are bound to it in the constructor.
    private final RoomDatabase __db;

    // Built once per DAO and reused for each insert, so the INSERT statement is compiled against
    // the database instead of being rebuilt on every call.
    private final EntityInsertionAdapter<PulsateBeaconLogDBO> __insertionAdapterOfPulsateBeaconLogDBO;

    // One compiled DELETE statement that callers borrow with acquire() and must hand back with
    // release(), so repeated clears reuse it rather than compiling new SQL.
    private final SharedSQLiteStatement __preparedStmtOfDeletePulsateBeaconLogs;

    // The database must be the one that owns pulsate_beacon_logs, because both helpers created
    // here compile their SQL against it.
    public PulsateBeaconLogsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPulsateBeaconLogDBO = new EntityInsertionAdapter<PulsateBeaconLogDBO>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that clashes with an existing row on the
                // table's primary key or a unique constraint replaces that row instead of failing
                // the insert. The column order here fixes the 1-based placeholder positions that
                // bind() must follow: beaconUuid is 1 and logUuid is 9.
                return "INSERT OR REPLACE INTO `pulsate_beacon_logs` (`beaconUuid`,`beaconMajor`,`beaconMinor`,`beaconEvent`,`beaconEventTime`,`beaconEventStatus`,`beaconEventStatusMessage`,`beaconEventDetails`,`logUuid`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the nine placeholders; each nullable String field is checked
            // first so a null Java value is stored as SQL NULL rather than passed to bindString.
            @Override
            public void bind(SupportSQLiteStatement stmt, PulsateBeaconLogDBO value) {
                if (value.getBeaconUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBeaconUuid());
                }
                if (value.getBeaconMajor() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBeaconMajor());
                }
                if (value.getBeaconMinor() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBeaconMinor());
                }
                if (value.getBeaconEvent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBeaconEvent());
                }
                // beaconEventTime is read as a primitive long, so it is bound directly with no
                // null branch and always stores a number.
                stmt.bindLong(5, value.getBeaconEventTime());
                if (value.getBeaconEventStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBeaconEventStatus());
                }
                if (value.getBeaconEventStatusMessage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBeaconEventStatusMessage());
                }
                if (value.getBeaconEventDetails() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBeaconEventDetails());
                }
                // Position 9 must stay last to match logUuid's place at the end of the column list
                // in createQuery(); reordering either side would silently store values in the
                // wrong columns.
                if (value.getLogUuid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLogUuid());
                }
            }
        };
        // No placeholders are used, so the acquired statement can be executed as-is without any
        // binding.
        this.__preparedStmtOfDeletePulsateBeaconLogs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A DELETE with no WHERE clause removes every row in the table; there is no way to
                // clear only some logs through this method.
                final String _query = "DELETE FROM pulsate_beacon_logs";
                return _query;
            }
        };
    }

    // Writes one log row synchronously on the caller's thread and returns nothing, so the caller
    // cannot learn whether the row replaced an existing one.
    @Override
    public void insertPulsateBeaconLog(final PulsateBeaconLogDBO pulsateLogDBO) {
        // Room's guard that throws if this blocking call is made from inside a suspending
        // (coroutine) transaction, where it could deadlock.
        __db.assertNotSuspendingTransaction();
        // The transaction wraps the single insert so it commits or rolls back as a unit and joins
        // any transaction the caller already has open.
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, runs bind() for this entity, executes
            // the insert and releases the statement again.
            __insertionAdapterOfPulsateBeaconLogDBO.insert(pulsateLogDBO);
            // Only reached if insert() did not throw; without this mark, endTransaction() rolls
            // the insert back.
            __db.setTransactionSuccessful();
        } finally {
            // Always runs, so an exception from the insert still closes the transaction and leaves
            // the row unwritten.
            __db.endTransaction();
        }
    }

    // Empties the whole table synchronously; after it returns, each query below sees no rows until
    // the next insert.
    @Override
    public void deletePulsateBeaconLogs() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins and given back only in the finally
        // block below, so it stays borrowed for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePulsateBeaconLogs.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but the result is discarded
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction first, committing or rolling back, and only then returns the
            // statement so another caller can reuse it.
            __db.endTransaction();
            __preparedStmtOfDeletePulsateBeaconLogs.release(_stmt);
        }
    }

    // Looks up one row by logUuid. The argument is bound now, but the query itself runs only when
    // the returned Single is subscribed.
    @Override
    public Single<PulsateBeaconLogDBO> getPulsateBeaconLog(final String logUuid) {
        // Column values are later read by name, because SELECT * gives no fixed column order in
        // the code.
        final String _sql = "SELECT * FROM pulsate_beacon_logs WHERE logUuid = ?";
        // Borrows a pooled query object sized for one argument; it goes back to the pool in
        // finalize() below, not when the query finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null logUuid is bound as SQL NULL, and logUuid = NULL is never true in SQL, so a null
        // argument always ends in EmptyResultSetException.
        if (logUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, logUuid);
        }
        // Each subscription runs call() again with the same bound argument, so re-subscribing
        // re-reads the table as it stands at that moment.
        return RxRoom.createSingle(new Callable<PulsateBeaconLogDBO>() {
            @Override
            public PulsateBeaconLogDBO call() throws Exception {
                // The false flag tells Room not to copy the cursor into memory first, and the null
                // argument means the query has no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow fails fast if the table lacks any of the nine expected
                    // columns, instead of returning -1 and reading the wrong data later.
                    final int _cursorIndexOfBeaconUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconUuid");
                    final int _cursorIndexOfBeaconMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconMajor");
                    final int _cursorIndexOfBeaconMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconMinor");
                    final int _cursorIndexOfBeaconEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEvent");
                    final int _cursorIndexOfBeaconEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventTime");
                    final int _cursorIndexOfBeaconEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventStatus");
                    final int _cursorIndexOfBeaconEventStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventStatusMessage");
                    final int _cursorIndexOfBeaconEventDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventDetails");
                    final int _cursorIndexOfLogUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "logUuid");
                    final PulsateBeaconLogDBO _result;
                    // Only the first row is read. If several rows share the same logUuid, the rest
                    // are ignored, and their order comes from SQLite.
                    if (_cursor.moveToFirst()) {
                        final String _tmpBeaconUuid;
                        if (_cursor.isNull(_cursorIndexOfBeaconUuid)) {
                            _tmpBeaconUuid = null;
                        } else {
                            _tmpBeaconUuid = _cursor.getString(_cursorIndexOfBeaconUuid);
                        }
                        final String _tmpBeaconMajor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMajor)) {
                            _tmpBeaconMajor = null;
                        } else {
                            _tmpBeaconMajor = _cursor.getString(_cursorIndexOfBeaconMajor);
                        }
                        final String _tmpBeaconMinor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMinor)) {
                            _tmpBeaconMinor = null;
                        } else {
                            _tmpBeaconMinor = _cursor.getString(_cursorIndexOfBeaconMinor);
                        }
                        final String _tmpBeaconEvent;
                        if (_cursor.isNull(_cursorIndexOfBeaconEvent)) {
                            _tmpBeaconEvent = null;
                        } else {
                            _tmpBeaconEvent = _cursor.getString(_cursorIndexOfBeaconEvent);
                        }
                        // beaconEventTime is read with getLong and no null check, matching the
                        // primitive long that bind() always writes.
                        final long _tmpBeaconEventTime;
                        _tmpBeaconEventTime = _cursor.getLong(_cursorIndexOfBeaconEventTime);
                        final String _tmpBeaconEventStatus;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatus)) {
                            _tmpBeaconEventStatus = null;
                        } else {
                            _tmpBeaconEventStatus = _cursor.getString(_cursorIndexOfBeaconEventStatus);
                        }
                        final String _tmpBeaconEventStatusMessage;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatusMessage)) {
                            _tmpBeaconEventStatusMessage = null;
                        } else {
                            _tmpBeaconEventStatusMessage = _cursor.getString(_cursorIndexOfBeaconEventStatusMessage);
                        }
                        final String _tmpBeaconEventDetails;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventDetails)) {
                            _tmpBeaconEventDetails = null;
                        } else {
                            _tmpBeaconEventDetails = _cursor.getString(_cursorIndexOfBeaconEventDetails);
                        }
                        final String _tmpLogUuid;
                        if (_cursor.isNull(_cursorIndexOfLogUuid)) {
                            _tmpLogUuid = null;
                        } else {
                            _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
                        }
                        // Constructor arguments follow the same order as the insert's column list,
                        // with beaconEventTime fifth and logUuid last.
                        _result = new PulsateBeaconLogDBO(_tmpBeaconUuid,_tmpBeaconMajor,_tmpBeaconMinor,_tmpBeaconEvent,_tmpBeaconEventTime,_tmpBeaconEventStatus,_tmpBeaconEventStatusMessage,_tmpBeaconEventDetails,_tmpLogUuid);
                    } else {
                        // A null here stands for no matching row and is turned into an error just
                        // below, so subscribers never receive null.
                        _result = null;
                    }
                    // With no match, the Single signals onError with EmptyResultSetException that
                    // includes the SQL text; callers that treat "not found" as normal need to
                    // handle that error themselves.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing the cursor here frees it on every path, including a failed column
                    // lookup or a thrown EmptyResultSetException.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this Callable is garbage-collected, because
            // the same Single may be subscribed again and still needs its bound argument.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Matches the single search text against eight columns with a case-insensitive LIKE and
    // returns every row where at least one column matches; logUuid is not searched.
    @Override
    public Single<List<PulsateBeaconLogDBO>> getPulsateBeaconLogsWithSearch(final String search) {
        // The search text is used verbatim as the LIKE pattern, so callers must add their own
        // wildcards. For example, "%ab%" uppercases to "%AB%" and matches a beaconUuid holding
        // "x-ab-1", while plain "ab" only matches a value equal to "AB" in any case.
        // beaconEventTime is an integer, so SQLite turns it into text before UPPER, and "%17%"
        // matches a time of 1700.
        final String _sql = "SELECT * FROM pulsate_beacon_logs WHERE UPPER(beaconUuid) LIKE UPPER(?) OR UPPER(beaconMajor) LIKE UPPER(?) OR UPPER(beaconMinor) LIKE UPPER(?) OR UPPER(beaconEvent) LIKE UPPER(?) OR UPPER(beaconEventTime) LIKE UPPER(?) OR UPPER(beaconEventStatus) LIKE UPPER(?) OR UPPER(beaconEventStatusMessage) LIKE UPPER(?) OR UPPER(beaconEventDetails) LIKE UPPER(?)";
        // Eight placeholders are declared here, one per LIKE in the SQL above, and every one of
        // them gets the same search value below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        // A null search binds NULL everywhere, and LIKE NULL is never true, so the result is an
        // empty list rather than an error.
        int _argIndex = 1;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 3;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 4;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 5;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 6;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 7;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 8;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // Like the lookup above, the bound pattern is fixed when this method is called, and each
        // subscription reruns the query with it.
        return RxRoom.createSingle(new Callable<List<PulsateBeaconLogDBO>>() {
            @Override
            public List<PulsateBeaconLogDBO> call() throws Exception {
                // Runs the eight-way OR query without copying the cursor in memory first; rows are
                // converted one by one in the loop below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBeaconUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconUuid");
                    final int _cursorIndexOfBeaconMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconMajor");
                    final int _cursorIndexOfBeaconMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconMinor");
                    final int _cursorIndexOfBeaconEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEvent");
                    final int _cursorIndexOfBeaconEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventTime");
                    final int _cursorIndexOfBeaconEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventStatus");
                    final int _cursorIndexOfBeaconEventStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventStatusMessage");
                    final int _cursorIndexOfBeaconEventDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventDetails");
                    final int _cursorIndexOfLogUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "logUuid");
                    // getCount() only sizes the list up front; the list is still filled row by row
                    // and holds every matching row.
                    final List<PulsateBeaconLogDBO> _result = new ArrayList<PulsateBeaconLogDBO>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row exactly
                    // once and an empty cursor skips the body, giving an empty list.
                    while(_cursor.moveToNext()) {
                        final PulsateBeaconLogDBO _item;
                        final String _tmpBeaconUuid;
                        if (_cursor.isNull(_cursorIndexOfBeaconUuid)) {
                            _tmpBeaconUuid = null;
                        } else {
                            _tmpBeaconUuid = _cursor.getString(_cursorIndexOfBeaconUuid);
                        }
                        final String _tmpBeaconMajor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMajor)) {
                            _tmpBeaconMajor = null;
                        } else {
                            _tmpBeaconMajor = _cursor.getString(_cursorIndexOfBeaconMajor);
                        }
                        final String _tmpBeaconMinor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMinor)) {
                            _tmpBeaconMinor = null;
                        } else {
                            _tmpBeaconMinor = _cursor.getString(_cursorIndexOfBeaconMinor);
                        }
                        final String _tmpBeaconEvent;
                        if (_cursor.isNull(_cursorIndexOfBeaconEvent)) {
                            _tmpBeaconEvent = null;
                        } else {
                            _tmpBeaconEvent = _cursor.getString(_cursorIndexOfBeaconEvent);
                        }
                        final long _tmpBeaconEventTime;
                        _tmpBeaconEventTime = _cursor.getLong(_cursorIndexOfBeaconEventTime);
                        final String _tmpBeaconEventStatus;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatus)) {
                            _tmpBeaconEventStatus = null;
                        } else {
                            _tmpBeaconEventStatus = _cursor.getString(_cursorIndexOfBeaconEventStatus);
                        }
                        final String _tmpBeaconEventStatusMessage;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatusMessage)) {
                            _tmpBeaconEventStatusMessage = null;
                        } else {
                            _tmpBeaconEventStatusMessage = _cursor.getString(_cursorIndexOfBeaconEventStatusMessage);
                        }
                        final String _tmpBeaconEventDetails;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventDetails)) {
                            _tmpBeaconEventDetails = null;
                        } else {
                            _tmpBeaconEventDetails = _cursor.getString(_cursorIndexOfBeaconEventDetails);
                        }
                        final String _tmpLogUuid;
                        if (_cursor.isNull(_cursorIndexOfLogUuid)) {
                            _tmpLogUuid = null;
                        } else {
                            _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
                        }
                        _item = new PulsateBeaconLogDBO(_tmpBeaconUuid,_tmpBeaconMajor,_tmpBeaconMinor,_tmpBeaconEvent,_tmpBeaconEventTime,_tmpBeaconEventStatus,_tmpBeaconEventStatusMessage,_tmpBeaconEventDetails,_tmpLogUuid);
                        _result.add(_item);
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // A list result is emitted even when empty, so unlike the logUuid lookup this
                    // Single succeeds when nothing matches.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns all rows whose beaconEventStatus exactly equals the given text, with a
    // case-sensitive match by default, as a list that may be empty.
    @Override
    public Single<List<PulsateBeaconLogDBO>> getPulsateBeaconLogWithStatus(final String status) {
        // Plain equality, not LIKE, so wildcards in status are compared literally rather than
        // treated as patterns.
        final String _sql = "SELECT * FROM pulsate_beacon_logs WHERE beaconEventStatus = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null status binds NULL, and beaconEventStatus = NULL matches nothing, so rows with a
        // NULL status cannot be found this way.
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        // The bound status is fixed now; the query runs each time the returned Single is
        // subscribed.
        return RxRoom.createSingle(new Callable<List<PulsateBeaconLogDBO>>() {
            @Override
            public List<PulsateBeaconLogDBO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBeaconUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconUuid");
                    final int _cursorIndexOfBeaconMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconMajor");
                    final int _cursorIndexOfBeaconMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconMinor");
                    final int _cursorIndexOfBeaconEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEvent");
                    final int _cursorIndexOfBeaconEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventTime");
                    final int _cursorIndexOfBeaconEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventStatus");
                    final int _cursorIndexOfBeaconEventStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventStatusMessage");
                    final int _cursorIndexOfBeaconEventDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconEventDetails");
                    final int _cursorIndexOfLogUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "logUuid");
                    // Rows are gathered into a new list in cursor order; no ORDER BY is given, so
                    // the order depends on SQLite.
                    final List<PulsateBeaconLogDBO> _result = new ArrayList<PulsateBeaconLogDBO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PulsateBeaconLogDBO _item;
                        final String _tmpBeaconUuid;
                        if (_cursor.isNull(_cursorIndexOfBeaconUuid)) {
                            _tmpBeaconUuid = null;
                        } else {
                            _tmpBeaconUuid = _cursor.getString(_cursorIndexOfBeaconUuid);
                        }
                        final String _tmpBeaconMajor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMajor)) {
                            _tmpBeaconMajor = null;
                        } else {
                            _tmpBeaconMajor = _cursor.getString(_cursorIndexOfBeaconMajor);
                        }
                        final String _tmpBeaconMinor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMinor)) {
                            _tmpBeaconMinor = null;
                        } else {
                            _tmpBeaconMinor = _cursor.getString(_cursorIndexOfBeaconMinor);
                        }
                        final String _tmpBeaconEvent;
                        if (_cursor.isNull(_cursorIndexOfBeaconEvent)) {
                            _tmpBeaconEvent = null;
                        } else {
                            _tmpBeaconEvent = _cursor.getString(_cursorIndexOfBeaconEvent);
                        }
                        final long _tmpBeaconEventTime;
                        _tmpBeaconEventTime = _cursor.getLong(_cursorIndexOfBeaconEventTime);
                        final String _tmpBeaconEventStatus;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatus)) {
                            _tmpBeaconEventStatus = null;
                        } else {
                            _tmpBeaconEventStatus = _cursor.getString(_cursorIndexOfBeaconEventStatus);
                        }
                        final String _tmpBeaconEventStatusMessage;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatusMessage)) {
                            _tmpBeaconEventStatusMessage = null;
                        } else {
                            _tmpBeaconEventStatusMessage = _cursor.getString(_cursorIndexOfBeaconEventStatusMessage);
                        }
                        final String _tmpBeaconEventDetails;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventDetails)) {
                            _tmpBeaconEventDetails = null;
                        } else {
                            _tmpBeaconEventDetails = _cursor.getString(_cursorIndexOfBeaconEventDetails);
                        }
                        final String _tmpLogUuid;
                        if (_cursor.isNull(_cursorIndexOfLogUuid)) {
                            _tmpLogUuid = null;
                        } else {
                            _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
                        }
                        _item = new PulsateBeaconLogDBO(_tmpBeaconUuid,_tmpBeaconMajor,_tmpBeaconMinor,_tmpBeaconEvent,_tmpBeaconEventTime,_tmpBeaconEventStatus,_tmpBeaconEventStatusMessage,_tmpBeaconEventDetails,_tmpLogUuid);
                        _result.add(_item);
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Reads the whole table into memory at once, with no filter or paging, so the list grows with
    // every inserted log until deletePulsateBeaconLogs() is called.
    @Override
    public Single<List<PulsateBeaconLogDBO>> getAllPulsateBeaconLogs() {
        // The nine columns are selected by name in the same order as the insert, so each one has a
        // known position in the cursor.
        final String _sql = "SELECT `pulsate_beacon_logs`.`beaconUuid` AS `beaconUuid`, `pulsate_beacon_logs`.`beaconMajor` AS `beaconMajor`, `pulsate_beacon_logs`.`beaconMinor` AS `beaconMinor`, `pulsate_beacon_logs`.`beaconEvent` AS `beaconEvent`, `pulsate_beacon_logs`.`beaconEventTime` AS `beaconEventTime`, `pulsate_beacon_logs`.`beaconEventStatus` AS `beaconEventStatus`, `pulsate_beacon_logs`.`beaconEventStatusMessage` AS `beaconEventStatusMessage`, `pulsate_beacon_logs`.`beaconEventDetails` AS `beaconEventDetails`, `pulsate_beacon_logs`.`logUuid` AS `logUuid` FROM pulsate_beacon_logs";
        // No arguments are needed, so the pooled query is acquired with zero bind slots and
        // nothing is bound before the Single is built.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<PulsateBeaconLogDBO>>() {
            @Override
            public List<PulsateBeaconLogDBO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Fixed positions 0 to 8 replace name lookups; they hold only as long as the
                    // SELECT list above keeps this exact column order.
                    final int _cursorIndexOfBeaconUuid = 0;
                    final int _cursorIndexOfBeaconMajor = 1;
                    final int _cursorIndexOfBeaconMinor = 2;
                    final int _cursorIndexOfBeaconEvent = 3;
                    final int _cursorIndexOfBeaconEventTime = 4;
                    final int _cursorIndexOfBeaconEventStatus = 5;
                    final int _cursorIndexOfBeaconEventStatusMessage = 6;
                    final int _cursorIndexOfBeaconEventDetails = 7;
                    final int _cursorIndexOfLogUuid = 8;
                    // An empty table gives an empty list, and the Single still emits it as a
                    // success.
                    final List<PulsateBeaconLogDBO> _result = new ArrayList<PulsateBeaconLogDBO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PulsateBeaconLogDBO _item;
                        final String _tmpBeaconUuid;
                        if (_cursor.isNull(_cursorIndexOfBeaconUuid)) {
                            _tmpBeaconUuid = null;
                        } else {
                            _tmpBeaconUuid = _cursor.getString(_cursorIndexOfBeaconUuid);
                        }
                        final String _tmpBeaconMajor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMajor)) {
                            _tmpBeaconMajor = null;
                        } else {
                            _tmpBeaconMajor = _cursor.getString(_cursorIndexOfBeaconMajor);
                        }
                        final String _tmpBeaconMinor;
                        if (_cursor.isNull(_cursorIndexOfBeaconMinor)) {
                            _tmpBeaconMinor = null;
                        } else {
                            _tmpBeaconMinor = _cursor.getString(_cursorIndexOfBeaconMinor);
                        }
                        final String _tmpBeaconEvent;
                        if (_cursor.isNull(_cursorIndexOfBeaconEvent)) {
                            _tmpBeaconEvent = null;
                        } else {
                            _tmpBeaconEvent = _cursor.getString(_cursorIndexOfBeaconEvent);
                        }
                        final long _tmpBeaconEventTime;
                        _tmpBeaconEventTime = _cursor.getLong(_cursorIndexOfBeaconEventTime);
                        final String _tmpBeaconEventStatus;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatus)) {
                            _tmpBeaconEventStatus = null;
                        } else {
                            _tmpBeaconEventStatus = _cursor.getString(_cursorIndexOfBeaconEventStatus);
                        }
                        final String _tmpBeaconEventStatusMessage;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventStatusMessage)) {
                            _tmpBeaconEventStatusMessage = null;
                        } else {
                            _tmpBeaconEventStatusMessage = _cursor.getString(_cursorIndexOfBeaconEventStatusMessage);
                        }
                        final String _tmpBeaconEventDetails;
                        if (_cursor.isNull(_cursorIndexOfBeaconEventDetails)) {
                            _tmpBeaconEventDetails = null;
                        } else {
                            _tmpBeaconEventDetails = _cursor.getString(_cursorIndexOfBeaconEventDetails);
                        }
                        final String _tmpLogUuid;
                        if (_cursor.isNull(_cursorIndexOfLogUuid)) {
                            _tmpLogUuid = null;
                        } else {
                            _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
                        }
                        _item = new PulsateBeaconLogDBO(_tmpBeaconUuid,_tmpBeaconMajor,_tmpBeaconMinor,_tmpBeaconEvent,_tmpBeaconEventTime,_tmpBeaconEventStatus,_tmpBeaconEventStatusMessage,_tmpBeaconEventDetails,_tmpLogUuid);
                        _result.add(_item);
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Room asks each DAO for the type converters it depends on; this one needs none, because every
    // column is read and written as a String or a long.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
