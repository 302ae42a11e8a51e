/*
 * Reads and writes the daily-job table, whose rows hold a uid and three long timestamps for the
 * last daily stat sync, location reset and third sync. Each public method is a suspending call run
 * through CoroutinesRoom.execute. The insert and the delete-all run inside a database transaction,
 * and the read maps every row to a data object. The insertion adapter and the delete statement are
 * built once in the constructor and reused across calls.
 */
package com.obvora.internal.data.room.jobs;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.data.room.jobs.models.PulsateDailyJobDBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PulsateDailyJobDao_Impl implements PulsateDailyJobDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<PulsateDailyJobDBO> insertionAdapterOfPulsateDailyJobDBO;

  private final SharedSQLiteStatement preparedStmtOfDeletePulsateDailyJobDBO;

  public PulsateDailyJobDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfPulsateDailyJobDBO = new EntityInsertionAdapter<PulsateDailyJobDBO>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns a fresh row id. A nonzero uid
        // is kept, and OR REPLACE then overwrites any row already holding it; for example,
        // inserting uid 1 twice leaves one row.
        return "INSERT OR REPLACE INTO `pulsate_daily_job` (`uid`,`lastDailyStatSync`,`lastDailyLocationReset`,`lastDailyNewRelicSync`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PulsateDailyJobDBO value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getLastDailyStatSync());
        stmt.bindLong(3, value.getLastDailyLocationReset());
        stmt.bindLong(4, value.getLastDailyNewRelicSync());
      }
    };
    // This statement is acquired and released on each call, so the compiled DELETE is reused
    // rather than prepared every time.
    this.preparedStmtOfDeletePulsateDailyJobDBO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pulsate_daily_job";
        return _query;
      }
    };
  }

  @Override
  public Object insertPulsateDailyJobDBO(final PulsateDailyJobDBO pulsateDailyJobDBO,
      final Continuation<? super Unit> continuation) {
    // The true argument runs the callable on Room's transaction executor, matching the
    // beginTransaction below.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfPulsateDailyJobDBO.insert(pulsateDailyJobDBO);
          // Without setTransactionSuccessful before endTransaction, the insert is rolled back. An
          // exception skips this line and so also rolls it back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePulsateDailyJobDBO(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeletePulsateDailyJobDBO.acquire();
        db.beginTransaction();
        try {
          // There is no WHERE clause, so every row is removed. An already empty table is not an
          // error.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // The statement is released in the finally block after the transaction ends, so it goes
          // back even if the delete throws.
          preparedStmtOfDeletePulsateDailyJobDBO.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getPulsateDailyJobDBO(final Continuation<? super List<PulsateDailyJobDBO>> continuation) {
    final String _sql = "SELECT `pulsate_daily_job`.`uid` AS `uid`, `pulsate_daily_job`.`lastDailyStatSync` AS `lastDailyStatSync`, `pulsate_daily_job`.`lastDailyLocationReset` AS `lastDailyLocationReset`, `pulsate_daily_job`.`lastDailyNewRelicSync` AS `lastDailyNewRelicSync` FROM pulsate_daily_job";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<PulsateDailyJobDBO>>() {
      @Override
      public List<PulsateDailyJobDBO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The indices are fixed at 0 to 3 because the SELECT lists the four columns in this
          // order. Changing the SELECT means changing these too.
          final int _cursorIndexOfUid = 0;
          final int _cursorIndexOfLastDailyStatSync = 1;
          final int _cursorIndexOfLastDailyLocationReset = 2;
          final int _cursorIndexOfLastDailyNewRelicSync = 3;
          // The list is sized to the row count. With no rows the method returns an empty list,
          // never null.
          final List<PulsateDailyJobDBO> _result = new ArrayList<PulsateDailyJobDBO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PulsateDailyJobDBO _item;
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final long _tmpLastDailyStatSync;
            _tmpLastDailyStatSync = _cursor.getLong(_cursorIndexOfLastDailyStatSync);
            final long _tmpLastDailyLocationReset;
            _tmpLastDailyLocationReset = _cursor.getLong(_cursorIndexOfLastDailyLocationReset);
            final long _tmpLastDailyNewRelicSync;
            _tmpLastDailyNewRelicSync = _cursor.getLong(_cursorIndexOfLastDailyNewRelicSync);
            _item = new PulsateDailyJobDBO(_tmpUid,_tmpLastDailyStatSync,_tmpLastDailyLocationReset,_tmpLastDailyNewRelicSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Both the cursor and the pooled query are freed even when mapping a row throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column maps to a long, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
