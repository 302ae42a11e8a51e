package com.obvora.internal.features.newrelic.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO;
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO;
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO;
import com.obvora.internal.features.newrelic.data.room.models.PulsateNewRelicDBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateNewRelicDao_Impl implements PulsateNewRelicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PulsateNewRelicDBO> __insertionAdapterOfPulsateNewRelicDBO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNewRelicWithUid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNewRelicWithType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNewRelic;

  public PulsateNewRelicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPulsateNewRelicDBO = new EntityInsertionAdapter<PulsateNewRelicDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulsate_new_relic` (`uid`,`timeMilis`,`date`,`newRelicLog`,`newRelicLogType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateNewRelicDBO value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        stmt.bindLong(2, value.getTimeMilis());
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getNewRelicLog() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNewRelicLog());
        }
        if (value.getNewRelicLogType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNewRelicLogType());
        }
      }
    };
    this.__preparedStmtOfDeleteNewRelicWithUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_new_relic WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNewRelicWithType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_new_relic WHERE newRelicLogType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNewRelic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_new_relic";
        return _query;
      }
    };
  }

  @Override
  public Object insertNewRelic(final PulsateNewRelicDBO pulsateCrashDBO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateNewRelicDBO.insert(pulsateCrashDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteNewRelicWithUid(final long uid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewRelicWithUid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNewRelicWithUid.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteNewRelicWithType(final String type, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewRelicWithType.acquire();
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNewRelicWithType.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllNewRelic(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNewRelic.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllNewRelic.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllNewRelic(final Continuation<? super List<PulsateNewRelicDBO>> continuation) {
    final String _sql = "SELECT * FROM pulsate_new_relic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PulsateNewRelicDBO>>() {
      @Override
      public List<PulsateNewRelicDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTimeMilis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMilis");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNewRelicLog = CursorUtil.getColumnIndexOrThrow(_cursor, "newRelicLog");
          final int _cursorIndexOfNewRelicLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "newRelicLogType");
          final List<PulsateNewRelicDBO> _result = new ArrayList<PulsateNewRelicDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateNewRelicDBO _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final long _tmpTimeMilis;
            _tmpTimeMilis = _cursor.getLong(_cursorIndexOfTimeMilis);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpNewRelicLog;
            if (_cursor.isNull(_cursorIndexOfNewRelicLog)) {
              _tmpNewRelicLog = null;
            } else {
              _tmpNewRelicLog = _cursor.getString(_cursorIndexOfNewRelicLog);
            }
            final String _tmpNewRelicLogType;
            if (_cursor.isNull(_cursorIndexOfNewRelicLogType)) {
              _tmpNewRelicLogType = null;
            } else {
              _tmpNewRelicLogType = _cursor.getString(_cursorIndexOfNewRelicLogType);
            }
            _item = new PulsateNewRelicDBO(_tmpUid,_tmpTimeMilis,_tmpDate,_tmpNewRelicLog,_tmpNewRelicLogType);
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
  public Object getAllNewRelicWithType(final String type, final Continuation<? super List<PulsateNewRelicDBO>> continuation) {
    final String _sql = "SELECT * FROM pulsate_new_relic WHERE newRelicLogType LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PulsateNewRelicDBO>>() {
      @Override
      public List<PulsateNewRelicDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTimeMilis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMilis");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNewRelicLog = CursorUtil.getColumnIndexOrThrow(_cursor, "newRelicLog");
          final int _cursorIndexOfNewRelicLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "newRelicLogType");
          final List<PulsateNewRelicDBO> _result = new ArrayList<PulsateNewRelicDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateNewRelicDBO _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final long _tmpTimeMilis;
            _tmpTimeMilis = _cursor.getLong(_cursorIndexOfTimeMilis);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpNewRelicLog;
            if (_cursor.isNull(_cursorIndexOfNewRelicLog)) {
              _tmpNewRelicLog = null;
            } else {
              _tmpNewRelicLog = _cursor.getString(_cursorIndexOfNewRelicLog);
            }
            final String _tmpNewRelicLogType;
            if (_cursor.isNull(_cursorIndexOfNewRelicLogType)) {
              _tmpNewRelicLogType = null;
            } else {
              _tmpNewRelicLogType = _cursor.getString(_cursorIndexOfNewRelicLogType);
            }
            _item = new PulsateNewRelicDBO(_tmpUid,_tmpTimeMilis,_tmpDate,_tmpNewRelicLog,_tmpNewRelicLogType);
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
  public Object getPulsateSettings(final Continuation<? super PulsateSettingsDBO> continuation) {
    final String _sql = "SELECT * FROM pulsate_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateSettingsDBO>() {
      @Override
      public PulsateSettingsDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
          final int _cursorIndexOfSessionStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStart");
          final int _cursorIndexOfLastSessionStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSessionStartMillis");
          final int _cursorIndexOfInAppDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppDuration");
          final int _cursorIndexOfIsNewThreadBtnEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewThreadBtnEnabled");
          final int _cursorIndexOfUseInitialsForUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useInitialsForUserAvatar");
          final int _cursorIndexOfIsInboxRightBtnEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isInboxRightBtnEnabled");
          final int _cursorIndexOfShouldVacuumDB = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldVacuumDB");
          final int _cursorIndexOfIsMicrofencingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMicrofencingEnabled");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
          final int _cursorIndexOfIsFirstLocationPermissionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstLocationPermissionAsk");
          final int _cursorIndexOfIsTestMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isTestMode");
          final PulsateSettingsDBO _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final String _tmpApiKey;
            if (_cursor.isNull(_cursorIndexOfApiKey)) {
              _tmpApiKey = null;
            } else {
              _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
            }
            final boolean _tmpSessionStart;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSessionStart);
            _tmpSessionStart = _tmp != 0;
            final long _tmpLastSessionStartMillis;
            _tmpLastSessionStartMillis = _cursor.getLong(_cursorIndexOfLastSessionStartMillis);
            final int _tmpInAppDuration;
            _tmpInAppDuration = _cursor.getInt(_cursorIndexOfInAppDuration);
            final boolean _tmpIsNewThreadBtnEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewThreadBtnEnabled);
            _tmpIsNewThreadBtnEnabled = _tmp_1 != 0;
            final boolean _tmpUseInitialsForUserAvatar;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseInitialsForUserAvatar);
            _tmpUseInitialsForUserAvatar = _tmp_2 != 0;
            final boolean _tmpIsInboxRightBtnEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInboxRightBtnEnabled);
            _tmpIsInboxRightBtnEnabled = _tmp_3 != 0;
            final boolean _tmpShouldVacuumDB;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShouldVacuumDB);
            _tmpShouldVacuumDB = _tmp_4 != 0;
            final boolean _tmpIsMicrofencingEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMicrofencingEnabled);
            _tmpIsMicrofencingEnabled = _tmp_5 != 0;
            final String _tmpServerUrl;
            if (_cursor.isNull(_cursorIndexOfServerUrl)) {
              _tmpServerUrl = null;
            } else {
              _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            }
            final boolean _tmpIsFirstLocationPermissionAsk;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFirstLocationPermissionAsk);
            _tmpIsFirstLocationPermissionAsk = _tmp_6 != 0;
            final boolean _tmpIsTestMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTestMode);
            _tmpIsTestMode = _tmp_7 != 0;
            _result = new PulsateSettingsDBO(_tmpUid,_tmpGuid,_tmpAppId,_tmpApiKey,_tmpSessionStart,_tmpLastSessionStartMillis,_tmpInAppDuration,_tmpIsNewThreadBtnEnabled,_tmpUseInitialsForUserAvatar,_tmpIsInboxRightBtnEnabled,_tmpShouldVacuumDB,_tmpIsMicrofencingEnabled,_tmpServerUrl,_tmpIsFirstLocationPermissionAsk,_tmpIsTestMode);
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
  public Object getCurrentUser(final Continuation<? super PulsateCurrentUserDBO> continuation) {
    final String _sql = "SELECT * FROM pulsate_current_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateCurrentUserDBO>() {
      @Override
      public PulsateCurrentUserDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final PulsateCurrentUserDBO _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            _result = new PulsateCurrentUserDBO(_tmpUid,_tmpAlias);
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
  public Object getUserDataForAlias(final String alias, final Continuation<? super PulsateUserDataDBO> continuation) {
    final String _sql = "SELECT * FROM pulsate_user_data WHERE alias=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (alias == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alias);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateUserDataDBO>() {
      @Override
      public PulsateUserDataDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
          final int _cursorIndexOfIsLocationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocationEnabled");
          final int _cursorIndexOfIsGeofenceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeofenceEnabled");
          final int _cursorIndexOfIsBeaconEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBeaconEnabled");
          final int _cursorIndexOfSendLocationWithBeacons = CursorUtil.getColumnIndexOrThrow(_cursor, "sendLocationWithBeacons");
          final int _cursorIndexOfIsInAppEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isInAppEnabled");
          final int _cursorIndexOfIsPushEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPushEnabled");
          final PulsateUserDataDBO _result;
          if(_cursor.moveToFirst()) {
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getString(_cursorIndexOfAge);
            }
            final boolean _tmpPrivacy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrivacy);
            _tmpPrivacy = _tmp != 0;
            final boolean _tmpIsAuthorized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAuthorized);
            _tmpIsAuthorized = _tmp_1 != 0;
            final boolean _tmpIsLocationEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocationEnabled);
            _tmpIsLocationEnabled = _tmp_2 != 0;
            final boolean _tmpIsGeofenceEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsGeofenceEnabled);
            _tmpIsGeofenceEnabled = _tmp_3 != 0;
            final boolean _tmpIsBeaconEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBeaconEnabled);
            _tmpIsBeaconEnabled = _tmp_4 != 0;
            final boolean _tmpSendLocationWithBeacons;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSendLocationWithBeacons);
            _tmpSendLocationWithBeacons = _tmp_5 != 0;
            final boolean _tmpIsInAppEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsInAppEnabled);
            _tmpIsInAppEnabled = _tmp_6 != 0;
            final boolean _tmpIsPushEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsPushEnabled);
            _tmpIsPushEnabled = _tmp_7 != 0;
            _result = new PulsateUserDataDBO(_tmpAlias,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpAvatar,_tmpGender,_tmpAge,_tmpPrivacy,_tmpIsAuthorized,_tmpIsLocationEnabled,_tmpIsGeofenceEnabled,_tmpIsBeaconEnabled,_tmpSendLocationWithBeacons,_tmpIsInAppEnabled,_tmpIsPushEnabled);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
