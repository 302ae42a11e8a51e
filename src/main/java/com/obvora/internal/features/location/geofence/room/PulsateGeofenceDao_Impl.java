package com.obvora.internal.features.location.geofence.room;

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

import com.obvora.internal.data.room.PulsateAppDatabaseConverters;
import com.obvora.internal.features.location.geofence.room.models.PulsateActiveGeofenceDBO;
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceClientStateDBO;
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO;
import com.obvora.internal.features.location.geofence.room.models.PulsateLocationUsedToGeofenceDBO;
import com.obvora.internal.features.location.geofence.room.models.PulsateMonitoredGeofenceDBO;
import com.obvora.internal.features.location.geofence.room.models.PulsateMonitoredGeofenceItemDBO;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateGeofenceDao_Impl implements PulsateGeofenceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PulsateGeofenceClientStateDBO> __insertionAdapterOfPulsateGeofenceClientStateDBO;

  private final EntityInsertionAdapter<PulsateGeofenceDBO> __insertionAdapterOfPulsateGeofenceDBO;

  private final EntityInsertionAdapter<PulsateActiveGeofenceDBO> __insertionAdapterOfPulsateActiveGeofenceDBO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGeofenceClientState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGeofences;

  public PulsateGeofenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPulsateGeofenceClientStateDBO = new EntityInsertionAdapter<PulsateGeofenceClientStateDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulsate_geofence_client_state` (`uid`,`locationLat`,`locationLng`,`locationAccuracy`,`locationTime`,`items`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateGeofenceClientStateDBO value) {
        stmt.bindLong(1, value.getUid());
        if (value.getLocationUsedToGeofence().getLocationLat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationUsedToGeofence().getLocationLat());
        }
        if (value.getLocationUsedToGeofence().getLocationLng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationUsedToGeofence().getLocationLng());
        }
        stmt.bindDouble(4, value.getLocationUsedToGeofence().getLocationAccuracy());
        stmt.bindLong(5, value.getLocationUsedToGeofence().getLocationTime());
        final String _tmp = PulsateAppDatabaseConverters.fromPulsateMonitoredGeofenceItemDBOListNonNull(value.getMonitoredGeofences().getItems());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPulsateGeofenceDBO = new EntityInsertionAdapter<PulsateGeofenceDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulsate_geofence` (`guid`,`lat`,`lng`,`name`,`radius`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateGeofenceDBO value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getLat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLng());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getRadius());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
      }
    };
    this.__insertionAdapterOfPulsateActiveGeofenceDBO = new EntityInsertionAdapter<PulsateActiveGeofenceDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulsate_active_geofence` (`guid`,`transition`,`time_millis`,`uid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateActiveGeofenceDBO value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        stmt.bindLong(2, value.getTransition());
        stmt.bindLong(3, value.getTime_millis());
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteGeofenceClientState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_geofence_client_state";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGeofences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_geofence";
        return _query;
      }
    };
  }

  @Override
  public Object insertGeofenceClientState(final PulsateGeofenceClientStateDBO state, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateGeofenceClientStateDBO.insert(state);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertGeofences(final List<PulsateGeofenceDBO> pulsateGeofenceDBOList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPulsateGeofenceDBO.insert(pulsateGeofenceDBOList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActiveGeofence(final PulsateActiveGeofenceDBO pulsateActiveGeofenceDBO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPulsateActiveGeofenceDBO.insert(pulsateActiveGeofenceDBO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteGeofenceClientState(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGeofenceClientState.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteGeofenceClientState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void deleteAllGeofences() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGeofences.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGeofences.release(_stmt);
    }
  }

  @Override
  public Object getGeofenceClientState(final Continuation<? super PulsateGeofenceClientStateDBO> continuation) {
    final String _sql = "SELECT * FROM pulsate_geofence_client_state WHERE uid=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateGeofenceClientStateDBO>() {
      @Override
      public PulsateGeofenceClientStateDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLat");
          final int _cursorIndexOfLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLng");
          final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
          final int _cursorIndexOfLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTime");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final PulsateGeofenceClientStateDBO _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final PulsateLocationUsedToGeofenceDBO _tmpLocationUsedToGeofence;
            final String _tmpLocationLat;
            if (_cursor.isNull(_cursorIndexOfLocationLat)) {
              _tmpLocationLat = null;
            } else {
              _tmpLocationLat = _cursor.getString(_cursorIndexOfLocationLat);
            }
            final String _tmpLocationLng;
            if (_cursor.isNull(_cursorIndexOfLocationLng)) {
              _tmpLocationLng = null;
            } else {
              _tmpLocationLng = _cursor.getString(_cursorIndexOfLocationLng);
            }
            final float _tmpLocationAccuracy;
            _tmpLocationAccuracy = _cursor.getFloat(_cursorIndexOfLocationAccuracy);
            final long _tmpLocationTime;
            _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
            _tmpLocationUsedToGeofence = new PulsateLocationUsedToGeofenceDBO(_tmpLocationLat,_tmpLocationLng,_tmpLocationAccuracy,_tmpLocationTime);
            final PulsateMonitoredGeofenceDBO _tmpMonitoredGeofences;
            final List<PulsateMonitoredGeofenceItemDBO> _tmpItems;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpItems = PulsateAppDatabaseConverters.fromStringNonNullToPulsateMonitoredGeofenceItemDBO(_tmp);
            _tmpMonitoredGeofences = new PulsateMonitoredGeofenceDBO(_tmpItems);
            _result = new PulsateGeofenceClientStateDBO(_tmpUid,_tmpLocationUsedToGeofence,_tmpMonitoredGeofences);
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
  public Object getAllGeofences(final Continuation<? super List<PulsateGeofenceDBO>> continuation) {
    final String _sql = "SELECT * FROM pulsate_geofence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PulsateGeofenceDBO>>() {
      @Override
      public List<PulsateGeofenceDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<PulsateGeofenceDBO> _result = new ArrayList<PulsateGeofenceDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateGeofenceDBO _item;
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item = new PulsateGeofenceDBO(_tmpGuid,_tmpLat,_tmpLng,_tmpName,_tmpRadius,_tmpType);
            _result.add(_item);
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
  public Flow<List<PulsateGeofenceDBO>> getAllGeofencesFlow() {
    final String _sql = "SELECT * FROM pulsate_geofence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pulsate_geofence"}, new Callable<List<PulsateGeofenceDBO>>() {
      @Override
      public List<PulsateGeofenceDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<PulsateGeofenceDBO> _result = new ArrayList<PulsateGeofenceDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateGeofenceDBO _item;
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item = new PulsateGeofenceDBO(_tmpGuid,_tmpLat,_tmpLng,_tmpName,_tmpRadius,_tmpType);
            _result.add(_item);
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

  @Override
  public Single<PulsateGeofenceDBO> getGeofenceWithGuid(final String guid) {
    final String _sql = "SELECT * FROM pulsate_geofence WHERE guid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    return RxRoom.createSingle(new Callable<PulsateGeofenceDBO>() {
      @Override
      public PulsateGeofenceDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final PulsateGeofenceDBO _result;
          if(_cursor.moveToFirst()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result = new PulsateGeofenceDBO(_tmpGuid,_tmpLat,_tmpLng,_tmpName,_tmpRadius,_tmpType);
          } else {
            _result = null;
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

  @Override
  public Single<PulsateActiveGeofenceDBO> getActiveGeofence(final String uid) {
    final String _sql = "SELECT * FROM pulsate_active_geofence WHERE uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return RxRoom.createSingle(new Callable<PulsateActiveGeofenceDBO>() {
      @Override
      public PulsateActiveGeofenceDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
          final int _cursorIndexOfTime_millis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_millis");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final PulsateActiveGeofenceDBO _result;
          if(_cursor.moveToFirst()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpTransition;
            _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
            final long _tmpTime_millis;
            _tmpTime_millis = _cursor.getLong(_cursorIndexOfTime_millis);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result = new PulsateActiveGeofenceDBO(_tmpGuid,_tmpTransition,_tmpTime_millis,_tmpUid);
          } else {
            _result = null;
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
