/*
 * Stores links between modifier group items and menu options in modifier_group_item_option_join,
 * and reads, for one item, the linked menu_option rows together with their image rows. Writes go
 * through one insertion adapter and one shared DELETE statement built in the constructor, each run
 * as a suspending Room call inside its own transaction. getFor joins menu_option to the link table
 * and turns each row into a ModifierGroup via readOption. It passes the row's imageId to
 * loadImages, which queries the image table on the same connection within the same transaction.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.catalog.MenuItem2;
import app.product.modifiers.ModifierGroup;
import java.util.ArrayList;
import app.product.modifiers.ItemWithChildren;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.ModifierGroupOption;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to modifier_group_item_option_join, which links modifier group items to menu
 * options.
 */
public final class ModifierGroupItemOptionJoinDaoImpl extends AllergenDao {
    /**
     * Set once in the constructor; both helpers are tied to this database and reused by every
     * call.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ModifierGroupOption> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ModifierGroupItemOptionJoinDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ModifierGroupOption>(database) {
            @Override
            public String createQuery() {
                // Only the two link columns are written; OR REPLACE makes a pair that breaks a
                // unique or primary key constraint replace the stored row instead of aborting.
                return "INSERT OR REPLACE INTO `modifier_group_item_option_join`(`modifier_group_item_id`,`option_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ModifierGroupOption value) {
                // Neither column has a null branch, so each link needs a non-null group id and
                // option id; getModifierGroupId fills modifier_group_item_id.
                statement.bindString(1, value.getModifierGroupId());
                statement.bindString(2, value.getOptionId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every link but leaves the menu_option rows they pointed to.
                return "DELETE FROM modifier_group_item_option_join";
            }
        };
    }

    @Override
    public Object insert(final ModifierGroupOption item, Continuation<? super Unit> continuation) {
        // The explicit transaction commits the single link, or rolls it back through finally if
        // the insert throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends ModifierGroupOption> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list shares one transaction, so a failure on any link keeps none
                    // of them.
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
                // shared statement is returned even on failure.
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
     * The menu options joined to one modifier group item, each with the image its imageId names
     * (an empty list when it has none).
     */
    @Override
    public Object getFor(final String id, Continuation<? super List<ItemWithChildren>> continuation) {
        // SELECT * yields menu_option's columns followed by the link table's; neither link column
        // the insert names is called id, so readOption's id lookup finds menu_option.id. A null id
        // binds NULL, which matches no row, giving an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM menu_option INNER JOIN modifier_group_item_option_join ON menu_option.id = modifier_group_item_option_join.option_id WHERE modifier_group_item_option_join.modifier_group_item_id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return CoroutinesRoom.execute(database, true, new Callable<List<ItemWithChildren>>() {
            @Override
            public List<ItemWithChildren> call() {
                // The rows and their images are read in one transaction, so both see the same data.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false);
                    try {
                        // Sized from the row count, since each joined row yields exactly one
                        // ItemWithChildren.
                        final List<ItemWithChildren> _result = new ArrayList<ItemWithChildren>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ItemWithChildren _item = new ItemWithChildren();
                            _item.setItem(readOption(_cursor));
                            // readInt keeps a NULL imageId as null, and loadImages then returns an
                            // empty list without querying; a row with imageId 7 triggers one image
                            // query for id 7.
                            _item.setChildren(loadImages(readInt(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "imageId"))));
                            _result.add(_item);
                        }
                        // Reached only after every row and its images are read; any exception ends
                        // the transaction without success.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Runs on every exit; the released query goes back to Room's pool and must
                        // not be reused.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // The image rows whose id is imageId: none for a null id.
    private List<MenuItem2> loadImages(Integer imageId) {
        final List<MenuItem2> _result = new ArrayList<MenuItem2>();
        if (imageId == null) {
            return _result;
        }
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM image WHERE id = ?", 1);
        // bindLong unboxes the Integer, which the null check above allows.
        _stmt.bindLong(1, imageId);
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // Only the ratio index is looked up before the loop; the other indexes are looked up
            // again for each image row.
            final int _ratio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            while (_cursor.moveToNext()) {
                // Each image row becomes a MenuItem2 built from its columns in order; ratio keeps
                // NULL as null through isNull, while downloaded has no null branch and is true for
                // any non-zero value.
                _result.add(new MenuItem2(readInt(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ext")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hash")),
                        _cursor.isNull(_ratio) ? null : _cursor.getFloat(_ratio),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded")) != 0,
                        readInt(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "priority")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt"))));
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
        // Every column index is looked up on each call, so this works on the joined cursor without
        // any index computed in advance.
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
     * NULL gives null, so a missing imageId or sortOrder stays null instead of being read as a
     * number.
     */
    private static Integer readInt(Cursor _cursor, int index) {
        return _cursor.isNull(index) ? null : _cursor.getInt(index);
    }

    // NULL stays null, 0 is false and any other value is true.
    private static Boolean readFlag(Cursor _cursor, int index) {
        // For example, a stored 1 reads as true, 0 as false and NULL as null.
        return _cursor.isNull(index) ? null : _cursor.getInt(index) != 0;
    }
}
