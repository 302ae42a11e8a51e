/*
 * Stores and reads feed data in two Room tables: pulsate_inbox, looked up by alias, and
 * pulsate_messages, looked up by guid and alias, each keeping its payload as a JSON string. The
 * two insert methods bind an entity through a reusable insertion adapter inside a write
 * transaction. The two lookups bind their arguments into a pooled query, read at most the first
 * matching row, and map it to an entity or null. All four run through CoroutinesRoom as suspending
 * calls that resume the given continuation.
 */
package com.obvora.internal.features.feed.feed.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvora.internal.features.feed.feed.data.room.models.PulsateInboxDBO;
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PulsateFeedDao_Impl implements PulsateFeedDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PulsateInboxDBO> inboxInsertionAdapter;

  private final EntityInsertionAdapter<PulsateMessagesDBO> messagesInsertionAdapter;

  public PulsateFeedDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.inboxInsertionAdapter = new EntityInsertionAdapter<PulsateInboxDBO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key or unique column overwrite it
        // instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `pulsate_inbox` (`alias`,`inboxJSON`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateInboxDBO value) {
        // Placeholders are numbered from 1 in the column order of the INSERT (alias is 1,
        // inboxJSON is 2), and null fields are bound as SQL NULL.
        if (value.getAlias() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAlias());
        }
        if (value.getInboxJSON() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInboxJSON());
        }
      }
    };
    this.messagesInsertionAdapter = new EntityInsertionAdapter<PulsateMessagesDBO>(__db) {
      @Override
      public String createQuery() {
        // Uses the same replace-on-conflict rule as the inbox table; guid, alias and messagesJSON
        // map to placeholders 1, 2 and 3.
        return "INSERT OR REPLACE INTO `pulsate_messages` (`guid`,`alias`,`messagesJSON`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PulsateMessagesDBO value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        if (value.getMessagesJSON() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessagesJSON());
        }
      }
    };
  }

  @Override
  public Object insertFeed(final PulsateInboxDBO pulsateInboxDBO,
      Continuation<? super Unit> continuation) {
    // Passing true runs the block in Room's transaction context, while the explicit begin and end
    // below make the insert commit or roll back as one unit.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          inboxInsertionAdapter.insert(pulsateInboxDBO);
          // Marking success before returning is what lets endTransaction commit; if insert throws,
          // this line is skipped and the finally block rolls the insert back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertMessages(final PulsateMessagesDBO pulsateMessagesDBO,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Follows the same commit-or-roll-back pattern as insertFeed.
        database.beginTransaction();
        try {
          messagesInsertionAdapter.insert(pulsateMessagesDBO);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFeedForAlias(final String alias,
      Continuation<? super PulsateInboxDBO> continuation) {
    final String _sql = "SELECT * FROM pulsate_inbox WHERE alias=?";
    // acquire takes a statement sized for one argument from Room's shared pool; it must be
    // released after the cursor is read, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null alias binds NULL, and alias=NULL is never true in SQL, so the lookup then finds no
    // row and returns null.
    if (alias == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alias);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction, and the cancellation signal lets a
    // cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PulsateInboxDBO>() {
      @Override
      public PulsateInboxDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved by name, and a missing column throws rather than reading
          // the wrong data.
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfInboxJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "inboxJSON");
          final PulsateInboxDBO _result;
          // Only the first row is read: if the query matches none, the result is null, and any
          // further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpAlias;
            // Each column is checked for NULL first, so a stored NULL becomes a null field.
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final String _tmpInboxJSON;
            if (_cursor.isNull(_cursorIndexOfInboxJSON)) {
              _tmpInboxJSON = null;
            } else {
              _tmpInboxJSON = _cursor.getString(_cursorIndexOfInboxJSON);
            }
            _result = new PulsateInboxDBO(_tmpAlias,_tmpInboxJSON);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both steps run even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getMessages(final String guid, final String alias,
      Continuation<? super PulsateMessagesDBO> continuation) {
    // Both guid and alias must match, and by the same NULL comparison rule, a null in either
    // argument gives no row and a null result.
    final String _sql = "SELECT * FROM pulsate_messages WHERE guid=? AND alias=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    if (alias == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alias);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PulsateMessagesDBO>() {
      @Override
      public PulsateMessagesDBO call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfMessagesJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "messagesJSON");
          final PulsateMessagesDBO _result;
          // As with the inbox lookup, only the first matching row is mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final String _tmpMessagesJSON;
            if (_cursor.isNull(_cursorIndexOfMessagesJSON)) {
              _tmpMessagesJSON = null;
            } else {
              _tmpMessagesJSON = _cursor.getString(_cursorIndexOfMessagesJSON);
            }
            _result = new PulsateMessagesDBO(_tmpGuid,_tmpAlias,_tmpMessagesJSON);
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

  // Empty because every column here is a String, which Room stores without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
