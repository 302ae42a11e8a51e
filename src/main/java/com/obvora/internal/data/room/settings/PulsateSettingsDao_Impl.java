/*
 * Stores and reads app settings, internal rate-limit settings, a token blacklist and feature flags
 * in four SQLite tables through Room, exposing each operation as a suspending call. The
 * constructor builds one insert, delete or update adapter per write operation, each pairing a
 * fixed SQL statement with a bind routine that copies entity fields into numbered parameters.
 * Write methods run their adapter inside a transaction on Room's coroutine executor. Read methods
 * run a fixed SELECT, map cursor columns by position back into entity constructors, and return
 * null (or an empty list for the blacklist) when nothing matches. All adapters and queries share
 * the one database handle passed in.
 */
package com.obvora.internal.data.room.settings;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.data.room.settings.models.PulsateBlacklistDBO;
import com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO;
import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO;
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the settings DAO against a Room database; the class keeps no mutable state beyond the
 * database handle and its prepared adapters, so one instance can serve calls from several
 * coroutines.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateSettingsDao_Impl implements PulsateSettingsDao {
  // Database handle shared by every adapter and query below; transactions and cursors are all
  // opened on it.
  private final RoomDatabase __db;

  // Writes a whole settings row with INSERT OR REPLACE, so inserting a row whose key already
  // exists overwrites it instead of failing.
  private final EntityInsertionAdapter<PulsateSettingsDBO> __insertionAdapterOfPulsateSettingsDBO;

  private final EntityInsertionAdapter<PulsateInternalSettingsDBO> __insertionAdapterOfPulsateInternalSettingsDBO;

  private final EntityInsertionAdapter<PulsateBlacklistDBO> __insertionAdapterOfPulsateBlacklistDBO;

  private final EntityInsertionAdapter<PulsateFeatureFlagsDBO> __insertionAdapterOfPulsateFeatureFlagsDBO;

  // Deletes blacklist rows by matching the token column, the only value this adapter binds.
  private final EntityDeletionOrUpdateAdapter<PulsateBlacklistDBO> __deletionAdapterOfPulsateBlacklistDBO;

  // Rewrites every column of the settings row selected by uid; used by updateSettings.
  private final EntityDeletionOrUpdateAdapter<PulsateSettingsDBO> __updateAdapterOfPulsateSettingsDBO;

  private final EntityDeletionOrUpdateAdapter<PulsateInternalSettingsDBO> __updateAdapterOfPulsateInternalSettingsDBO;

  // Each adapter is created once here and reused for every call, so its SQL is prepared against
  // this database rather than rebuilt per operation.
  public PulsateSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPulsateSettingsDBO = new EntityInsertionAdapter<PulsateSettingsDBO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL; when uid is the table's integer primary key,
        // SQLite then picks a new key, so an entity with uid 0 is added as a fresh row instead of
        // stored under key 0.
        return "INSERT OR REPLACE INTO `pulsate_settings` (`uid`,`guid`,`appId`,`apiKey`,`sessionStart`,`lastSessionStartMillis`,`inAppDuration`,`isNewThreadBtnEnabled`,`useInitialsForUserAvatar`,`isInboxRightBtnEnabled`,`shouldVacuumDB`,`isMicrofencingEnabled`,`serverUrl`,`isFirstLocationPermissionAsk`,`isTestMode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateSettingsDBO value) {
        // Parameter positions follow the column list in createQuery exactly; adding or reordering
        // a column means changing both together.
        stmt.bindLong(1, value.getUid());
        // Nullable text fields are bound with bindNull when absent, since bindString does not take
        // a null value.
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppId());
        }
        if (value.getApiKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApiKey());
        }
        final int _tmp;
        // Booleans are stored as integers 1 or 0, matching the != 0 check the read methods use to
        // turn them back into booleans.
        _tmp = value.getSessionStart() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getLastSessionStartMillis());
        stmt.bindLong(7, value.getInAppDuration());
        final int _tmp_1;
        _tmp_1 = value.isNewThreadBtnEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getUseInitialsForUserAvatar() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isInboxRightBtnEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getShouldVacuumDB() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isMicrofencingEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getServerUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServerUrl());
        }
        final int _tmp_6;
        _tmp_6 = value.isFirstLocationPermissionAsk() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTestMode() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
      }
    };
    this.__insertionAdapterOfPulsateInternalSettingsDBO = new EntityInsertionAdapter<PulsateInternalSettingsDBO>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the settings table: a uid of 0 inserts a new row, any other uid
        // replaces the row with that key.
        return "INSERT OR REPLACE INTO `pulsate_internal_settings` (`uid`,`requestPerMinLimit`,`banDurationMillis`,`lastBanAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateInternalSettingsDBO value) {
        // All four fields are primitives, so no null checks are needed and each is bound directly
        // as a long.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getRequestPerMinLimit());
        stmt.bindLong(3, value.getBanDurationMillis());
        stmt.bindLong(4, value.getLastBanAt());
      }
    };
    this.__insertionAdapterOfPulsateBlacklistDBO = new EntityInsertionAdapter<PulsateBlacklistDBO>(__db) {
      @Override
      public String createQuery() {
        // The blacklist has a single column, so INSERT OR REPLACE only removes an existing row
        // when that column carries a unique or primary key constraint; otherwise duplicate tokens
        // are stored as extra rows.
        return "INSERT OR REPLACE INTO `pulsate_blacklist` (`apiAccessToken`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateBlacklistDBO value) {
        if (value.getApiAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApiAccessToken());
        }
      }
    };
    this.__insertionAdapterOfPulsateFeatureFlagsDBO = new EntityInsertionAdapter<PulsateFeatureFlagsDBO>(__db) {
      @Override
      public String createQuery() {
        // Example: inserting flags with uid 0 into an empty table with an integer primary key
        // gives the row key 1, which is the only key getPulsateFeatureFlags reads.
        return "INSERT OR REPLACE INTO `pulsate_feature_flags` (`uid`,`updateBadgesRealTime`,`shouldVacuumDB`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateFeatureFlagsDBO value) {
        stmt.bindLong(1, value.getUid());
        final int _tmp;
        _tmp = value.getUpdateBadgesRealTime() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShouldVacuumDB() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    this.__deletionAdapterOfPulsateBlacklistDBO = new EntityDeletionOrUpdateAdapter<PulsateBlacklistDBO>(__db) {
      @Override
      public String createQuery() {
        // A null token binds NULL, and SQL equality with NULL never matches, so deleting a
        // blacklist entry with no token removes nothing.
        return "DELETE FROM `pulsate_blacklist` WHERE `apiAccessToken` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateBlacklistDBO value) {
        if (value.getApiAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApiAccessToken());
        }
      }
    };
    this.__updateAdapterOfPulsateSettingsDBO = new EntityDeletionOrUpdateAdapter<PulsateSettingsDBO>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE deletes any other row that would clash with the new uid; since uid is
        // set to the same value used in WHERE, the matched row keeps its key.
        return "UPDATE OR REPLACE `pulsate_settings` SET `uid` = ?,`guid` = ?,`appId` = ?,`apiKey` = ?,`sessionStart` = ?,`lastSessionStartMillis` = ?,`inAppDuration` = ?,`isNewThreadBtnEnabled` = ?,`useInitialsForUserAvatar` = ?,`isInboxRightBtnEnabled` = ?,`shouldVacuumDB` = ?,`isMicrofencingEnabled` = ?,`serverUrl` = ?,`isFirstLocationPermissionAsk` = ?,`isTestMode` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateSettingsDBO value) {
        stmt.bindLong(1, value.getUid());
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppId());
        }
        if (value.getApiKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApiKey());
        }
        final int _tmp;
        _tmp = value.getSessionStart() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getLastSessionStartMillis());
        stmt.bindLong(7, value.getInAppDuration());
        final int _tmp_1;
        _tmp_1 = value.isNewThreadBtnEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getUseInitialsForUserAvatar() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isInboxRightBtnEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getShouldVacuumDB() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isMicrofencingEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getServerUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServerUrl());
        }
        final int _tmp_6;
        _tmp_6 = value.isFirstLocationPermissionAsk() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTestMode() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        // Parameter 16 fills the WHERE clause, so the entity's own uid picks which row is
        // rewritten; if no row has that uid, nothing changes and no row is added.
        stmt.bindLong(16, value.getUid());
      }
    };
    this.__updateAdapterOfPulsateInternalSettingsDBO = new EntityDeletionOrUpdateAdapter<PulsateInternalSettingsDBO>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as the settings update: four SET values followed by the uid again as the
        // WHERE parameter.
        return "UPDATE OR REPLACE `pulsate_internal_settings` SET `uid` = ?,`requestPerMinLimit` = ?,`banDurationMillis` = ?,`lastBanAt` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateInternalSettingsDBO value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getRequestPerMinLimit());
        stmt.bindLong(3, value.getBanDurationMillis());
        stmt.bindLong(4, value.getLastBanAt());
        // Fifth parameter is the WHERE uid; a uid with no stored row leaves the table unchanged.
        stmt.bindLong(5, value.getUid());
      }
    };
  }

  @Override
  public Object insertSettings(final PulsateSettingsDBO pulsateSettingsDBO,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable in a transaction context off the caller's
    // thread; the method suspends until the insert finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begins an explicit transaction so the write is committed only when
        // setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateSettingsDBO.insert(pulsateSettingsDBO);
          // Marks success before returning; if insert throws, this line is skipped and
          // endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed and the
          // connection is not left holding it.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertPulsateInternalSettings(
      final PulsateInternalSettingsDBO pulsateInternalSettingsDBO,
      final Continuation<? super Unit> continuation) {
    // Same transactional insert flow as insertSettings, applied to the internal settings table.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateInternalSettingsDBO.insert(pulsateInternalSettingsDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertBlacklist(final PulsateBlacklistDBO pulsateBlacklistDBO,
      final Continuation<? super Unit> continuation) {
    // Same transactional insert flow, writing one blacklist token.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateBlacklistDBO.insert(pulsateBlacklistDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertFeatureFlags(final PulsateFeatureFlagsDBO pulsateFeatureFlagsDBO,
      final Continuation<? super Unit> continuation) {
    // Same transactional insert flow for the feature flags row; the nullif rule decides whether a
    // new key is assigned.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateFeatureFlagsDBO.insert(pulsateFeatureFlagsDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBlacklist(final PulsateBlacklistDBO pulsateBlacklistDBO,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the token and runs the DELETE; the count of removed rows it reports is
          // not returned to the caller.
          __deletionAdapterOfPulsateBlacklistDBO.handle(pulsateBlacklistDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSettings(final PulsateSettingsDBO pulsateSettingsDBO,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rewrites the row whose uid matches the entity; an entity whose uid has no stored row
          // leaves the table as it was.
          __updateAdapterOfPulsateSettingsDBO.handle(pulsateSettingsDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePulsateInternalSettings(
      final PulsateInternalSettingsDBO pulsateInternalSettingsDBO,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same update flow for internal settings; a missing uid leaves the table unchanged and
          // reports no error.
          __updateAdapterOfPulsateInternalSettingsDBO.handle(pulsateInternalSettingsDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSettings(final Continuation<? super PulsateSettingsDBO> continuation) {
    // The query has no WHERE or ORDER BY, so if the table holds several rows only the first row
    // SQLite returns is mapped.
    final String _sql = "SELECT `pulsate_settings`.`uid` AS `uid`, `pulsate_settings`.`guid` AS `guid`, `pulsate_settings`.`appId` AS `appId`, `pulsate_settings`.`apiKey` AS `apiKey`, `pulsate_settings`.`sessionStart` AS `sessionStart`, `pulsate_settings`.`lastSessionStartMillis` AS `lastSessionStartMillis`, `pulsate_settings`.`inAppDuration` AS `inAppDuration`, `pulsate_settings`.`isNewThreadBtnEnabled` AS `isNewThreadBtnEnabled`, `pulsate_settings`.`useInitialsForUserAvatar` AS `useInitialsForUserAvatar`, `pulsate_settings`.`isInboxRightBtnEnabled` AS `isInboxRightBtnEnabled`, `pulsate_settings`.`shouldVacuumDB` AS `shouldVacuumDB`, `pulsate_settings`.`isMicrofencingEnabled` AS `isMicrofencingEnabled`, `pulsate_settings`.`serverUrl` AS `serverUrl`, `pulsate_settings`.`isFirstLocationPermissionAsk` AS `isFirstLocationPermissionAsk`, `pulsate_settings`.`isTestMode` AS `isTestMode` FROM pulsate_settings";
    // No parameters are bound, hence an argument count of 0; the pooled query object must be
    // released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to Room so cancelling the calling coroutine can also abort the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateSettingsDBO>() {
      @Override
      public PulsateSettingsDBO call() throws Exception {
        // The false flag reads the cursor directly instead of copying it into memory first, so it
        // must be closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fixed positions matching the SELECT column order; changing that order
          // without updating these values would read the wrong columns.
          final int _cursorIndexOfUid = 0;
          final int _cursorIndexOfGuid = 1;
          final int _cursorIndexOfAppId = 2;
          final int _cursorIndexOfApiKey = 3;
          final int _cursorIndexOfSessionStart = 4;
          final int _cursorIndexOfLastSessionStartMillis = 5;
          final int _cursorIndexOfInAppDuration = 6;
          final int _cursorIndexOfIsNewThreadBtnEnabled = 7;
          final int _cursorIndexOfUseInitialsForUserAvatar = 8;
          final int _cursorIndexOfIsInboxRightBtnEnabled = 9;
          final int _cursorIndexOfShouldVacuumDB = 10;
          final int _cursorIndexOfIsMicrofencingEnabled = 11;
          final int _cursorIndexOfServerUrl = 12;
          final int _cursorIndexOfIsFirstLocationPermissionAsk = 13;
          final int _cursorIndexOfIsTestMode = 14;
          final PulsateSettingsDBO _result;
          // moveToFirst returns false on an empty table, in which case the method returns null
          // instead of a settings object.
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
            // Any non-zero stored integer reads as true; only 0 reads as false.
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
            // Arguments are passed in the same order as the columns were read, which must match
            // the entity constructor's parameter order.
            _result = new PulsateSettingsDBO(_tmpUid,_tmpGuid,_tmpAppId,_tmpApiKey,_tmpSessionStart,_tmpLastSessionStartMillis,_tmpInAppDuration,_tmpIsNewThreadBtnEnabled,_tmpUseInitialsForUserAvatar,_tmpIsInboxRightBtnEnabled,_tmpShouldVacuumDB,_tmpIsMicrofencingEnabled,_tmpServerUrl,_tmpIsFirstLocationPermissionAsk,_tmpIsTestMode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement happen even if mapping throws,
          // so neither is leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getPulsateInternalSettings(
      final Continuation<? super PulsateInternalSettingsDBO> continuation) {
    // No WHERE clause: with several internal settings rows, only the first one returned is used.
    final String _sql = "SELECT `pulsate_internal_settings`.`uid` AS `uid`, `pulsate_internal_settings`.`requestPerMinLimit` AS `requestPerMinLimit`, `pulsate_internal_settings`.`banDurationMillis` AS `banDurationMillis`, `pulsate_internal_settings`.`lastBanAt` AS `lastBanAt` FROM pulsate_internal_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateInternalSettingsDBO>() {
      @Override
      public PulsateInternalSettingsDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = 0;
          final int _cursorIndexOfRequestPerMinLimit = 1;
          final int _cursorIndexOfBanDurationMillis = 2;
          final int _cursorIndexOfLastBanAt = 3;
          final PulsateInternalSettingsDBO _result;
          // Empty table gives null; otherwise the four numeric columns are read as stored, with no
          // range checks.
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmpRequestPerMinLimit;
            _tmpRequestPerMinLimit = _cursor.getInt(_cursorIndexOfRequestPerMinLimit);
            final long _tmpBanDurationMillis;
            _tmpBanDurationMillis = _cursor.getLong(_cursorIndexOfBanDurationMillis);
            final long _tmpLastBanAt;
            _tmpLastBanAt = _cursor.getLong(_cursorIndexOfLastBanAt);
            _result = new PulsateInternalSettingsDBO(_tmpUid,_tmpRequestPerMinLimit,_tmpBanDurationMillis,_tmpLastBanAt);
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
  public Object getBlacklist(final Continuation<? super List<PulsateBlacklistDBO>> continuation) {
    // Returns every stored token; there is no filtering or ordering in the query.
    final String _sql = "SELECT `pulsate_blacklist`.`apiAccessToken` AS `apiAccessToken` FROM pulsate_blacklist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PulsateBlacklistDBO>>() {
      @Override
      public List<PulsateBlacklistDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApiAccessToken = 0;
          // The list is sized from the cursor's row count, and an empty table yields an empty list
          // rather than null.
          final List<PulsateBlacklistDBO> _result = new ArrayList<PulsateBlacklistDBO>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final PulsateBlacklistDBO _item;
            final String _tmpApiAccessToken;
            // A NULL token column becomes an entity with a null token instead of throwing.
            if (_cursor.isNull(_cursorIndexOfApiAccessToken)) {
              _tmpApiAccessToken = null;
            } else {
              _tmpApiAccessToken = _cursor.getString(_cursorIndexOfApiAccessToken);
            }
            _item = new PulsateBlacklistDBO(_tmpApiAccessToken);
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
  public Object getPulsateFeatureFlags(
      final Continuation<? super PulsateFeatureFlagsDBO> continuation) {
    // Only the row with uid 1 is read. Example: if flags were inserted with uid 0 twice, the
    // second row gets key 2 and this query keeps returning the first.
    final String _sql = "SELECT `pulsate_feature_flags`.`uid` AS `uid`, `pulsate_feature_flags`.`updateBadgesRealTime` AS `updateBadgesRealTime`, `pulsate_feature_flags`.`shouldVacuumDB` AS `shouldVacuumDB` FROM pulsate_feature_flags WHERE uid = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateFeatureFlagsDBO>() {
      @Override
      public PulsateFeatureFlagsDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = 0;
          final int _cursorIndexOfUpdateBadgesRealTime = 1;
          final int _cursorIndexOfShouldVacuumDB = 2;
          final PulsateFeatureFlagsDBO _result;
          if(_cursor.moveToFirst()) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final boolean _tmpUpdateBadgesRealTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUpdateBadgesRealTime);
            _tmpUpdateBadgesRealTime = _tmp != 0;
            final boolean _tmpShouldVacuumDB;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldVacuumDB);
            _tmpShouldVacuumDB = _tmp_1 != 0;
            _result = new PulsateFeatureFlagsDBO(_tmpUid,_tmpUpdateBadgesRealTime,_tmpShouldVacuumDB);
          } else {
            // No row with uid 1 gives null, even when other feature flag rows exist.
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

  // Every column maps to a long, int, boolean or String directly, so no type converters are needed
  // and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
