/*
 * Stores and reads per-culture on/off flags in the menu_sync table, one row per culture, with the
 * flag kept as 1 or 0 in the sync column. Each public method wraps its SQL in a Callable and hands
 * it to CoroutinesRoom.execute, which runs the work through Room's coroutine support and delivers
 * the result through the Continuation. Writes use a compiled statement or insertion adapter owned
 * by this instance and run inside a database transaction. The read takes a pooled query object and
 * releases it after its cursor is closed.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.LocalizedFlag;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MenuSyncDao extends PromotionDao {
  private final RoomDatabase database;

  /**
   * Writes one LocalizedFlag per call, with culture in the first placeholder and the flag in the
   * second. OR REPLACE makes an insert that conflicts on the table's key overwrite the existing
   * row instead of failing.
   */
  private final EntityInsertionAdapter<LocalizedFlag> insertionAdapter;

  /**
   * One compiled DELETE is shared across calls. Each acquire must be followed by release so that
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement deleteStatement;

  public MenuSyncDao(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<LocalizedFlag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `menu_sync`(`culture`,`sync`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalizedFlag entity) {
        if (entity.getCulture() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCulture());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; findByKey turns it back
        // by testing for non-zero.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_sync WHERE culture = ?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteByKey(final String key, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        // A null key binds SQL NULL, and culture = NULL is never true in SQL, so such a call
        // deletes nothing.
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, key);
        }
        // The statement is bound before the transaction opens. The finally block ends the
        // transaction, which rolls back if executeUpdateDelete threw, and then returns the
        // statement to the shared pool.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findByKey(final String key, Continuation<? super LocalizedFlag> $completion) {
    final String _sql = "SELECT * FROM menu_sync WHERE culture = ? LIMIT 1";
    // The query object is bound here on the caller's side and released only after the cursor
    // closes inside the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return CoroutinesRoom.execute(database, false, new Callable<LocalizedFlag>() {
      @Override
      public LocalizedFlag call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final LocalizedFlag _result;
          // LIMIT 1 leaves at most one row. When no culture matches, including when the key is
          // null, the result is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpCulture;
            _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero stored value reads as enabled, so 1 gives true and 0 gives false.
            _tmpEnabled = _tmp != 0;
            _result = new LocalizedFlag(_tmpCulture,_tmpEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final LocalizedFlag flag, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(flag);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  public Object insertAll(List items, Continuation completion) {
    throw new AbstractMethodError();
  }
}
