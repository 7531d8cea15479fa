/*
 * Stores and reads `menu_option` rows and attaches to each row the image rows it references
 * through its `imageId` column. `insertAll` and `deleteAll` each run one write inside a
 * transaction through `CoroutinesRoom.execute` and finish through the Kotlin continuation.
 * `findByName` selects the rows for one culture and makes two passes over the cursor: the first
 * collects distinct `imageId` keys, then `loadImages` fills one list per key, and the second
 * builds an `ItemWithChildren` per row. The insert adapter and delete statement are built once in
 * the constructor and reused by every call.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;

import app.catalog.MenuItem2;
import app.product.modifiers.ItemWithChildren;
import app.product.modifiers.ModifierGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the suspend-style methods of `IngredientDao`: each override takes a `Continuation`
 * and returns whatever `CoroutinesRoom.execute` returns, so callers reach the result through the
 * coroutine and not the return value.
 */
public final class MenuOptionDao extends IngredientDao {
    /**
     * The one database that every statement, query and transaction in this class is bound to.
     */
    private final androidx.room.RoomDatabase database;

    /**
     * Writes with INSERT OR REPLACE, so a new row that conflicts on a unique key replaces the
     * stored row instead of failing the batch.
     */
    private final androidx.room.EntityInsertionAdapter<ModifierGroup> insertAdapter;

    /**
     * Compiled once and shared; each use must pair `acquire` with `release`, as `deleteAll` does.
     */
    private final androidx.room.SharedSQLiteStatement deleteStatement;

    public MenuOptionDao(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<ModifierGroup>(database) {
            @Override
            public String createQuery() {
                // The eight placeholders are filled by position in `bind`, so this column list and
                // the bind indexes must change together.
                return "INSERT OR REPLACE INTO `menu_option`(`id`,`sortOrder`,`culture`,`displayName`,`packagedItem`,`addToBasePrice`,`addDistinctItem`,`imageId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ModifierGroup value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getSortOrder() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getSortOrder());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCode());
                }
                // Booleans are stored as 1 or 0, and a null Boolean stays NULL rather than
                // becoming false. For example, `getVisible()` returning true binds 1 at position
                // 5.
                final Integer _tmp;
                if (value.getVisible() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getVisible() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                final Integer _tmp_1;
                if (value.getRequired() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getRequired() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getMultiple() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getMultiple() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
                if (value.getLimit() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getLimit());
                }
            }
        };
        this.deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row in the table, whatever its culture.
                final String _query = "DELETE FROM menu_option";
                return _query;
            }
        };
    }

    @Override
    public Object insertAll(final List<? extends ModifierGroup> items,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // The `true` argument asks `CoroutinesRoom` to run the callable as a transactional call.
        // The explicit begin/end below also wraps the whole batch.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // One transaction covers the whole list. If any insert throws, `endTransaction`
                // runs in `finally` without `setTransactionSuccessful` having been reached, so
                // none of the batch is kept.
                database.beginTransaction();
                try {
                    // An empty list inserts nothing and commits an empty transaction.
                    insertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // The statement is acquired before the transaction opens. It is released in
                // `finally`, after `endTransaction`, so it goes back to the shared pool even when
                // the delete throws.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object findByName(final String culture,
            final kotlin.coroutines.Continuation<? super List<ItemWithChildren>> $completion) {
        // Built and bound on the calling thread before `execute`, and released in the inner
        // `finally` once the cursor is closed. A null culture binds NULL, and `culture = NULL`
        // matches no row in SQL, so the result is then an empty list.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM menu_option where culture =?", 1);
        int _argIndex = 1;
        if (culture == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, culture);
        }
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List<ItemWithChildren>>() {
            @Override
            public List<ItemWithChildren> call() {
                // Wrapping both the main query and the image lookup in one transaction makes them
                // read the same database state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true);
                    try {
                        // `getColumnIndexOrThrow` throws if the table lacks a column, so a schema
                        // without one of these eight columns fails here before any row is read.
                        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                        final int _cursorIndexOfCulture = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
                        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                        final int _cursorIndexOfPackaged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packagedItem");
                        final int _cursorIndexOfAddToBasePrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addToBasePrice");
                        final int _cursorIndexOfAddDistinctItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addDistinctItem");
                        final int _cursorIndexOfImageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                        // Maps each distinct `imageId` to the list that `loadImages` will fill.
                        // Keys are long, so an INTEGER id is widened.
                        final androidx.collection.LongSparseArray<ArrayList<MenuItem2>> _collectionImageId = new androidx.collection.LongSparseArray<ArrayList<MenuItem2>>();
                        // First pass: only registers keys. A row with NULL `imageId` adds nothing,
                        // and repeated ids reuse the existing entry.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfImageId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                                ArrayList<MenuItem2> _tmpRelation = _collectionImageId.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<MenuItem2>();
                                    _collectionImageId.put(_tmpKey, _tmpRelation);
                                }
                            }
                        }
                        // Rewinds to before the first row so the second `moveToNext` loop sees
                        // every row again from the start.
                        _cursor.moveToPosition(-1);
                        // The lists must be filled before the second pass, because that pass hands
                        // these same list objects to the results.
                        loadImages(_collectionImageId);
                        final List<ItemWithChildren> _result = new ArrayList<ItemWithChildren>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ModifierGroup _tmpItem;
                            // A `ModifierGroup` is built unless all eight columns are NULL. In
                            // that case the item is null, but an `ItemWithChildren` is still added
                            // for the row.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCulture) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPackaged) && _cursor.isNull(_cursorIndexOfAddToBasePrice) && _cursor.isNull(_cursorIndexOfAddDistinctItem) && _cursor.isNull(_cursorIndexOfImageId))) {
                                final String _tmpId;
                                // Columns are read back into the constructor in the same
                                // positional order used for writing: id, sortOrder, culture,
                                // displayName, packagedItem, addToBasePrice, addDistinctItem,
                                // imageId.
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final Integer _tmpSortOrder;
                                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                                    _tmpSortOrder = null;
                                } else {
                                    _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                                }
                                final String _tmpCulture;
                                _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                final Boolean _tmpPackaged;
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfPackaged)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfPackaged);
                                }
                                if (_tmp == null) {
                                    _tmpPackaged = null;
                                } else {
                                    // Any nonzero value reads as true: 1 gives true, 0 gives
                                    // false, and NULL stays null.
                                    _tmpPackaged = _tmp != 0;
                                }
                                final Boolean _tmpAddToBasePrice;
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfAddToBasePrice)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfAddToBasePrice);
                                }
                                if (_tmp_1 == null) {
                                    _tmpAddToBasePrice = null;
                                } else {
                                    _tmpAddToBasePrice = _tmp_1 != 0;
                                }
                                final Boolean _tmpAddDistinctItem;
                                final Integer _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfAddDistinctItem)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfAddDistinctItem);
                                }
                                if (_tmp_2 == null) {
                                    _tmpAddDistinctItem = null;
                                } else {
                                    _tmpAddDistinctItem = _tmp_2 != 0;
                                }
                                final Integer _tmpImageId;
                                if (_cursor.isNull(_cursorIndexOfImageId)) {
                                    _tmpImageId = null;
                                } else {
                                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                                }
                                _tmpItem = new ModifierGroup(_tmpId,_tmpSortOrder,_tmpCulture,_tmpName,_tmpPackaged,_tmpAddToBasePrice,_tmpAddDistinctItem,_tmpImageId);
                            } else {
                                _tmpItem = null;
                            }
                            // Rows whose `imageId` is NULL get a fresh empty list. Rows that share
                            // an `imageId` receive the same `ArrayList` instance, so changing one
                            // row's children changes the other's.
                            ArrayList<MenuItem2> _tmpRelation_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfImageId)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfImageId);
                                _tmpRelation_1 = _collectionImageId.get(_tmpKey_1);
                            }
                            if (_tmpRelation_1 == null) {
                                _tmpRelation_1 = new ArrayList<MenuItem2>();
                            }
                            final ItemWithChildren _item = new ItemWithChildren();
                            _item.setItem(_tmpItem);
                            _item.setChildren(_tmpRelation_1);
                            _result.add(_item);
                        }
                        // Commits the read transaction only after every row is built. An exception
                        // skips this, and the outer `finally` ends the transaction.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Fills, in place, each list in the map with one `MenuItem2` per `image` row whose `id` equals
     * the key. It returns nothing; callers see the results through the list objects they already
     * hold.
     */
    private void loadImages(final androidx.collection.LongSparseArray<ArrayList<MenuItem2>> _map) {
        // An empty map issues no query, so no `IN ()` clause with zero placeholders is ever built.
        if (_map.isEmpty()) {
            return;
        }
        // Split large key sets into chunks of 999 and load each chunk recursively
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<ArrayList<MenuItem2>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<MenuItem2>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                // The inner map holds the caller's own `ArrayList` values, so the recursive call
                // fills the lists the caller will read.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Example: 2500 keys produce recursive calls of 999, 999 and then, through the
                // leftover check below, 502 keys.
                if (_tmpIndex == 999) {
                    loadImages(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<MenuItem2>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk. If the size is an exact multiple of 999, `_tmpIndex`
            // is 0 here and nothing more runs.
            if (_tmpIndex > 0) {
                loadImages(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Appends one `?` per key, so the placeholder count equals `_inputSize` and keys are bound
        // in `keyAt` order starting at index 1.
        _stringBuilder.append("SELECT `id`,`name`,`url`,`ext`,`absolutePath`,`hash`,`ratio`,`downloaded`,`priority`,`updatedAt` FROM `image` WHERE `id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            // Returns without filling anything if the result has no `id` column. The lists stay
            // empty rather than raising an error.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfExt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final int _cursorIndexOfAbsolutePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
            final int _cursorIndexOfHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfRatio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            final int _cursorIndexOfDownloaded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
            final int _cursorIndexOfPriority = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // A row whose id is not a key in this map is skipped.
                    final ArrayList<MenuItem2> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpExt;
                        _tmpExt = _cursor.getString(_cursorIndexOfExt);
                        final String _tmpAbsolutePath;
                        _tmpAbsolutePath = _cursor.getString(_cursorIndexOfAbsolutePath);
                        final String _tmpHash;
                        _tmpHash = _cursor.getString(_cursorIndexOfHash);
                        final Float _tmpRatio;
                        if (_cursor.isNull(_cursorIndexOfRatio)) {
                            _tmpRatio = null;
                        } else {
                            _tmpRatio = _cursor.getFloat(_cursorIndexOfRatio);
                        }
                        final boolean _tmpDownloaded;
                        final int _tmp;
                        // `downloaded` is read as a primitive and converted by nonzero test, so
                        // this field is never null in `MenuItem2`, unlike `ratio` and `priority`.
                        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                        _tmpDownloaded = _tmp != 0;
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        // The id is null-checked again here, although rows with a NULL key were
                        // already skipped above.
                        _tmpRelation.add(new MenuItem2(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId), _tmpName,_tmpUrl,_tmpExt,_tmpAbsolutePath,_tmpHash,_tmpRatio,_tmpDownloaded,_tmpPriority,_tmpUpdatedAt));
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    public Object insert(ModifierGroup item, kotlin.coroutines.Continuation $completion) {
        throw new AbstractMethodError();
    }
}
