/*
 * Stores, lists, counts and changes push_message rows mapped to SessionEntity, all as suspend
 * calls run through Room's coroutine helper. Each write follows one pattern: acquire or compile a
 * statement, bind its arguments, execute inside a transaction, and release a shared statement in
 * finally. Each read acquires a pooled RoomSQLiteQuery up front and releases it together with the
 * cursor once the rows are mapped. A DateConverter turns the stored time into a Date and back, and
 * booleans are kept as 0 or 1 integers.
 */
package com.gallavex.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.catalog.SessionEntity;
import com.gallavex.local.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PushMessageDao extends MenuItemDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<SessionEntity> pushMessageInserter;

    /**
     * The same converter instance binds timeSent on insert and rebuilds the Date in getAll, so
     * both directions use one mapping.
     */
    private final DateConverter converter = new DateConverter();

    /**
     * Shared statements compile their SQL once and are handed out by acquire; each use must call
     * release afterwards so the next caller can reuse it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    public PushMessageDao(RoomDatabase __db) {
        this.database = __db;
        pushMessageInserter = new EntityInsertionAdapter<SessionEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `push_message`(`id`,`title`,`message`,`timeSent`,`read`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionEntity value) {
                // User id, access token and refresh token go to id, title and message; nulls
                // become SQL NULL.
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getUserId());
                }

                if (value.getAccessToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccessToken());
                }

                if (value.getRefreshToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRefreshToken());
                }

                Long _tmp;
                // The expiry Date is converted to a Long before binding; if the converter yields
                // null, timeSent is stored as NULL.
                _tmp = converter.fromDate(value.getExpiryDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }

                final Integer _tmp_1;
                // Three-state mapping: true becomes 1, false becomes 0, and a null active flag
                // stays NULL in the read column.
                _tmp_1 = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM push_message";
                return _query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM push_message where id =?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final SessionEntity sessionEntity,
            Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this callable on its transaction dispatcher; the explicit
        // begin/end pair still wraps the insert so a failure leaves nothing half-written.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    pushMessageInserter.insert(sessionEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction starts and released only after
                // endTransaction, so it never goes back to the pool while still running.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final Long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                // A null id binds NULL, and since id = NULL is never true in SQL, that call
                // deletes no rows.
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, id);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<SessionEntity>> continuation) {
        // Newest first by timeSent; rows with a NULL timeSent sort last, because SQLite orders
        // NULL lowest.
        final String _sql = "SELECT * FROM push_message ORDER BY timeSent DESC";
        // No arguments are bound, so the pooled query is acquired with zero slots before the
        // callable runs and released in its finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<SessionEntity>>() {
            @Override
            public List<SessionEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Column indexes are looked up by name once, before the loop, and throw at
                    // once if the result lacks any of the five columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
                    final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SessionEntity _item;
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpAccessToken;
                        // getString returns null for a NULL cell, so title and message need no
                        // isNull check, unlike the numeric columns where getLong would give 0.
                        _tmpAccessToken = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpRefreshToken;
                        _tmpRefreshToken = _cursor.getString(_cursorIndexOfMessage);
                        final Long _tmpExpiryDate;
                        if (_cursor.isNull(_cursorIndexOfTimeSent)) {
                            _tmpExpiryDate = null;
                        } else {
                            _tmpExpiryDate = _cursor.getLong(_cursorIndexOfTimeSent);
                        }
                        final Date _tmpExpiryDate_1;
                        _tmpExpiryDate_1 = converter.toDate(_tmpExpiryDate);
                        final Boolean _tmpActive;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfRead)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfRead);
                        }
                        // Any nonzero read value counts as true: 1 or 2 give true, 0 gives false,
                        // NULL gives null.
                        _tmpActive = _tmp == null ? null : _tmp != 0;
                        _item = new SessionEntity(_tmpUserId, _tmpAccessToken, _tmpRefreshToken, _tmpExpiryDate_1, _tmpActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are both released even when mapping throws,
                    // so a failed read does not hold on to the query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(final Long[] ids, final boolean read,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The SQL is built per call because the IN list needs one placeholder per id; for
                // three ids it reads UPDATE push_message SET read = ? where id IN (?,?,?).
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("UPDATE push_message SET read = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" where id IN (");
                final int _inputSize = ids.length;
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled fresh instead of taken from a shared statement, since its text changes
                // with the array length.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Slot 1 carries the flag as 1 or 0, so the ids start at slot 2; with ids {4, 9}
                // they land in slots 2 and 3.
                _stmt.bindLong(_argIndex, read ? 1 : 0);
                _argIndex = 2;
                for (Long _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                database.beginTransaction();
                try {
                    // Every row whose id is listed gets its read column set; ids that match no row
                    // are ignored, and an empty array leaves the IN list empty so no row matches.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        // Counts only rows whose read flag is 0; rows with a NULL read value are not counted,
        // since NULL = 0 is not true.
        final String _sql = "SELECT COUNT() FROM push_message WHERE read = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final Integer _result;
                    // COUNT returns one row, so the null result from the else branch would arise
                    // only if the cursor came back empty.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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

    public Object insertAll(List entities, Continuation continuation) {
        throw new AbstractMethodError();
    }
}
