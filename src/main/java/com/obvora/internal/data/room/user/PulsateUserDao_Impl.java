/*
 * Provides Room access to four user tables: pulsate_current_user, pulsate_user_data,
 * pulsate_user_action and pulsate_user_update. Each write is a suspend function run by
 * CoroutinesRoom in a transaction, using an adapter or compiled DELETE built once in the
 * constructor. Each read binds its arguments, runs with a cancellation signal and maps the cursor
 * into DBO objects. A single-row lookup returns null when nothing matches. Boolean flags are
 * stored as 1 or 0, and occurredAtList passes through PulsateAppDatabaseConverters on the way in
 * and out.
 */
package com.obvora.internal.data.room.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.data.room.PulsateAppDatabaseConverters;
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO;
import com.obvora.internal.data.room.user.models.PulsateUserActionDBO;
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO;
import com.obvora.internal.data.room.user.models.PulsateUserUpdateDBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateUserDao_Impl implements PulsateUserDao {
  // The database shared by all adapters, compiled statements and queries in this class.
  private final RoomDatabase __db;

  // Binds a PulsateCurrentUserDBO into the current-user insert.
  private final EntityInsertionAdapter<PulsateCurrentUserDBO> __insertionAdapterOfPulsateCurrentUserDBO;

  private final EntityInsertionAdapter<PulsateUserDataDBO> __insertionAdapterOfPulsateUserDataDBO;

  // Rewrites a pulsate_user_data row, picking the row by its alias.
  private final EntityDeletionOrUpdateAdapter<PulsateUserDataDBO> __updateAdapterOfPulsateUserDataDBO;

  private final EntityInsertionAdapter<PulsateUserActionDBO> __insertionAdapterOfPulsateUserActionDBO;

  // Deletes a pulsate_user_action row, picking it by uid alone.
  private final EntityDeletionOrUpdateAdapter<PulsateUserActionDBO> __deletionAdapterOfPulsateUserActionDBO;

  private final EntityInsertionAdapter<PulsateUserUpdateDBO> __insertionAdapterOfPulsateUserUpdateDBO;

  // Compiled DELETE of every user action, reused through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserActions;

  // Compiled DELETE of every user update, reused through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserUpdates;

  public PulsateUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPulsateCurrentUserDBO = new EntityInsertionAdapter<PulsateCurrentUserDBO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when uid is 0 and stores the value otherwise: uid 0 is written
        // as NULL, and uid 5 as 5. OR REPLACE overwrites a row that clashes on a key.
        return "INSERT OR REPLACE INTO `pulsate_current_user` (`uid`,`alias`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateCurrentUserDBO value) {
        // uid is a primitive long, so it is bound without a null check. The 0 case is handled by
        // nullif in the SQL.
        stmt.bindLong(1, value.getUid());
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
      }
    };
    this.__insertionAdapterOfPulsateUserDataDBO = new EntityInsertionAdapter<PulsateUserDataDBO>(__db) {
      @Override
      public String createQuery() {
        // Writes all sixteen user-data columns. A row that clashes on a unique or primary key is
        // replaced as a whole, so no field of the old row survives.
        return "INSERT OR REPLACE INTO `pulsate_user_data` (`alias`,`firstName`,`lastName`,`email`,`phoneNumber`,`avatar`,`gender`,`age`,`privacy`,`isAuthorized`,`isLocationEnabled`,`isGeofenceEnabled`,`isBeaconEnabled`,`sendLocationWithBeacons`,`isInAppEnabled`,`isPushEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateUserDataDBO value) {
        // Each text field is checked, so a null becomes SQL NULL.
        if (value.getAlias() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAlias());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getAge() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAge());
        }
        // Each boolean is stored as an integer, 1 for true and 0 for false. The eight flags fill
        // placeholders 9 to 16 in the order of the column list.
        final int _tmp = value.getPrivacy() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isAuthorized() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isLocationEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3 = value.isGeofenceEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4 = value.isBeaconEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5 = value.getSendLocationWithBeacons() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.isInAppEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.isPushEnabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
      }
    };
    this.__updateAdapterOfPulsateUserDataDBO = new EntityDeletionOrUpdateAdapter<PulsateUserDataDBO>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including alias to the value it already has, and picks the row by
        // alias in the seventeenth placeholder. A DBO whose alias matches no row changes nothing,
        // and this statement never inserts. OR REPLACE lets a unique clash replace the other row
        // instead of failing.
        return "UPDATE OR REPLACE `pulsate_user_data` SET `alias` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`phoneNumber` = ?,`avatar` = ?,`gender` = ?,`age` = ?,`privacy` = ?,`isAuthorized` = ?,`isLocationEnabled` = ?,`isGeofenceEnabled` = ?,`isBeaconEnabled` = ?,`sendLocationWithBeacons` = ?,`isInAppEnabled` = ?,`isPushEnabled` = ? WHERE `alias` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateUserDataDBO value) {
        if (value.getAlias() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAlias());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getAge() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAge());
        }
        final int _tmp = value.getPrivacy() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isAuthorized() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isLocationEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3 = value.isGeofenceEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4 = value.isBeaconEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5 = value.getSendLocationWithBeacons() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.isInAppEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.isPushEnabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        // The seventeenth placeholder is the WHERE alias, bound a second time from the same
        // getter. A null alias here matches no row, because alias = NULL is never true in SQL.
        if (value.getAlias() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAlias());
        }
      }
    };
    this.__insertionAdapterOfPulsateUserActionDBO = new EntityInsertionAdapter<PulsateUserActionDBO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a stored action that clashes on a key. A null uid is written as
        // NULL.
        return "INSERT OR REPLACE INTO `pulsate_user_action` (`uid`,`guid`,`action`,`type`,`occurredAtList`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateUserActionDBO value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAction());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // The list of times is turned into one string by the converter, and a null string is
        // stored as NULL.
        final String _tmp = PulsateAppDatabaseConverters.fromArrayListNonNull(value.getOccurredAtList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPulsateUserActionDBO = new EntityDeletionOrUpdateAdapter<PulsateUserActionDBO>(__db) {
      @Override
      public String createQuery() {
        // Deletes by uid alone, so the other fields of the passed DBO are ignored. A null uid
        // binds NULL, which matches no row, so nothing is deleted.
        return "DELETE FROM `pulsate_user_action` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateUserActionDBO value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
      }
    };
    this.__insertionAdapterOfPulsateUserUpdateDBO = new EntityInsertionAdapter<PulsateUserUpdateDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pulsate_user_update` (`key`,`type`,`value`,`valueType`,`occuredAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateUserUpdateDBO value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getValueType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValueType());
        }
        stmt.bindLong(5, value.getOccuredAt());
      }
    };
    this.__preparedStmtOfDeleteAllUserActions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_user_action";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserUpdates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_user_update";
        return _query;
      }
    };
  }

  @Override
  public Object getActiveUserAlias(final Continuation<? super PulsateCurrentUserDBO> continuation) {
    // Reads the whole table, but only the first row is used. An empty table gives null.
    final String _sql = "SELECT * FROM pulsate_current_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read with no transaction. The signal lets cancelling the
    // coroutine cancel the query.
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
            // uid is read as a primitive long into PulsateCurrentUserDBO.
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
  public Object insertCurrentUser(final PulsateCurrentUserDBO pulsateCurrentUserDBO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateCurrentUserDBO.insert(pulsateCurrentUserDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserDataForAlias(final String alias, final Continuation<? super PulsateUserDataDBO> continuation) {
    // The alias must match exactly. A null alias binds NULL and so matches no row, and the method
    // then returns null.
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
          // Only the first matching row is read; any further rows with the same alias are ignored.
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
            // Any non-zero stored value reads back as true: 1 gives true, 2 gives true and 0 gives
            // false. The same rule holds for each flag below.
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

  @Override
  public Object insertUserData(final PulsateUserDataDBO pulsateUserDataDBO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateUserDataDBO.insert(pulsateUserDataDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateUserData(final PulsateUserDataDBO pulsateUserDataDBO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one DBO. How many rows changed is not passed back to
          // the caller.
          __updateAdapterOfPulsateUserDataDBO.handle(pulsateUserDataDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserAction(final String guid, final String action, final String type, final Continuation<? super PulsateUserActionDBO> continuation) {
    // All three values must match exactly, and LIMIT 1 keeps just one row. For example, guid "g1",
    // action "open" and type "tap" find only a row with all three equal. action is quoted because
    // ACTION is an SQLite keyword.
    final String _sql = "SELECT * FROM pulsate_user_action WHERE guid=? AND `action`=? AND type=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null guid, action or type binds NULL, which equals nothing in SQL, so the lookup returns
    // null.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PulsateUserActionDBO>() {
      @Override
      public PulsateUserActionDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOccurredAtList = CursorUtil.getColumnIndexOrThrow(_cursor, "occurredAtList");
          final PulsateUserActionDBO _result;
          if(_cursor.moveToFirst()) {
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final List<String> _tmpOccurredAtList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOccurredAtList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOccurredAtList);
            }
            // The stored string, or null for a NULL column, is handed to fromStringNonNull, which
            // builds the list placed in the DBO.
            _tmpOccurredAtList = PulsateAppDatabaseConverters.fromStringNonNull(_tmp);
            _result = new PulsateUserActionDBO(_tmpUid,_tmpGuid,_tmpAction,_tmpType,_tmpOccurredAtList);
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
  public Object getUserActions(final Continuation<? super List<PulsateUserActionDBO>> continuation) {
    // Returns every stored action in no set order. An empty table gives an empty list.
    final String _sql = "SELECT * FROM pulsate_user_action";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PulsateUserActionDBO>>() {
      @Override
      public List<PulsateUserActionDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOccurredAtList = CursorUtil.getColumnIndexOrThrow(_cursor, "occurredAtList");
          final List<PulsateUserActionDBO> _result = new ArrayList<PulsateUserActionDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateUserActionDBO _item;
            final Long _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final List<String> _tmpOccurredAtList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOccurredAtList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOccurredAtList);
            }
            // The same converter as the single-row read rebuilds each row's list of times.
            _tmpOccurredAtList = PulsateAppDatabaseConverters.fromStringNonNull(_tmp);
            _item = new PulsateUserActionDBO(_tmpUid,_tmpGuid,_tmpAction,_tmpType,_tmpOccurredAtList);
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
  public Object insertUserAction(final PulsateUserActionDBO pulsateUserActionDBO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter converts occurredAtList to a string before binding. The insert commits
          // only when setTransactionSuccessful runs.
          __insertionAdapterOfPulsateUserActionDBO.insert(pulsateUserActionDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteUserAction(final PulsateUserActionDBO pulsateUserActionDBO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds only uid, so the row removed is the one whose uid equals this DBO's uid.
          __deletionAdapterOfPulsateUserActionDBO.handle(pulsateUserActionDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllUserActions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in finally, after
        // endTransaction, so it is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserActions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserActions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserUpdates(final Continuation<? super List<PulsateUserUpdateDBO>> continuation) {
    // Returns every queued user update in no set order. An empty table gives an empty list.
    final String _sql = "SELECT * FROM pulsate_user_update";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PulsateUserUpdateDBO>>() {
      @Override
      public List<PulsateUserUpdateDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "valueType");
          final int _cursorIndexOfOccuredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "occuredAt");
          final List<PulsateUserUpdateDBO> _result = new ArrayList<PulsateUserUpdateDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateUserUpdateDBO _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpValueType;
            if (_cursor.isNull(_cursorIndexOfValueType)) {
              _tmpValueType = null;
            } else {
              _tmpValueType = _cursor.getString(_cursorIndexOfValueType);
            }
            final long _tmpOccuredAt;
            // occuredAt is a primitive long read straight from the column.
            _tmpOccuredAt = _cursor.getLong(_cursorIndexOfOccuredAt);
            _item = new PulsateUserUpdateDBO(_tmpKey,_tmpType,_tmpValue,_tmpValueType,_tmpOccuredAt);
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
  public Object insertUserUpdate(final PulsateUserUpdateDBO pulsateUserUpdateDBO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // OR REPLACE overwrites a clashing row instead of failing. The write is rolled back if
          // the insert throws.
          __insertionAdapterOfPulsateUserUpdateDBO.insert(pulsateUserUpdateDBO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllUserUpdates(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Clears pulsate_user_update in one statement inside a transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserUpdates.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserUpdates.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object createActiveUserData(final Continuation<? super PulsateUserDataDBO> continuation) {
    // withTransaction runs the default body inside one transaction. Its work commits if the body
    // returns and rolls back if the body throws, and the body's PulsateUserDataDBO becomes the
    // result.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super PulsateUserDataDBO>, Object>() {
      @Override
      public Object invoke(Continuation<? super PulsateUserDataDBO> __cont) {
        // DefaultImpls holds the interface's own createActiveUserData body. Passing this instance
        // lets that body call this DAO's methods, which then share the surrounding transaction.
        return PulsateUserDao.DefaultImpls.createActiveUserData(PulsateUserDao_Impl.this, __cont);
      }
    }, continuation);
  }

  // PulsateAppDatabaseConverters is called through static methods, so no converter instance has to
  // be supplied and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
