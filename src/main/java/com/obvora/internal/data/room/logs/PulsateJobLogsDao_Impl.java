/*
 * Reads and writes job log rows in the pulsate_job_logs table through Room. All three operations
 * are suspend functions run by CoroutinesRoom.execute. The insert and clear-all writes use an
 * adapter and a compiled DELETE that the constructor builds once, and each runs inside a
 * transaction. The read maps every cursor row into a PulsateJobLogDBO and returns them as a list.
 */
package com.obvora.internal.data.room.logs;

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

import com.obvora.internal.data.room.logs.models.PulsateJobLogDBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateJobLogsDao_Impl implements PulsateJobLogsDao {
  // The database that every statement in this class runs against. The adapters built in the
  // constructor are bound to it.
  private final RoomDatabase __db;

  // Holds the INSERT statement and binds one PulsateJobLogDBO into its five placeholders, in the
  // column order written in the query.
  private final EntityInsertionAdapter<PulsateJobLogDBO> __insertionAdapterOfPulsateJobLogDBO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPulsateJobLogs;

  public PulsateJobLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPulsateJobLogDBO = new EntityInsertionAdapter<PulsateJobLogDBO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with an existing one on a unique or primary key
        // replaces that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `pulsate_job_logs` (`tag`,`message`,`time`,`logDate`,`uid`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateJobLogDBO value) {
        // Each nullable field is checked, so a null is written as SQL NULL. time is a primitive
        // long and is bound without a check.
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        stmt.bindLong(3, value.getTime());
        if (value.getLogDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogDate());
        }
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUid());
        }
      }
    };
    // One compiled DELETE kept for reuse. acquire hands it out and release returns it, so repeated
    // clears do not compile it again.
    this.__preparedStmtOfDeleteAllPulsateJobLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_job_logs";
        return _query;
      }
    };
  }

  @Override
  public Object insertPulsateJobLog(final PulsateJobLogDBO pulsateJobLogDBO, final Continuation<? super Unit> continuation) {
    // The true flag runs the block as a write in a transaction context, and the calling coroutine
    // suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPulsateJobLogDBO.insert(pulsateJobLogDBO);
          // Marking success before endTransaction is what commits the insert. If insert throws,
          // this line is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllPulsateJobLogs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in finally after the
        // transaction closes. This returns it for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPulsateJobLogs.acquire();
        __db.beginTransaction();
        try {
          // Removes every row in pulsate_job_logs. The count of deleted rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllPulsateJobLogs.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllPulsateJobLog(final Continuation<? super List<PulsateJobLogDBO>> continuation) {
    // There is no ORDER BY, so rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM pulsate_job_logs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine triggers this signal, which cancels the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PulsateJobLogDBO>>() {
      @Override
      public List<PulsateJobLogDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the table lacks a named column, so a missing column
          // fails loudly instead of reading a wrong index.
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<PulsateJobLogDBO> _result = new ArrayList<PulsateJobLogDBO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PulsateJobLogDBO _item;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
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
            _item = new PulsateJobLogDBO(_tmpTag,_tmpMessage,_tmpTime,_tmpLogDate,_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object was taken from a shared pool by acquire. It goes back to the pool
          // only after the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converter instances are needed, because each column maps straight to a String, a long or a
  // Long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
