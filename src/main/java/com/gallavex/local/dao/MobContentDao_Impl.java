/*
 * Keeps rows of the `mob_content` table through Room. insertAll adds or replaces a batch,
 * deleteAll empties the table, and getMobileContentsByLocale returns every row with a given
 * setUpId. The insertion adapter and the shared delete statement are created once in the
 * constructor and reused on each call. Writes run inside an explicit transaction and pass true to
 * CoroutinesRoom.execute. The read runs without a transaction and maps each row, field by field,
 * into a MobileContentEntity.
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

import app.catalog.MobileContentEntity;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public final class MobContentDao_Impl extends AcceptedPaymentDao {
    // The database that every statement and transaction in this class uses.
    private final RoomDatabase database;
    // Adapter holding the ten-column INSERT OR REPLACE statement; insertAll sends the whole list
    // through it.
    private final EntityInsertionAdapter mobContentInsertionAdapter;

    // Holds DELETE FROM mob_content; deleteAll acquires it before each use and releases it
    // afterwards.
    private final SharedSQLiteStatement deleteAllStatement;

    // No SQL is executed here; the adapter and the statement only hold their query text until a
    // method uses them.
    public MobContentDao_Impl(RoomDatabase database) {
        this.database = database;
        this.mobContentInsertionAdapter = new EntityInsertionAdapter<MobileContentEntity>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes on a unique or primary key replaces
                // the stored one in full. There are ten columns and ten placeholders, and bind sets
                // positions 1 to 10 in the column order listed here.
                return "INSERT OR REPLACE INTO `mob_content`(`endX`,`endY`,`id`,`startX`,`startY`,`setUpId`,`startXForPostLogin`,`startYForPostLogin`,`endXForPostLogin`,`endYForPostLogin`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Every field is an Integer. A null goes through bindNull, so only non-null values reach bindLong.
            // Position k fills the k-th column listed in createQuery().
            @Override
            public void bind(SupportSQLiteStatement stmt, MobileContentEntity value) {
                // Position 1 is `endX`, which getMobileContentsByLocale reads back as the first
                // MobileContentEntity constructor argument.
                if (value.getEndX() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEndX());
                }

                if (value.getEndY() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getEndY());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getId());
                }
                if (value.getStartX() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getStartX());
                }
                if (value.getStartY() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getStartY());
                }
                if (value.getSetUpId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSetUpId());
                }

                if (value.getStartXForPostLogin() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getStartXForPostLogin());
                }

                if (value.getStartYForPostLogin() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getStartYForPostLogin());
                }

                if (value.getEndXForPostLogin() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getEndXForPostLogin());
                }

                if (value.getEndYForPostLogin() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getEndYForPostLogin());
                }
            }
        };
        // The statement has no placeholders, so nothing is bound before it executes.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM mob_content";
            }
        };
    }

    // All entities go through insert inside one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. setTransactionSuccessful() is reached only if every row
    // was handled, and endTransaction() runs in the finally block either way.
    @Override
    public Object insertAll(final List<? extends MobileContentEntity> entities, kotlin.coroutines.Continuation<? super Unit> complete) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The whole list goes through one adapter call. If a row throws,
                    // endTransaction without success rolls back the rows already written in this
                    // batch. An empty list writes nothing, but the transaction still opens and
                    // commits.
                    mobContentInsertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, complete);
    }

    // Always throws; this DAO has no implementation for it.
    public Object insert(MobileContentEntity entity, kotlin.coroutines.Continuation complete) {
        // A single row can be stored through insertAll with a one-element list; this method fails
        // before any database work.
        throw new AbstractMethodError();
    }

    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Unit> complete) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before beginTransaction() and handed back through release in the finally
                // block, after endTransaction(). It is returned even when executeUpdateDelete() throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes every row in the table, regardless of setUpId.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, complete);
    }

    @Override
    public Object getMobileContentsByLocale(Integer id, kotlin.coroutines.Continuation<? super List<MobileContentEntity>> complete) {
        // `setUpId =?` never matches when id is null, because NULL compared with = is never true
        // in SQL, so a null id gives an empty list.
        final String _sql = "SELECT * FROM mob_content where setUpId =?";
        // Prepared and bound on the calling thread; the Callable releases it in its finally block
        // once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // Unlike the writes, this read passes false to CoroutinesRoom.execute and does not call beginTransaction(), setTransactionSuccessful() or endTransaction().
        return CoroutinesRoom.execute(database, false, new Callable<List<MobileContentEntity>>() {
            @Override
            public List<MobileContentEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Indexes are found by name, so the table's column order does not matter, but
                    // a missing column throws before any row is read.
                    final int _cursorIndexOfEndX = CursorUtil.getColumnIndexOrThrow(_cursor, "endX");
                    final int _cursorIndexOfEndY = CursorUtil.getColumnIndexOrThrow(_cursor, "endY");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartX = CursorUtil.getColumnIndexOrThrow(_cursor, "startX");
                    final int _cursorIndexOfStartY = CursorUtil.getColumnIndexOrThrow(_cursor, "startY");
                    final int _cursorIndexOfSetUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "setUpId");
                    final int _cursorIndexOfStartXForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "startXForPostLogin");
                    final int _cursorIndexOfStartYForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "startYForPostLogin");
                    final int _cursorIndexOfEndXForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "endXForPostLogin");
                    final int _cursorIndexOfEndYForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "endYForPostLogin");
                    // Sized from the cursor's row count; when nothing matches, the returned list
                    // is empty, never null.
                    final List<MobileContentEntity> _result = new ArrayList<MobileContentEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MobileContentEntity _item;
                        final Integer _tmpEndX;
                        // Each Integer field checks isNull first, so a NULL column stays null in
                        // the entity.
                        if (_cursor.isNull(_cursorIndexOfEndX)) {
                            _tmpEndX = null;
                        } else {
                            _tmpEndX = _cursor.getInt(_cursorIndexOfEndX);
                        }
                        final Integer _tmpEndY;
                        if (_cursor.isNull(_cursorIndexOfEndY)) {
                            _tmpEndY = null;
                        } else {
                            _tmpEndY = _cursor.getInt(_cursorIndexOfEndY);
                        }
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Integer _tmpStartX;
                        if (_cursor.isNull(_cursorIndexOfStartX)) {
                            _tmpStartX = null;
                        } else {
                            _tmpStartX = _cursor.getInt(_cursorIndexOfStartX);
                        }
                        final Integer _tmpStartY;
                        if (_cursor.isNull(_cursorIndexOfStartY)) {
                            _tmpStartY = null;
                        } else {
                            _tmpStartY = _cursor.getInt(_cursorIndexOfStartY);
                        }
                        final Integer _tmpSetUpId;
                        if (_cursor.isNull(_cursorIndexOfSetUpId)) {
                            _tmpSetUpId = null;
                        } else {
                            _tmpSetUpId = _cursor.getInt(_cursorIndexOfSetUpId);
                        }
                        final Integer _tmpStartXForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfStartXForPostLogin)) {
                            _tmpStartXForPostLogin = null;
                        } else {
                            _tmpStartXForPostLogin = _cursor.getInt(_cursorIndexOfStartXForPostLogin);
                        }
                        final Integer _tmpStartYForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfStartYForPostLogin)) {
                            _tmpStartYForPostLogin = null;
                        } else {
                            _tmpStartYForPostLogin = _cursor.getInt(_cursorIndexOfStartYForPostLogin);
                        }
                        final Integer _tmpEndXForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfEndXForPostLogin)) {
                            _tmpEndXForPostLogin = null;
                        } else {
                            _tmpEndXForPostLogin = _cursor.getInt(_cursorIndexOfEndXForPostLogin);
                        }
                        final Integer _tmpEndYForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfEndYForPostLogin)) {
                            _tmpEndYForPostLogin = null;
                        } else {
                            _tmpEndYForPostLogin = _cursor.getInt(_cursorIndexOfEndYForPostLogin);
                        }
                        // Constructor arguments follow the same ten-column order as the INSERT
                        // statement, so the value bound at position k is read back as argument k.
                        _item = new MobileContentEntity(_tmpEndX,_tmpEndY,_tmpId,_tmpStartX,_tmpStartY,_tmpSetUpId,_tmpStartXForPostLogin,_tmpStartYForPostLogin,_tmpEndXForPostLogin,_tmpEndYForPostLogin);
                        _result.add(_item);
                    }
                    // Rows appear in the order the cursor returns them, since the query has no
                    // ORDER BY.
                    return _result;
                } finally {
                    // The cursor is closed and the statement released even when building an entity
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, complete);
    }
}
