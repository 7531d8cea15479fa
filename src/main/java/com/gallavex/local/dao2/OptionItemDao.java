/*
 * Stores option_item rows as ProductRef values and reads them back joined with their menu_option
 * rows as ProductGroups. findByName selects the option items for one modifierGroupItemId, collects
 * their distinct optionId values, and hands that key map to loadOptions. loadOptions fills each
 * key's list with ModifierGroup values built from matching menu_option rows. A second pass over
 * the same cursor then pairs each item with its list. Both queries run in one transaction, and
 * insertAll and deleteAll follow the same write-in-a-transaction pattern.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.ModifierGroup;
import app.product.modifiers.ProductGroups;
import app.product.modifiers.ProductRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OptionItemDao extends ProductModifierDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<ProductRef> optionItemInserter;

    private final SharedSQLiteStatement deleteAllStatement;

    public OptionItemDao(RoomDatabase __db) {
        this.database = __db;
        // ProductRef's id, name and sku fill the id, modifierGroupItemId and optionId columns; a
        // null getter binds SQL NULL, and a matching id replaces the stored row.
        optionItemInserter = new EntityInsertionAdapter<ProductRef>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `option_item`(`id`,`modifierGroupItemId`,`optionId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductRef value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }

                if (value.getSku() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSku());
                }
            }
        };
        // Compiled once; deleteAll acquires it per call and releases it after the transaction
        // ends.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM option_item";
                return _query;
            }
        };
    }

    @Override
    public Object findByName(final String name,
            Continuation<? super List<ProductGroups>> continuation) {
        // The name argument is matched against modifierGroupItemId; a null name binds NULL, which
        // matches no row because = NULL is never true.
        final String _sql = "SELECT * FROM option_item where modifierGroupItemId =?";
        // Acquired and bound on the calling thread before the callable runs; the statement is
        // released in the inner finally once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Runs in a transaction so the option_item read and the menu_option reads done by
        // loadOptions see the same database state.
        return CoroutinesRoom.execute(database, true, new Callable<List<ProductGroups>>() {
            @Override
            public List<ProductGroups> call() {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfModifierGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierGroupItemId");
                        final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
                        // Maps each distinct optionId to the list that loadOptions will fill; keys
                        // are only collected here, and no ModifierGroup is read yet.
                        final ArrayMap<String, ArrayList<ModifierGroup>> _collectionGroups = new ArrayMap<String, ArrayList<ModifierGroup>>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfOptionId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfOptionId);
                            }
                            // Null optionIds get no entry, and a repeated optionId keeps its first
                            // list, so two items with optionId "A" share one list object.
                            if (_tmpKey != null) {
                                if (_collectionGroups.get(_tmpKey) == null) {
                                    _collectionGroups.put(_tmpKey, new ArrayList<ModifierGroup>());
                                }
                            }
                        }
                        // Rewinds to before the first row so the second loop can walk the same
                        // rows again; without it moveToNext would return false at once.
                        _cursor.moveToPosition(-1);
                        // Fills the map's lists in place, so the second pass finds them already
                        // populated.
                        loadOptions(_collectionGroups);
                        final List<ProductGroups> _result = new ArrayList<ProductGroups>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProductRef _item;
                            // An item is null only when all three columns are NULL; if any one is
                            // set, a ProductRef is built and the other NULL cells come back as
                            // null strings.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifierGroupItemId) && _cursor.isNull(_cursorIndexOfOptionId))) {
                                final String _tmpItemId;
                                _tmpItemId = _cursor.getString(_cursorIndexOfId);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfModifierGroupItemId);
                                final String _tmpSku;
                                _tmpSku = _cursor.getString(_cursorIndexOfOptionId);
                                _item = new ProductRef(_tmpItemId,_tmpName,_tmpSku);
                            } else {
                                _item = null;
                            }
                            final ArrayList<ModifierGroup> _tmpGroupsCollection;
                            // The lookup repeats the first pass's key; a NULL optionId gets no
                            // lookup.
                            if (!_cursor.isNull(_cursorIndexOfOptionId)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfOptionId);
                                _tmpGroupsCollection = _collectionGroups.get(_tmpKey_1);
                            } else {
                                _tmpGroupsCollection = null;
                            }
                            ArrayList<ModifierGroup> _tmpOptions = null;
                            // Items with no matching key get a new empty list rather than null, so
                            // every result's groups list is non-null.
                            if (_tmpGroupsCollection != null) {
                                _tmpOptions = _tmpGroupsCollection;
                            } else {
                                _tmpOptions = new ArrayList<ModifierGroup>();
                            }
                            final ProductGroups _tmp;
                            _tmp = new ProductGroups();
                            _tmp.setProduct(_item);
                            _tmp.setGroups(_tmpOptions);
                            _result.add(_tmp);
                        }
                        // Success is marked only after every row is mapped; if mapping throws, the
                        // transaction ends without it.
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

    @Override
    public Object insertAll(final List<? extends ProductRef> optionItems,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction covers the whole list, so a failure part way through rolls back
                // the rows already inserted.
                database.beginTransaction();
                try {
                    optionItemInserter.insert(optionItems);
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
                // Acquired before beginTransaction and released after endTransaction in finally,
                // so the shared statement goes back to the pool even when the delete throws.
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

    /**
     * Fills the lists in the map in place: for every menu_option row whose id is a key, a
     * ModifierGroup is built from that row and appended to that key's list. An empty map returns
     * at once without querying.
     */
    private void loadOptions(final ArrayMap<String, ArrayList<ModifierGroup>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of at most 999 keys.
        if (_map.size() > 999) {
            // Each batch map holds the same list objects as the big map, so filling a batch fills
            // the caller's lists too. For 2,100 keys the loop flushes at 999 and 1,998, and the
            // leftover 102 keys go through the check after the loop.
            ArrayMap<String, ArrayList<ModifierGroup>> _tmpInnerMap = new ArrayMap<String, ArrayList<ModifierGroup>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadOptions(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ModifierGroup>>(999);
                    _tmpIndex = 0;
                }
            }
            // Catches the final partial batch; when the size is an exact multiple of 999 the
            // counter is already 0 and no empty call is made.
            if (_tmpIndex > 0) {
                loadOptions(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per key, and the batching above keeps the count at 999 or fewer; three
        // keys give IN (?,?,?).
        _stringBuilder.append("SELECT `id`,`sortOrder`,`culture`,`displayName`,`packagedItem`,`addToBasePrice`,`addDistinctItem`,`imageId` FROM `menu_option` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the IN list takes arguments, so the count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs on the caller's thread, which inside findByName is within the open transaction.
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // If the result has no id column, nothing can be matched, so the method returns and
            // leaves every list as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfPackagedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "packagedItem");
            final int _cursorIndexOfAddToBasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "addToBasePrice");
            final int _cursorIndexOfAddDistinctItem = CursorUtil.getColumnIndexOrThrow(_cursor, "addDistinctItem");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Rows whose id is not a key in this map, including a NULL id, are skipped.
                final ArrayList<ModifierGroup> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ModifierGroup _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final Integer _tmpSortOrder;
                    // Integer columns keep a NULL as null rather than 0, so sortOrder and imageId
                    // stay unset when the cell is empty.
                    if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                        _tmpSortOrder = null;
                    } else {
                        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                    }
                    final String _tmpCulture;
                    _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                    final String _tmpDisplayName;
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                    final Boolean _tmpPackagedItem;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfPackagedItem)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfPackagedItem);
                    }
                    // Flags are stored as integers: NULL stays null, 0 is false, and any other
                    // value is true.
                    _tmpPackagedItem = _tmp == null ? null : _tmp != 0;
                    final Boolean _tmpAddToBasePrice;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfAddToBasePrice)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAddToBasePrice);
                    }
                    _tmpAddToBasePrice = _tmp_1 == null ? null : _tmp_1 != 0;
                    final Boolean _tmpAddDistinctItem;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfAddDistinctItem)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAddDistinctItem);
                    }
                    _tmpAddDistinctItem = _tmp_2 == null ? null : _tmp_2 != 0;
                    final Integer _tmpImageId;
                    if (_cursor.isNull(_cursorIndexOfImageId)) {
                        _tmpImageId = null;
                    } else {
                        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                    }
                    _item_1 = new ModifierGroup(_tmpId,_tmpSortOrder,_tmpCulture,_tmpDisplayName,_tmpPackagedItem,_tmpAddToBasePrice,_tmpAddDistinctItem,_tmpImageId);
                    // Several menu_option rows may feed one list, and that list is shared by every
                    // option item with the same optionId.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    public Object insert(ProductRef entity, Continuation continuation) {
        throw new AbstractMethodError();
    }
}
