/*
 * Stores and reads `menu_category` rows through Room for suspend callers. `insertAll` and
 * `deleteAll` each run one prepared write inside a transaction. `findByName` runs a
 * culture-filtered select and gives each row two lists: image rows whose id equals the row's
 * `imageId`, and category rows whose id equals the row's `parentCategoryId`. The read makes two
 * passes over one cursor. The first pass gathers the distinct relation keys into maps, the two
 * loaders fill each key's list with batched IN queries, and the second pass builds
 * `ProductOptions` objects that point at those filled lists.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.catalog.MenuItem2;
import app.product.modifiers.ModifierOption;
import app.product.modifiers.ProductOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements `CategoryDao`'s suspend operations on the `RoomDatabase` given to the constructor.
 * The insert adapter and delete statement are built once per instance and reused on every call.
 */
public final class MenuCategoryDaoImpl extends CategoryDao {
    private final RoomDatabase database;

    /**
     * Binds a `ModifierOption` to a seven-column INSERT OR REPLACE, so a row whose primary key
     * already exists is overwritten rather than causing a constraint failure.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Wraps the unconditional delete. Room hands out its compiled statement through `acquire` and
     * expects `release` after each use.
     */
    private final SharedSQLiteStatement deleteStatement;

    public MenuCategoryDaoImpl(RoomDatabase database) {
       this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ModifierOption>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `menu_category`(`id`,`sortOrder`,`publishDate`,`displayName`,`culture`,`imageId`,`parentCategoryId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ModifierOption value) {
                // Each getter is bound by position into the column list above, so the nth getter
                // fills the nth placeholder. A null value becomes SQL NULL instead of being
                // unboxed, which would throw.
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
                if (value.getShortName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getShortName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getImageUrl());
                }
                if (value.getMaxQuantity() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getMaxQuantity());
                }
                if (value.getCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCode());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM menu_category";
                return query;
            }
        };
    }

    @Override
    public Object insertAll(final List<? extends ModifierOption> values,
            final Continuation<? super Unit> continuation) {
        // Passing true runs the callable in a transaction context on Room's executor. The returned
        // Object follows the Kotlin suspend convention: either the result itself or the suspension
        // marker.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction makes the whole list all-or-nothing. If any insert
                // throws, `endTransaction` runs without `setTransactionSuccessful`, and every row
                // from this call is rolled back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(values);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in the finally
                // block after the transaction ends. This returns the shared compiled statement
                // even when the delete throws.
                final SupportSQLiteStatement stmt = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findByName(final String name,
            final Continuation<? super List<ProductOptions>> continuation) {
        // The single argument filters on the culture column. A null argument binds SQL NULL, and
        // `culture = NULL` is never true, so that call returns an empty list.
        final String _sql = "SELECT * FROM menu_category where culture =?";
        // The query is bound on the calling thread but released only in the callable's inner
        // finally block, after its cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return CoroutinesRoom.execute(database, true, new Callable<List<ProductOptions>>() {
            @Override
            public List<ProductOptions> call() {
                // The read runs in one transaction so the main select and the relation queries
                // issued by `loadImages` and `loadMenuCategories` all see the same database state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                        final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
                        final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                        final int _cursorIndexOfParentCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCategoryId");
                        // In the first pass, `imageId` values key a `LongSparseArray` and
                        // `parentCategoryId` strings key an `ArrayMap`, each mapped to an empty
                        // list. A repeated key keeps its first list, so rows sharing a key later
                        // share one list instance.
                        final LongSparseArray<ArrayList<MenuItem2>> _collectionImage = new LongSparseArray<>();
                        final ArrayMap<String, ArrayList<ModifierOption>> _collectionMenuCategories = new ArrayMap<>();
                        while(_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfImageId)) {
                                final long _key = _cursor.getLong(_cursorIndexOfImageId);
                                if (_collectionImage.get(_key) == null) {
                                    _collectionImage.put(_key, new ArrayList<MenuItem2>());
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfParentCategoryId)) {
                                final String _key_1 = _cursor.getString(_cursorIndexOfParentCategoryId);
                                if (_collectionMenuCategories.get(_key_1) == null) {
                                    _collectionMenuCategories.put(_key_1, new ArrayList<ModifierOption>());
                                }
                            }
                        }
                        // Rewinds to before the first row so the second loop starts again at row
                        // 0. Without this, `moveToNext` would return false at once and the result
                        // would be empty.
                        _cursor.moveToPosition(-1);
                        // Both loaders fill the lists in place, so they must run before the second
                        // pass reads those lists back out of the maps.
                        loadImages(_collectionImage);
                        loadMenuCategories(_collectionMenuCategories);
                        final ArrayList<ProductOptions> _result = new ArrayList<ProductOptions>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final ProductOptions _item;
                            final ModifierOption _tmpModifierOption;
                            // A `ModifierOption` is built unless all seven columns are null. In
                            // that case the selected option is null, but the item is still added
                            // with its two lists.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfCulture) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfParentCategoryId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final Integer _tmpSortOrder;
                                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                                    _tmpSortOrder = null;
                                } else {
                                    _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                                }
                                final String _tmpPublishDate;
                                _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
                                final String _tmpDisplayName;
                                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                                final String _tmpCulture;
                                _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                                final Integer _tmpImageId;
                                if (_cursor.isNull(_cursorIndexOfImageId)) {
                                    _tmpImageId = null;
                                } else {
                                    _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                                }
                                final String _tmpParentCategoryId;
                                _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
                                _tmpModifierOption = new ModifierOption(_tmpId,_tmpSortOrder,_tmpPublishDate,_tmpDisplayName,_tmpCulture,_tmpImageId,_tmpParentCategoryId);
                            } else {
                                _tmpModifierOption = null;
                            }
                            // A row with a null `imageId` gets a fresh empty list, so
                            // `setOptionItems` never receives null. The child category list below
                            // follows the same rule for a null `parentCategoryId`.
                            ArrayList<MenuItem2> _tmpImageCollection;
                            if (!_cursor.isNull(_cursorIndexOfImageId)) {
                                final long _key_2;
                                _key_2 = _cursor.getLong(_cursorIndexOfImageId);
                                _tmpImageCollection = _collectionImage.get(_key_2);
                            } else {
                                _tmpImageCollection = null;
                            }
                            if (_tmpImageCollection == null) {
                                _tmpImageCollection = new ArrayList<MenuItem2>();
                            }
                            ArrayList<ModifierOption> _tmpChildCategoryCollection;
                            if (!_cursor.isNull(_cursorIndexOfParentCategoryId)) {
                                final String _key_3;
                                _key_3 = _cursor.getString(_cursorIndexOfParentCategoryId);
                                _tmpChildCategoryCollection = _collectionMenuCategories.get(_key_3);
                            } else {
                                _tmpChildCategoryCollection = null;
                            }
                            if (_tmpChildCategoryCollection == null) {
                                _tmpChildCategoryCollection = new ArrayList<ModifierOption>();
                            }
                            _item = new ProductOptions();
                            _item.setSelectedOption(_tmpModifierOption);
                            _item.setOptionItems(_tmpImageCollection);
                            _item.setOptions(_tmpChildCategoryCollection);
                            _result.add(_item);
                        }
                        // Success is marked only after every row is built, so an exception from a
                        // loader or a constructor ends the transaction unsuccessfully and nothing
                        // is returned.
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
        }, continuation);
    }

    /**
     * Adds to each list in the map the image rows whose id equals that list's key. A key with no
     * matching image row keeps an empty list, and an empty map returns without querying.
     */
    private void loadImages(final LongSparseArray<ArrayList<MenuItem2>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Load in batches to stay within SQLite's bind parameter limit.
        if (map.size() > 999) {
            final LongSparseArray<ArrayList<MenuItem2>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadImages(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadImages(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`url`,`ext`,`absolutePath`,`hash`,`ratio`,`downloaded`,`priority`,`updatedAt` FROM `image` WHERE `id` IN (");
        final int _inputSize = map.size();
        // Adds one placeholder per key; for example, three keys give `IN (?,?,?)`. The keys are
        // then bound from index 1 in the map's index order, matching the placeholder count.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // This query runs inside the transaction `findByName` already holds, so it reads the same
        // state as the main select.
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // If the result has no id column there is no way to match rows to keys, so the method
            // returns and leaves every list as it was. The finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final int _cursorIndexOfAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePath");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows whose id is null, or not among the requested keys, are skipped. A
                    // matching row is appended to the list shared by every category row with that
                    // `imageId`.
                    ArrayList<MenuItem2> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final MenuItem2 _item_1;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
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
                        // `downloaded` is stored as an integer, and any nonzero value reads as
                        // true.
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
                        _item_1 = new MenuItem2(_tmpId,_tmpName,_tmpUrl,_tmpExt,_tmpAbsolutePath,_tmpHash,_tmpRatio,_tmpDownloaded,_tmpPriority,_tmpUpdatedAt);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Adds to each list in the map the `menu_category` rows whose id equals that list's key.
     * Because the keys are the `parentCategoryId` values gathered by `findByName`, each list
     * receives the category row its parent id refers to.
     */
    private void loadMenuCategories(final ArrayMap<String, ArrayList<ModifierOption>> map) {
        final Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Load in batches to stay within SQLite's bind parameter limit.
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<ModifierOption>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadMenuCategories(_tmpInnerMap);
                    // A fresh map is allocated for each batch instead of clearing the old one. The
                    // batch maps hold the same list objects as the map, so loaded rows land in the
                    // caller's lists either way.
                    _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadMenuCategories(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`sortOrder`,`publishDate`,`displayName`,`culture`,`imageId`,`parentCategoryId` FROM `menu_category` WHERE `id` IN (");
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in `keySet` iteration order, one per placeholder. A null key would bind
        // SQL NULL, and NULL matches no value under IN.
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfParentCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCategoryId");
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    // The lookup uses the row's id string. Each matching row is appended to the
                    // one list that every cursor row with that `parentCategoryId` shares.
                    ArrayList<ModifierOption> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
                    if (_tmpRelation != null) {
                        final ModifierOption _item_1;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Integer _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        final String _tmpPublishDate;
                        _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpCulture;
                        _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                        final Integer _tmpImageId;
                        if (_cursor.isNull(_cursorIndexOfImageId)) {
                            _tmpImageId = null;
                        } else {
                            _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                        }
                        final String _tmpParentCategoryId;
                        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
                        _item_1 = new ModifierOption(_tmpId,_tmpSortOrder,_tmpPublishDate,_tmpDisplayName,_tmpCulture,_tmpImageId,_tmpParentCategoryId);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Not supported by this DAO.
    public Object insert(ModifierOption item, Continuation continuation) {
        // Every call throws `AbstractMethodError` instead of returning a suspend result, so
        // single-item inserts must go through `insertAll`.
        throw new AbstractMethodError();
    }

}
