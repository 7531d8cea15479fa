/*
 * Maintains the modifier_group table with bulk upserts of OptionSummary rows, a full clear, and a
 * lookup of every row with a given culture. Each method builds a Callable and passes it to
 * CoroutinesRoom.execute, which runs it through Room's coroutine support and delivers the result
 * through the Continuation. The insertion adapter and the DELETE statement are created once in the
 * constructor and reused by every call. Writes run in a transaction, so a failure leaves the table
 * unchanged. findByName reverses the adapter's column mapping, so a stored OptionSummary reads
 * back with the same field values.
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

import app.product.modifiers.OptionSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ModifierGroupDao2 extends ScheduleDao {
    private final RoomDatabase database;
    /**
     * Binds one OptionSummary per row. OR REPLACE overwrites an existing row that conflicts on the
     * table's key, so reinserting the same group refreshes it instead of failing.
     */
    private final EntityInsertionAdapter<OptionSummary> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ModifierGroupDao2(RoomDatabase database) {
        this.database = database;
        // Columns are filled from getId, getTitle, getDescription and getAvailable in that
        // order, so the culture filter in findByName matches the value of getDescription().
        this.insertionAdapter = new EntityInsertionAdapter<OptionSummary>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `modifier_group`(`id`,`displayName`,`culture`,`invisible`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, OptionSummary value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }

                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }

                // getAvailable is a nullable Boolean stored in the invisible column as 1 for true,
                // 0 for false and NULL when absent, so all three states stay distinct.
                Integer invisible;
                if (value.getAvailable() == null) {
                    invisible = null;
                } else {
                    invisible = value.getAvailable() ? 1 : 0;
                }

                if (invisible == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, invisible.intValue());
                }

            }
        };
        // The DELETE has no WHERE clause, so each deleteAll empties the whole table.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                String query = "DELETE FROM modifier_group";
                return query;
            }
        };
    }

    @Override
    public Object insertAll(final List<? extends OptionSummary> options, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                database.beginTransaction();

                Unit result;
                try {
                    // All items go through the adapter inside one transaction. If any row throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                    // batch. An empty list commits without changing anything.
                    insertionAdapter.insert(options);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }

                return result;
            }
        }, completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                // The shared statement is taken before the transaction and returned in the finally
                // block after the transaction ends, whether or not the delete succeeded.
                SupportSQLiteStatement _stmt = deleteStatement.acquire();
                database.beginTransaction();

                Unit result;
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(_stmt);
                }

                return result;
            }
        }, completion);
    }

    @Override
    public Object findByName(final String culture, Continuation<? super List<OptionSummary>> completion) {
        String _sql = "SELECT * FROM modifier_group where culture =?";
        int _argCount = 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null culture binds SQL NULL, which the = comparison never matches, so the result is an
        // empty list.
        if (culture == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, culture);
        }

        return CoroutinesRoom.execute(this.database, false, new Callable<List<OptionSummary>>() {
            public List<OptionSummary> call() {
                Cursor _cursor = DBUtil.query(database, statement, false);

                List resultList;
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfdisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
                    int _cursorIndexOfinvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "invisible");
                    // The list is presized to the row count because each row yields exactly one
                    // OptionSummary.
                    List<OptionSummary> _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        String _tmpItemId = _cursor.getString(_cursorIndexOfId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfdisplayName);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfCulture);
                        Integer _tmp;
                        // The column is checked with isNull first because getInt cannot report
                        // NULL. A NULL comes back as null, 0 as false and any other value as true.
                        if (_cursor.isNull(_cursorIndexOfinvisible)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfinvisible);
                        }

                        Boolean _tmpAvailable;
                        if (_tmp == null) {
                            _tmpAvailable = null;
                        } else {
                            _tmpAvailable = _tmp == 0 ?  false: true;
                        }

                        _result.add(new OptionSummary(_tmpItemId, _tmpTitle, _tmpDescription, _tmpAvailable));
                    }

                    resultList = _result;
                } finally {
                    // The cursor and the query are both freed in finally, so a failure while
                    // mapping rows still returns the pooled query.
                    _cursor.close();
                    statement.release();
                }

                return resultList;
            }
        }, completion);
    }

    public Object insert(OptionSummary item, Continuation completion) {
        throw new AbstractMethodError();
    }
}
