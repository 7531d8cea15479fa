/*
 * Stores OptionChoice rows in default_option and reads them back as ModifierSelection objects,
 * each carrying the menu_option rows its optionId names. Every write and read is a suspending call
 * through CoroutinesRoom.execute, run inside an explicit transaction on the RoomDatabase given to
 * the constructor. The insert adapter and the shared delete statement are built once and reused by
 * each call. getFor hands each row's optionId to loadOptions, which queries menu_option on the
 * same connection and builds ModifierGroup values through readOption, readInt and readFlag.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.product.modifiers.ModifierGroup;
import java.util.ArrayList;
import app.product.modifiers.ModifierSelection;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.OptionChoice;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to default_option. OptionChoice fields fill the columns by position: title goes to
 * optionId, available to isDefaultChangeable and description to modifierGroupItemId.
 */
public final class DefaultOptionDaoImpl extends CategoryItemDao {
    /**
     * All three are set once in the constructor; the adapter and the delete statement compile
     * their SQL against this database and every call reuses them.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<OptionChoice> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public DefaultOptionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OptionChoice>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE handles a row that breaks a unique or primary key constraint by
                // deleting the clashing row and inserting this one, instead of aborting the
                // insert.
                return "INSERT OR REPLACE INTO `default_option`(`id`,`optionId`,`isDefaultChangeable`,`modifierGroupItemId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OptionChoice value) {
                // id has no null branch, so every item must carry a non-null id; the other three
                // columns bind NULL when their getter returns null.
                statement.bindString(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getAvailable() == null) {
                    statement.bindNull(3);
                } else {
                    // The flag is stored as an integer: true becomes 1, false 0 and null stays
                    // NULL, which readFlag maps back the same way.
                    statement.bindLong(3, value.getAvailable() ? 1 : 0);
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM default_option";
            }
        };
    }

    @Override
    public Object insert(final OptionChoice item, Continuation<? super Unit> continuation) {
        // The true argument marks the block as a transaction call for Room's coroutine support;
        // the callable still opens its own transaction so the insert commits or rolls back as a
        // unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(item);
                    // Marked successful only after the insert returns; if it throws,
                    // endTransaction in finally rolls the write back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends OptionChoice> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list goes in one transaction: if one row fails, none is kept, and
                    // an empty list commits without writing.
                    insertionAdapter.insert(items);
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
                // Acquired before the transaction and released in finally after it ends, so the
                // shared statement goes back even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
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
        }, continuation);
    }

    /**
     * The default options of one modifier group item, each with the menu option its optionId
     * names (an empty list when there is none).
     */
    @Override
    public Object getFor(final String id, Continuation<? super List<ModifierSelection>> continuation) {
        // The query is taken from Room's pool and bound on the caller's thread before the block
        // runs. A null id binds NULL, and modifierGroupItemId = NULL is never true in SQL, so that
        // call returns an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM default_option WHERE modifierGroupItemId = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return CoroutinesRoom.execute(database, true, new Callable<List<ModifierSelection>>() {
            @Override
            public List<ModifierSelection> call() {
                // The rows and their options are read in one transaction, so both see the same data.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false);
                    try {
                        // Indexes are looked up once before the loop and reused for every row; a
                        // missing column throws here.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
                        final int _cursorIndexOfIsDefaultChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChangeable");
                        final int _cursorIndexOfModifierGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierGroupItemId");
                        final List<ModifierSelection> _result = new ArrayList<ModifierSelection>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // Read once and used twice: as the second constructor argument and as
                            // the key loadOptions queries by.
                            final String _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                            final ModifierSelection _item = new ModifierSelection();
                            _item.setPrimaryOption(new OptionChoice(_cursor.getString(_cursorIndexOfId), _tmpOptionId,
                                    readFlag(_cursor, _cursorIndexOfIsDefaultChangeable),
                                    _cursor.getString(_cursorIndexOfModifierGroupItemId)));
                            // Each result row costs one more menu_option query, run on the same
                            // connection inside the open transaction.
                            _item.setItems(loadOptions(_tmpOptionId));
                            _result.add(_item);
                        }
                        // Reached only after every row and its options are read; an exception
                        // skips it, and the finally blocks end the transaction without success.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Runs on every exit; once released, the bound query is back in Room's
                        // pool and must not be used again.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // The menu_option rows whose id is optionId: none for a null id.
    private List<ModifierGroup> loadOptions(String optionId) {
        final List<ModifierGroup> _result = new ArrayList<ModifierGroup>();
        // Checked before a query is acquired, so a null optionId costs no database access.
        if (optionId == null) {
            return _result;
        }
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM menu_option WHERE id = ?", 1);
        _stmt.bindString(1, optionId);
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            while (_cursor.moveToNext()) {
                _result.add(readOption(_cursor));
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
        return _result;
    }

    /**
     * Reads the menu_option row under the cursor. The columns fill ModifierGroup by position, as
     * in the menu option DAO: culture goes to name and displayName to code.
     */
    private static ModifierGroup readOption(Cursor _cursor) {
        // Column indexes are looked up again on every call, once for each row loadOptions reads.
        final int _imageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
        return new ModifierGroup(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                readInt(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "culture")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "displayName")),
                readFlag(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "packagedItem")),
                readFlag(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "addToBasePrice")),
                readFlag(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "addDistinctItem")),
                readInt(_cursor, _imageId));
    }

    /**
     * NULL gives null, so an empty sortOrder or imageId stays null instead of being read as a
     * number.
     */
    private static Integer readInt(Cursor _cursor, int index) {
        return _cursor.isNull(index) ? null : _cursor.getInt(index);
    }

    // NULL stays null, 0 is false and any other value is true.
    private static Boolean readFlag(Cursor _cursor, int index) {
        // For example, a stored 2 reads as true and a stored 0 as false.
        return _cursor.isNull(index) ? null : _cursor.getInt(index) != 0;
    }
}
