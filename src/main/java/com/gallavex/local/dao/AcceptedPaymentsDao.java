/*
 * Stores and looks up accepted payment methods by terminal id in the accepted_payments table
 * through Room. Its methods take a Kotlin Continuation and hand their work to
 * CoroutinesRoom.execute. The payment method list lives in one text column, and the shared
 * converter turns it into a string on insert and back into a list on read. The insert statement is
 * built once in the constructor and reused, while each read acquires a pooled query and releases
 * it when done.
 */
package com.gallavex.local.dao;

import android.database.Cursor;

import app.catalog.AcceptedPayments;
import com.gallavex.local.converter.StringListConverter;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AcceptedPaymentsDao extends OptionDao {
  private final androidx.room.RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter<AcceptedPayments> insertionAdapter;

  private final androidx.room.SharedSQLiteStatement deleteAdapter;

  private final StringListConverter converter = new StringListConverter();

  public AcceptedPaymentsDao(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<AcceptedPayments>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that clashes on a unique key, such as the primary key,
        // replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `accepted_payments`(`terminalId`,`paymentMethods`,`modified_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final AcceptedPayments entity) {
        // Placeholder indices follow the column list in the query: 1 terminalId, 2 paymentMethods,
        // 3 modified_at.
        stmt.bindLong(1, entity.getTerminalId());
        final String _tmp;
        _tmp = converter.toJson5(entity.getPaymentMethods());
        // A null from the converter is stored as SQL NULL rather than as a string.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, entity.getModifiedAt());
      }
    };
    this.deleteAdapter = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accepted_payments";
        return _query;
      }
    };
  }

  @Override
  public Object getAcceptedPayments(final int terminalId,
      final Continuation<? super AcceptedPayments> continuation) {
    final String _sql = "SELECT * FROM accepted_payments where terminalId = ? limit 1";
    // The 1 is the number of placeholders in the query, and limit 1 caps the result at one row.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, terminalId);
    // false marks this as a read, so Room runs it on its query executor rather than the
    // transaction dispatcher, and the result resumes the caller's continuation.
    return androidx.room.CoroutinesRoom.execute(database, false, new Callable<AcceptedPayments>() {
      @Override
      public AcceptedPayments call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfTerminalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "terminalId");
          final int _cursorIndexOfPaymentMethods = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfModifiedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final AcceptedPayments _result;
          // No row for the terminal leaves the result null, which the caller receives instead of
          // an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpTerminalId;
            _tmpTerminalId = _cursor.getInt(_cursorIndexOfTerminalId);
            final List<String> _tmpPaymentMethods;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPaymentMethods);
            // A NULL column reaches the converter as null.
            _tmpPaymentMethods = converter.fromJson5(_tmp);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _result = new AcceptedPayments(_tmpTerminalId,_tmpPaymentMethods,_tmpModifiedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // These run even when mapping throws, for example when getColumnIndexOrThrow finds a
          // column missing, so the pooled query always goes back.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAcceptedPayments(final AcceptedPayments data,
      final Continuation<? super Unit> continuation) {
    // true sends the write through Room's transaction dispatcher, and the explicit begin and end
    // pair wraps the insert.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(data);
          // Without this mark, endTransaction would roll the insert back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Not supported by this DAO.
  public Object insert(AcceptedPayments item, Continuation continuation) {
    throw new AbstractMethodError();
  }

  // Not supported by this DAO.
  public Object insertAll(List items, Continuation continuation) {
    throw new AbstractMethodError();
  }
}
