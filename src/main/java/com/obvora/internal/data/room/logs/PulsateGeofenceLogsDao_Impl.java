/*
 * Stores geofence event log rows in a SQLite table through Room and reads them back as RxJava
 * Singles. Inserts and the delete-all statement run at once on the calling thread, each inside its
 * own transaction on the shared database. Each read binds its arguments when the method is called,
 * and the query runs only when the returned Single is subscribed. Every read maps cursor rows into
 * PulsateGeofenceLogDBO using the same ten columns, in the same order that the insert statement
 * writes them.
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

import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the log DAO on top of one RoomDatabase. The insert adapter and the delete statement
 * are built once in the constructor and reused for every call. Read methods prepare a fresh pooled
 * query on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateGeofenceLogsDao_Impl implements PulsateGeofenceLogsDao {
  // The database that every statement and cursor in this class runs against; its begin,
  // mark-successful and end calls bracket each write.
  private final RoomDatabase __db;

  // Turns one log object into a bound INSERT OR REPLACE statement; used only by the single-row
  // insert method.
  private final EntityInsertionAdapter<PulsateGeofenceLogDBO> __insertionAdapterOfPulsateGeofenceLogDBO;

  // A reusable delete statement; callers must pair each acquire with a release so the compiled
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeletePulsateGeofenceLogs;

  // Builds the insert adapter and the delete statement against the given database; neither runs
  // any SQL until a DAO method uses it.
  public PulsateGeofenceLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPulsateGeofenceLogDBO = new EntityInsertionAdapter<PulsateGeofenceLogDBO>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses, from geofenceGuid at
        // 1 to logUuid at 10. A row that clashes with an existing row on a unique or primary key
        // is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `pulsate_geofence_logs` (`geofenceGuid`,`geofenceName`,`geofenceEvent`,`geofenceEventTime`,`geofenceTriggeringLat`,`geofenceTriggeringLng`,`geofenceEventStatus`,`geofenceEventStatusMessage`,`geofenceEventDetails`,`logUuid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 10 from the object's getters, in the column order of createQuery.
      // Changing either side alone shifts values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateGeofenceLogDBO value) {
        // String fields need an explicit bindNull. For example, an object whose name is null binds
        // NULL at placeholder 2 and leaves the others untouched.
        if (value.getGeofenceGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGeofenceGuid());
        }
        if (value.getGeofenceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGeofenceName());
        }
        // The event code, time and the two coordinates are bound with no null branch, as long and
        // double values at placeholders 3 to 6.
        stmt.bindLong(3, value.getGeofenceEvent());
        stmt.bindLong(4, value.getGeofenceEventTime());
        stmt.bindDouble(5, value.getGeofenceTriggeringLat());
        stmt.bindDouble(6, value.getGeofenceTriggeringLng());
        if (value.getGeofenceEventStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGeofenceEventStatus());
        }
        if (value.getGeofenceEventStatusMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGeofenceEventStatusMessage());
        }
        if (value.getGeofenceEventDetails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGeofenceEventDetails());
        }
        // logUuid goes last at placeholder 10; it is the column the single-row lookup filters on.
        if (value.getLogUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogUuid());
        }
      }
    };
    // The statement has no WHERE clause, so running it removes every row in the log table.
    this.__preparedStmtOfDeletePulsateGeofenceLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_geofence_logs";
        return _query;
      }
    };
  }

  // Writes one log row synchronously on the calling thread; with REPLACE semantics, an existing
  // row with the same key is overwritten.
  @Override
  public void insertPulsateGeofenceLog(final PulsateGeofenceLogDBO pulsateLogDBO) {
    // Room raises an error here if the call is made inside a coroutine-style suspending
    // transaction, where blocking work is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPulsateGeofenceLogDBO.insert(pulsateLogDBO);
      // Marked successful only after insert returns. If insert throws, this line is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, so a failed insert does not leave the database locked in an
      // open transaction.
      __db.endTransaction();
    }
  }

  // Clears the whole log table synchronously, inside one transaction.
  @Override
  public void deletePulsateGeofenceLogs() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only in the
    // finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePulsateGeofenceLogs.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that this call returns is discarded; an already empty table
      // simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed to another caller while this
      // transaction is still closing.
      __preparedStmtOfDeletePulsateGeofenceLogs.release(_stmt);
    }
  }

  // Looks up one log by its logUuid. The Single errors with EmptyResultSetException when no row
  // matches.
  @Override
  public Single<PulsateGeofenceLogDBO> getPulsateGeofenceLog(final String logUuid) {
    final String _sql = "SELECT * FROM pulsate_geofence_logs WHERE logUuid = ?";
    // Takes a pooled query with room for one argument; the argument is bound now, at call time,
    // not when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds SQL NULL. Since "logUuid = NULL" is never true in SQL, that lookup finds
    // no row and the Single fails.
    if (logUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, logUuid);
    }
    // The callable runs on each subscription. Every run re-executes the same bound statement, so
    // subscribing twice queries the table twice.
    return RxRoom.createSingle(new Callable<PulsateGeofenceLogDBO>() {
      @Override
      public PulsateGeofenceLogDBO call() throws Exception {
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because the query uses SELECT *. A missing
          // column makes this lookup throw and fails the Single.
          final int _cursorIndexOfGeofenceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceGuid");
          final int _cursorIndexOfGeofenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceName");
          final int _cursorIndexOfGeofenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEvent");
          final int _cursorIndexOfGeofenceEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventTime");
          final int _cursorIndexOfGeofenceTriggeringLat = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTriggeringLat");
          final int _cursorIndexOfGeofenceTriggeringLng = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTriggeringLng");
          final int _cursorIndexOfGeofenceEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventStatus");
          final int _cursorIndexOfGeofenceEventStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventStatusMessage");
          final int _cursorIndexOfGeofenceEventDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventDetails");
          final int _cursorIndexOfLogUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "logUuid");
          final PulsateGeofenceLogDBO _result;
          // Only the first row is read. If several rows share the uuid, the others are ignored,
          // and their order is whatever SQLite returns.
          if(_cursor.moveToFirst()) {
            final String _tmpGeofenceGuid;
            if (_cursor.isNull(_cursorIndexOfGeofenceGuid)) {
              _tmpGeofenceGuid = null;
            } else {
              _tmpGeofenceGuid = _cursor.getString(_cursorIndexOfGeofenceGuid);
            }
            final String _tmpGeofenceName;
            if (_cursor.isNull(_cursorIndexOfGeofenceName)) {
              _tmpGeofenceName = null;
            } else {
              _tmpGeofenceName = _cursor.getString(_cursorIndexOfGeofenceName);
            }
            // Numeric columns are read directly, with no isNull check.
            final int _tmpGeofenceEvent;
            _tmpGeofenceEvent = _cursor.getInt(_cursorIndexOfGeofenceEvent);
            final long _tmpGeofenceEventTime;
            _tmpGeofenceEventTime = _cursor.getLong(_cursorIndexOfGeofenceEventTime);
            final double _tmpGeofenceTriggeringLat;
            _tmpGeofenceTriggeringLat = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLat);
            final double _tmpGeofenceTriggeringLng;
            _tmpGeofenceTriggeringLng = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLng);
            final String _tmpGeofenceEventStatus;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatus)) {
              _tmpGeofenceEventStatus = null;
            } else {
              _tmpGeofenceEventStatus = _cursor.getString(_cursorIndexOfGeofenceEventStatus);
            }
            final String _tmpGeofenceEventStatusMessage;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatusMessage)) {
              _tmpGeofenceEventStatusMessage = null;
            } else {
              _tmpGeofenceEventStatusMessage = _cursor.getString(_cursorIndexOfGeofenceEventStatusMessage);
            }
            final String _tmpGeofenceEventDetails;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventDetails)) {
              _tmpGeofenceEventDetails = null;
            } else {
              _tmpGeofenceEventDetails = _cursor.getString(_cursorIndexOfGeofenceEventDetails);
            }
            final String _tmpLogUuid;
            if (_cursor.isNull(_cursorIndexOfLogUuid)) {
              _tmpLogUuid = null;
            } else {
              _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
            }
            // Constructor arguments follow the same ten-column order as the insert statement.
            _result = new PulsateGeofenceLogDBO(_tmpGeofenceGuid,_tmpGeofenceName,_tmpGeofenceEvent,_tmpGeofenceEventTime,_tmpGeofenceTriggeringLat,_tmpGeofenceTriggeringLng,_tmpGeofenceEventStatus,_tmpGeofenceEventStatusMessage,_tmpGeofenceEventDetails,_tmpLogUuid);
          } else {
            _result = null;
          }
          // A missing row becomes an error, not a null value, because a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success path and the error path, including after the
          // empty-result exception.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room's pool only when this callable is garbage
      // collected, because a later subscription may need it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns all logs whose status equals the given text exactly, with case counting.
  @Override
  public Single<List<PulsateGeofenceLogDBO>> getPulsateGeofenceLogWithStatus(final String status) {
    final String _sql = "SELECT * FROM pulsate_geofence_logs WHERE geofenceEventStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and "= NULL" matches nothing, so the Single emits an empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    return RxRoom.createSingle(new Callable<List<PulsateGeofenceLogDBO>>() {
      @Override
      public List<PulsateGeofenceLogDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGeofenceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceGuid");
          final int _cursorIndexOfGeofenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceName");
          final int _cursorIndexOfGeofenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEvent");
          final int _cursorIndexOfGeofenceEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventTime");
          final int _cursorIndexOfGeofenceTriggeringLat = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTriggeringLat");
          final int _cursorIndexOfGeofenceTriggeringLng = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTriggeringLng");
          final int _cursorIndexOfGeofenceEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventStatus");
          final int _cursorIndexOfGeofenceEventStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventStatusMessage");
          final int _cursorIndexOfGeofenceEventDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventDetails");
          final int _cursorIndexOfLogUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "logUuid");
          // The list is sized to the row count, so it does not grow while rows are added.
          final List<PulsateGeofenceLogDBO> _result = new ArrayList<PulsateGeofenceLogDBO>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once, and an empty
          // cursor skips the loop.
          while(_cursor.moveToNext()) {
            final PulsateGeofenceLogDBO _item;
            final String _tmpGeofenceGuid;
            if (_cursor.isNull(_cursorIndexOfGeofenceGuid)) {
              _tmpGeofenceGuid = null;
            } else {
              _tmpGeofenceGuid = _cursor.getString(_cursorIndexOfGeofenceGuid);
            }
            final String _tmpGeofenceName;
            if (_cursor.isNull(_cursorIndexOfGeofenceName)) {
              _tmpGeofenceName = null;
            } else {
              _tmpGeofenceName = _cursor.getString(_cursorIndexOfGeofenceName);
            }
            final int _tmpGeofenceEvent;
            _tmpGeofenceEvent = _cursor.getInt(_cursorIndexOfGeofenceEvent);
            final long _tmpGeofenceEventTime;
            _tmpGeofenceEventTime = _cursor.getLong(_cursorIndexOfGeofenceEventTime);
            final double _tmpGeofenceTriggeringLat;
            _tmpGeofenceTriggeringLat = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLat);
            final double _tmpGeofenceTriggeringLng;
            _tmpGeofenceTriggeringLng = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLng);
            final String _tmpGeofenceEventStatus;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatus)) {
              _tmpGeofenceEventStatus = null;
            } else {
              _tmpGeofenceEventStatus = _cursor.getString(_cursorIndexOfGeofenceEventStatus);
            }
            final String _tmpGeofenceEventStatusMessage;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatusMessage)) {
              _tmpGeofenceEventStatusMessage = null;
            } else {
              _tmpGeofenceEventStatusMessage = _cursor.getString(_cursorIndexOfGeofenceEventStatusMessage);
            }
            final String _tmpGeofenceEventDetails;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventDetails)) {
              _tmpGeofenceEventDetails = null;
            } else {
              _tmpGeofenceEventDetails = _cursor.getString(_cursorIndexOfGeofenceEventDetails);
            }
            final String _tmpLogUuid;
            if (_cursor.isNull(_cursorIndexOfLogUuid)) {
              _tmpLogUuid = null;
            } else {
              _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
            }
            // One object per row, built in the same column order as in the single-row lookup.
            _item = new PulsateGeofenceLogDBO(_tmpGeofenceGuid,_tmpGeofenceName,_tmpGeofenceEvent,_tmpGeofenceEventTime,_tmpGeofenceTriggeringLat,_tmpGeofenceTriggeringLng,_tmpGeofenceEventStatus,_tmpGeofenceEventStatusMessage,_tmpGeofenceEventDetails,_tmpLogUuid);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // A query with no matches emits an empty list as a success, unlike the single-row
          // lookup, which errors.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room once this callable can no longer be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds logs where any of six columns matches the search pattern, ignoring letter case.
  @Override
  public Single<List<PulsateGeofenceLogDBO>> getPulsateGeofenceLogsWithSearch(final String search) {
    // The search text is used as a LIKE pattern as given, so the caller must add wildcards: "exit"
    // matches only a field equal to it in any case, while "%exit%" also matches a name "Office
    // Exit". The numeric event and time columns are compared as text, so "2" matches event code 2.
    final String _sql = "SELECT * FROM pulsate_geofence_logs WHERE UPPER(geofenceEventStatus) LIKE UPPER(?) OR UPPER(geofenceName) LIKE UPPER(?) OR UPPER(geofenceEventDetails) LIKE UPPER(?) OR UPPER(geofenceEvent) LIKE UPPER(?) OR UPPER(geofenceEventTime) LIKE UPPER(?) OR UPPER(geofenceEventStatusMessage) LIKE UPPER(?)";
    // Six placeholders, one for each OR condition; adding a condition means raising this count and
    // binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // The same search value is bound at indices 1 to 6. A null search makes every LIKE condition
    // NULL, so no row matches.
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
    // The query runs on subscription and reuses these six bindings each time.
    return RxRoom.createSingle(new Callable<List<PulsateGeofenceLogDBO>>() {
      @Override
      public List<PulsateGeofenceLogDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGeofenceGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceGuid");
          final int _cursorIndexOfGeofenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceName");
          final int _cursorIndexOfGeofenceEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEvent");
          final int _cursorIndexOfGeofenceEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventTime");
          final int _cursorIndexOfGeofenceTriggeringLat = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTriggeringLat");
          final int _cursorIndexOfGeofenceTriggeringLng = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTriggeringLng");
          final int _cursorIndexOfGeofenceEventStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventStatus");
          final int _cursorIndexOfGeofenceEventStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventStatusMessage");
          final int _cursorIndexOfGeofenceEventDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEventDetails");
          final int _cursorIndexOfLogUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "logUuid");
          // Presized to the number of matching rows, which is zero when nothing matches.
          final List<PulsateGeofenceLogDBO> _result = new ArrayList<PulsateGeofenceLogDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateGeofenceLogDBO _item;
            final String _tmpGeofenceGuid;
            if (_cursor.isNull(_cursorIndexOfGeofenceGuid)) {
              _tmpGeofenceGuid = null;
            } else {
              _tmpGeofenceGuid = _cursor.getString(_cursorIndexOfGeofenceGuid);
            }
            final String _tmpGeofenceName;
            if (_cursor.isNull(_cursorIndexOfGeofenceName)) {
              _tmpGeofenceName = null;
            } else {
              _tmpGeofenceName = _cursor.getString(_cursorIndexOfGeofenceName);
            }
            final int _tmpGeofenceEvent;
            _tmpGeofenceEvent = _cursor.getInt(_cursorIndexOfGeofenceEvent);
            final long _tmpGeofenceEventTime;
            _tmpGeofenceEventTime = _cursor.getLong(_cursorIndexOfGeofenceEventTime);
            final double _tmpGeofenceTriggeringLat;
            _tmpGeofenceTriggeringLat = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLat);
            final double _tmpGeofenceTriggeringLng;
            _tmpGeofenceTriggeringLng = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLng);
            final String _tmpGeofenceEventStatus;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatus)) {
              _tmpGeofenceEventStatus = null;
            } else {
              _tmpGeofenceEventStatus = _cursor.getString(_cursorIndexOfGeofenceEventStatus);
            }
            final String _tmpGeofenceEventStatusMessage;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatusMessage)) {
              _tmpGeofenceEventStatusMessage = null;
            } else {
              _tmpGeofenceEventStatusMessage = _cursor.getString(_cursorIndexOfGeofenceEventStatusMessage);
            }
            final String _tmpGeofenceEventDetails;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventDetails)) {
              _tmpGeofenceEventDetails = null;
            } else {
              _tmpGeofenceEventDetails = _cursor.getString(_cursorIndexOfGeofenceEventDetails);
            }
            final String _tmpLogUuid;
            if (_cursor.isNull(_cursorIndexOfLogUuid)) {
              _tmpLogUuid = null;
            } else {
              _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
            }
            _item = new PulsateGeofenceLogDBO(_tmpGeofenceGuid,_tmpGeofenceName,_tmpGeofenceEvent,_tmpGeofenceEventTime,_tmpGeofenceTriggeringLat,_tmpGeofenceTriggeringLng,_tmpGeofenceEventStatus,_tmpGeofenceEventStatusMessage,_tmpGeofenceEventDetails,_tmpLogUuid);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // A search with no hits emits an empty list rather than an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the six-argument query back to the pool only after this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every log row; an empty table gives an empty list.
  @Override
  public Single<List<PulsateGeofenceLogDBO>> getAllPulsateGeofenceLogs() {
    // The columns are named one by one, with aliases, so their positions in the result are fixed
    // and known ahead of time.
    final String _sql = "SELECT `pulsate_geofence_logs`.`geofenceGuid` AS `geofenceGuid`, `pulsate_geofence_logs`.`geofenceName` AS `geofenceName`, `pulsate_geofence_logs`.`geofenceEvent` AS `geofenceEvent`, `pulsate_geofence_logs`.`geofenceEventTime` AS `geofenceEventTime`, `pulsate_geofence_logs`.`geofenceTriggeringLat` AS `geofenceTriggeringLat`, `pulsate_geofence_logs`.`geofenceTriggeringLng` AS `geofenceTriggeringLng`, `pulsate_geofence_logs`.`geofenceEventStatus` AS `geofenceEventStatus`, `pulsate_geofence_logs`.`geofenceEventStatusMessage` AS `geofenceEventStatusMessage`, `pulsate_geofence_logs`.`geofenceEventDetails` AS `geofenceEventDetails`, `pulsate_geofence_logs`.`logUuid` AS `logUuid` FROM pulsate_geofence_logs";
    // No arguments, so the pooled query is acquired with zero binding slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PulsateGeofenceLogDBO>>() {
      @Override
      public List<PulsateGeofenceLogDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed positions 0 to 9 replace name lookups. They hold only while the SELECT list
          // above keeps this order; reordering it without changing these values reads the wrong
          // columns.
          final int _cursorIndexOfGeofenceGuid = 0;
          final int _cursorIndexOfGeofenceName = 1;
          final int _cursorIndexOfGeofenceEvent = 2;
          final int _cursorIndexOfGeofenceEventTime = 3;
          final int _cursorIndexOfGeofenceTriggeringLat = 4;
          final int _cursorIndexOfGeofenceTriggeringLng = 5;
          final int _cursorIndexOfGeofenceEventStatus = 6;
          final int _cursorIndexOfGeofenceEventStatusMessage = 7;
          final int _cursorIndexOfGeofenceEventDetails = 8;
          final int _cursorIndexOfLogUuid = 9;
          // Presized from the cursor's row count, the same as in the other list queries.
          final List<PulsateGeofenceLogDBO> _result = new ArrayList<PulsateGeofenceLogDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateGeofenceLogDBO _item;
            final String _tmpGeofenceGuid;
            if (_cursor.isNull(_cursorIndexOfGeofenceGuid)) {
              _tmpGeofenceGuid = null;
            } else {
              _tmpGeofenceGuid = _cursor.getString(_cursorIndexOfGeofenceGuid);
            }
            final String _tmpGeofenceName;
            if (_cursor.isNull(_cursorIndexOfGeofenceName)) {
              _tmpGeofenceName = null;
            } else {
              _tmpGeofenceName = _cursor.getString(_cursorIndexOfGeofenceName);
            }
            final int _tmpGeofenceEvent;
            _tmpGeofenceEvent = _cursor.getInt(_cursorIndexOfGeofenceEvent);
            final long _tmpGeofenceEventTime;
            _tmpGeofenceEventTime = _cursor.getLong(_cursorIndexOfGeofenceEventTime);
            final double _tmpGeofenceTriggeringLat;
            _tmpGeofenceTriggeringLat = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLat);
            final double _tmpGeofenceTriggeringLng;
            _tmpGeofenceTriggeringLng = _cursor.getDouble(_cursorIndexOfGeofenceTriggeringLng);
            final String _tmpGeofenceEventStatus;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatus)) {
              _tmpGeofenceEventStatus = null;
            } else {
              _tmpGeofenceEventStatus = _cursor.getString(_cursorIndexOfGeofenceEventStatus);
            }
            final String _tmpGeofenceEventStatusMessage;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventStatusMessage)) {
              _tmpGeofenceEventStatusMessage = null;
            } else {
              _tmpGeofenceEventStatusMessage = _cursor.getString(_cursorIndexOfGeofenceEventStatusMessage);
            }
            final String _tmpGeofenceEventDetails;
            if (_cursor.isNull(_cursorIndexOfGeofenceEventDetails)) {
              _tmpGeofenceEventDetails = null;
            } else {
              _tmpGeofenceEventDetails = _cursor.getString(_cursorIndexOfGeofenceEventDetails);
            }
            final String _tmpLogUuid;
            if (_cursor.isNull(_cursorIndexOfLogUuid)) {
              _tmpLogUuid = null;
            } else {
              _tmpLogUuid = _cursor.getString(_cursorIndexOfLogUuid);
            }
            _item = new PulsateGeofenceLogDBO(_tmpGeofenceGuid,_tmpGeofenceName,_tmpGeofenceEvent,_tmpGeofenceEventTime,_tmpGeofenceTriggeringLat,_tmpGeofenceTriggeringLng,_tmpGeofenceEventStatus,_tmpGeofenceEventStatusMessage,_tmpGeofenceEventDetails,_tmpLogUuid);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // The list holds rows in the order SQLite returns them; with no ORDER BY, that order is
          // not set by the query.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the zero-argument query to Room's pool when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every field maps straight onto a SQLite text, integer
  // or real value.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
