/*
 * Maintains `option_item_modifier_group_item_join`, which pairs option item ids with modifier
 * group item ids, and reads the modifier group items linked to one option item. `insertAll` and
 * `deleteAll` each run one prepared write inside a transaction. `findByName` joins
 * `modifier_group_item` to the join table and attaches the `modifier_group` rows matched by each
 * item's `modifierGroupId`. The read makes two passes over one cursor with a batched relation load
 * between them, and rows sharing a `modifierGroupId` share one summaries list.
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

import app.product.modifiers.OptionItemKey;
import app.product.modifiers.OptionSummary;
import app.product.modifiers.QuantityRange;
import app.product.modifiers.SelectionSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OptionItemModifierGroupDaoImpl extends ProductTagDao {
    private final RoomDatabase database;

    /**
     * Binds an `OptionItemKey`'s two ids to INSERT OR REPLACE, so inserting a pair whose key
     * already exists replaces that row instead of failing on a constraint.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    public OptionItemModifierGroupDaoImpl(RoomDatabase database) {
       this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OptionItemKey>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `option_item_modifier_group_item_join`(`option_item_id`,`modifier_group_item_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OptionItemKey value) {
                if (value.getOptionItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getOptionItemId());
                }
                if (value.getModifierGroupItemId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getModifierGroupItemId());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM option_item_modifier_group_item_join";
                return query;
            }
        };
    }

    @Override
    public Object insertAll(final List<? extends OptionItemKey> values,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All links passed in one call commit together, or roll back together if any
                // insert throws before `setTransactionSuccessful`.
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
                // The shared delete statement is released in the finally block after the
                // transaction ends, so it goes back to Room even when the delete throws.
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
            final Continuation<? super List<SelectionSummary>> continuation) {
        // The argument is matched against `option_item_id` in the join table, and SELECT * returns
        // the columns of both joined tables. A null argument binds NULL, and `= NULL` matches
        // nothing, giving an empty list.
        final String _sql = "SELECT * FROM modifier_group_item INNER JOIN option_item_modifier_group_item_join ON modifier_group_item.id = option_item_modifier_group_item_join.modifier_group_item_id WHERE option_item_modifier_group_item_join.option_item_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return CoroutinesRoom.execute(database, true, new Callable<List<SelectionSummary>>() {
            @Override
            public List<SelectionSummary> call() {
                // One transaction covers the join query and the `modifier_group` queries from
                // `loadModifierGroups`, so all of them see the same database state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                        final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                        final int _cursorIndexOfModifierGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierGroupId");
                        // In the first pass, each distinct non-null `modifierGroupId` gets one
                        // empty list. Later rows with the same id reuse it, so they end up sharing
                        // one summaries list.
                        final ArrayMap<String, ArrayList<OptionSummary>> _collectionModifiers = new ArrayMap<>();
                        while(_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfModifierGroupId)) {
                                final String _key = _cursor.getString(_cursorIndexOfModifierGroupId);
                                if (_collectionModifiers.get(_key) == null) {
                                    _collectionModifiers.put(_key, new ArrayList<OptionSummary>());
                                }
                            }
                        }
                        // Rewinds so the second loop revisits every row. Without it, the second
                        // pass would see no rows and return an empty list.
                        _cursor.moveToPosition(-1);
                        // The loader fills the lists in place and must finish before the second
                        // pass copies them into results.
                        loadModifierGroups(_collectionModifiers);
                        final ArrayList<SelectionSummary> _result = new ArrayList<SelectionSummary>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final SelectionSummary _item;
                            final QuantityRange _tmpMin;
                            // A `QuantityRange` is built unless id, min, max and `modifierGroupId`
                            // are all null. In that case `setSelection` receives null, but the
                            // item is still added.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfModifierGroupId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final Integer _tmpMin_1;
                                // A null min or max stays a null `Integer` instead of reading as
                                // 0, so "no bound" can be told apart from zero.
                                if (_cursor.isNull(_cursorIndexOfMin)) {
                                    _tmpMin_1 = null;
                                } else {
                                    _tmpMin_1 = _cursor.getInt(_cursorIndexOfMin);
                                }
                                final Integer _tmpMax;
                                if (_cursor.isNull(_cursorIndexOfMax)) {
                                    _tmpMax = null;
                                } else {
                                    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                                }
                                final String _tmpModifierGroupId;
                                _tmpModifierGroupId = _cursor.getString(_cursorIndexOfModifierGroupId);
                                _tmpMin = new QuantityRange(_tmpId, _tmpMin_1, _tmpMax, _tmpModifierGroupId);
                            } else {
                                _tmpMin = null;
                            }
                            ArrayList<OptionSummary> _tmpGroupsCollection;
                            if (!_cursor.isNull(_cursorIndexOfModifierGroupId)) {
                                final String _key_1;
                                _key_1 = _cursor.getString(_cursorIndexOfModifierGroupId);
                                _tmpGroupsCollection = _collectionModifiers.get(_key_1);
                            } else {
                                _tmpGroupsCollection = null;
                            }
                            // A row with a null `modifierGroupId` gets a fresh empty list, so
                            // `setSummaries` never receives null.
                            if (_tmpGroupsCollection == null) {
                                _tmpGroupsCollection = new ArrayList<OptionSummary>();
                            }
                            _item = new SelectionSummary();
                            _item.setSelection(_tmpMin);
                            _item.setSummaries(_tmpGroupsCollection);
                            _result.add(_item);
                        }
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
     * Adds to each list in the map the `modifier_group` rows whose id equals its key. Keys with no
     * matching row keep an empty list, and an empty map returns without querying.
     */
    private void loadModifierGroups(final ArrayMap<String, ArrayList<OptionSummary>> map) {
        final Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Load in batches to stay within SQLite's bind parameter limit.
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<OptionSummary>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadModifierGroups(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadModifierGroups(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`displayName`,`culture`,`invisible` FROM `modifier_group` WHERE `id` IN (");
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in `keySet` order, one per placeholder, starting at index 1 to match the
        // `?` positions.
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
            // Without an id column, rows cannot be matched to keys, so the method returns and the
            // finally block closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "invisible");
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    ArrayList<OptionSummary> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
                    if (_tmpRelation != null) {
                        final OptionSummary _item_1;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpCulture;
                        _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                        final Boolean _tmpInvisible;
                        final Integer _tmp;
                        // `invisible` keeps three states: NULL gives a null `Boolean`, 0 gives
                        // false, and any other integer gives true.
                        if (_cursor.isNull(_cursorIndexOfInvisible)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfInvisible);
                        }
                        _tmpInvisible = _tmp == null ? null : _tmp != 0;
                        _item_1 = new OptionSummary(_tmpId,_tmpDisplayName,_tmpCulture,_tmpInvisible);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Not supported by this DAO.
    public Object insert(OptionItemKey item, Continuation continuation) {
        // Every call throws `AbstractMethodError`, so links must be written through `insertAll`.
        throw new AbstractMethodError();
    }
}
