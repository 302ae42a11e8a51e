/*
 * Stores, clears and reads screen records in the pulsate_screen_record table through Room. Each
 * operation is a suspending call that hands a Callable to CoroutinesRoom.execute. The constructor
 * builds an insertion adapter and a reusable delete statement once, and the operations share them
 * with the database handle. Both writes run inside an explicit transaction, while the read runs
 * outside one with a cancellation signal and maps each cursor row to a PulsateScreenRecordDBO.
 */
package com.obvora.internal.features.analytics.screen.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateScreenRecordDao_Impl implements PulsateScreenRecordDao {
  private final RoomDatabase db;

  // Built once in the constructor; it compiles the insert SQL and binds one entity per call.
  private final EntityInsertionAdapter<PulsateScreenRecordDBO> insertionAdapterOfPulsateScreenRecordDBO;

  // One compiled DELETE reused across calls; each acquire is paired with a release in a finally
  // block.
  private final SharedSQLiteStatement preparedStmtOfDeleteAllScreenRecords;

  public PulsateScreenRecordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfPulsateScreenRecordDBO = new EntityInsertionAdapter<PulsateScreenRecordDBO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key overwrite it instead of
        // failing. Placeholders 1 to 5 follow this column list, and bind() must use the same
        // order.
        return "INSERT OR REPLACE INTO `pulsate_screen_record` (`uid`,`name`,`startAt`,`endAt`,`timeSpent`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final PulsateScreenRecordDBO value) {
        // The nullable uid and name bind SQL NULL explicitly; startAt, endAt and timeSpent are
        // primitives and are bound as they are.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getStartAt());
        stmt.bindLong(4, value.getEndAt());
        stmt.bindDouble(5, value.getTimeSpent());
      }
    };
    this.preparedStmtOfDeleteAllScreenRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_screen_record";
        return _query;
      }
    };
  }

  @Override
  public Object insertScreenRecord(
      final PulsateScreenRecordDBO pulsateScreenRecordDBO,
      final Continuation<? super Unit> $completion) {
    // The true flag runs this as a transactional write, and the caller suspends until call()
    // returns.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        db.beginTransaction();
        try {
          insertionAdapterOfPulsateScreenRecordDBO.insert(pulsateScreenRecordDBO);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllScreenRecords(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired outside the transaction and released after
        // endTransaction in finally, so it is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAllScreenRecords.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfDeleteAllScreenRecords.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllScreenRecords(final Continuation<? super List<PulsateScreenRecordDBO>> $completion) {
    final String _sql = "SELECT `pulsate_screen_record`.`uid` AS `uid`, `pulsate_screen_record`.`name` AS `name`, `pulsate_screen_record`.`startAt` AS `startAt`, `pulsate_screen_record`.`endAt` AS `endAt`, `pulsate_screen_record`.`timeSpent` AS `timeSpent` FROM pulsate_screen_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<PulsateScreenRecordDBO>>() {
      @Override
      @NonNull
      public List<PulsateScreenRecordDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // These positions are hard-coded and depend on the column order of the SELECT above.
          final int _cursorIndexOfUid = 0;
          final int _cursorIndexOfName = 1;
          final int _cursorIndexOfStartAt = 2;
          final int _cursorIndexOfEndAt = 3;
          final int _cursorIndexOfTimeSpent = 4;
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<PulsateScreenRecordDBO> _result = new ArrayList<PulsateScreenRecordDBO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpUid;
            // uid and name are null-checked so a NULL column stays null in the entity; the other
            // three columns are read as primitives without a check.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final long _tmpEndAt;
            _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            final double _tmpTimeSpent;
            _tmpTimeSpent = _cursor.getDouble(_cursorIndexOfTimeSpent);
            final PulsateScreenRecordDBO _item = new PulsateScreenRecordDBO(_tmpUid,_tmpName,_tmpStartAt,_tmpEndAt,_tmpTimeSpent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The entity maps only plain column types, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
