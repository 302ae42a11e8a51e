package com.obvora.internal.features.location.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.features.location.room.models.PulsateLastLocationDBO;
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateLocationDao_Impl implements PulsateLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PulsateLastLocationDBO> __insertionAdapterOfPulsateLastLocationDBO;

  private final EntityInsertionAdapter<PulsateLocationHistoryDBO> __insertionAdapterOfPulsateLocationHistoryDBO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationHistory;

  public PulsateLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPulsateLastLocationDBO = new EntityInsertionAdapter<PulsateLastLocationDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulsate_last_location` (`latitude`,`longitude`,`accuracy`,`time`,`uid`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateLastLocationDBO value) {
        stmt.bindDouble(1, value.getLatitude());
        stmt.bindDouble(2, value.getLongitude());
        stmt.bindDouble(3, value.getAccuracy());
        stmt.bindLong(4, value.getTime());
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
      }
    };
    this.__insertionAdapterOfPulsateLocationHistoryDBO = new EntityInsertionAdapter<PulsateLocationHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulsate_location_history` (`latitude`,`longitude`,`accuracy`,`provider`,`timeMillis`,`logDate`,`uid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateLocationHistoryDBO value) {
        stmt.bindDouble(1, value.getLatitude());
        stmt.bindDouble(2, value.getLongitude());
        stmt.bindDouble(3, value.getAccuracy());
        if (value.getProvider() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProvider());
        }
        stmt.bindLong(5, value.getTimeMillis());
        if (value.getLogDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogDate());
        }
        if (value.getUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteLocationHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_location_history";
        return _query;
      }
    };
  }

  @Override
  public void insertLastLocation(final PulsateLastLocationDBO pulsateLastLocationDBO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPulsateLastLocationDBO.insert(pulsateLastLocationDBO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLocationHistory(final PulsateLocationHistoryDBO pulsateLocationHistoryDBO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPulsateLocationHistoryDBO.insert(pulsateLocationHistoryDBO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteLocationHistory(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationHistory.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocationHistory.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getLastLocation(final String uid, final Continuation<? super PulsateLastLocationDBO> continuation) {
    final String _sql = "SELECT * FROM pulsate_last_location WHERE uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateLastLocationDBO>() {
      @Override
      public PulsateLastLocationDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final PulsateLastLocationDBO _result;
          if(_cursor.moveToFirst()) {
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result = new PulsateLastLocationDBO(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpTime,_tmpUid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Single<List<PulsateLocationHistoryDBO>> getAllLocationHistory() {
    final String _sql = "SELECT * FROM pulsate_location_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PulsateLocationHistoryDBO>>() {
      @Override
      public List<PulsateLocationHistoryDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
          final int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final List<PulsateLocationHistoryDBO> _result = new ArrayList<PulsateLocationHistoryDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateLocationHistoryDBO _item;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final long _tmpTimeMillis;
            _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
            final String _tmpLogDate;
            if (_cursor.isNull(_cursorIndexOfLogDate)) {
              _tmpLogDate = null;
            } else {
              _tmpLogDate = _cursor.getString(_cursorIndexOfLogDate);
            }
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            _item = new PulsateLocationHistoryDBO(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpProvider,_tmpTimeMillis,_tmpLogDate,_tmpUid);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
