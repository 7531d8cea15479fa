/*
 * Maintains the product_modifier_group_item_join link table and resolves, for one product, its
 * linked modifier_group_item rows together with the modifier_group rows each one points to.
 * findByName joins the link table to modifier_group_item and collects the distinct modifierGroupId
 * values in a first pass over the cursor. fillModifierGroups then loads the matching
 * modifier_group rows into per-id lists, and a second pass builds one SelectionSummary per row.
 * Both queries run in one transaction, so they read the same state. insertAll and deleteAll write
 * the link table through an adapter and a shared DELETE built once in the constructor.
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

import app.product.modifiers.OptionSummary;
import app.product.modifiers.ProductModifierItemKey;
import app.product.modifiers.QuantityRange;
import app.product.modifiers.SelectionSummary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProductModifierGroupDao extends ProductImageDao {
    private final RoomDatabase database;
    /**
     * Writes one link row per ProductModifierItemKey. OR REPLACE turns a conflict on the table's
     * key into an overwrite, so relinking the same pair does not fail.
     */
    private final EntityInsertionAdapter<ProductModifierItemKey> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ProductModifierGroupDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProductModifierItemKey>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product_modifier_group_item_join`(`product_id`,`modifier_group_item_id`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ProductModifierItemKey value) {
                if (value.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getProductId());
                }

                if (value.getModifierGroupItemId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getModifierGroupItemId());
                }

            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // The statement has no WHERE clause, so deleteAll removes the links of every
                // product at once.
                String query = "DELETE FROM product_modifier_group_item_join";
                return query;
            }
        };
    }

    /**
     * Fills the caller's lists in place; map is keyed by modifier_group id, and each list receives
     * the OptionSummary rows whose id matches its key. Keys with no matching row keep their empty
     * list. An empty map returns at once without any query.
     */
    private void fillModifierGroups(ArrayMap<String, ArrayList<OptionSummary>> map) {
        Set keySet = map.keySet();
        if (!keySet.isEmpty()) {
            // Keys are queried in chunks of 999 to stay within SQLite's bound variable limit.
            if (map.size() > 999) {
                // A large map is split by copying entries in index order into a fresh map and
                // recursing once per full chunk, then once more for the remainder. For 2,500 keys
                // that makes calls of 999, 999 and 502 keys. The chunk maps hold the same list
                // objects, so the rows still land in the caller's map.
                ArrayMap<String, ArrayList<OptionSummary>> tmpMap = new ArrayMap(999);
                int totalSize = map.size();
                int resetCount = 0;
                int count = 0;

                while (true) {
                    while (count < totalSize) {
                        tmpMap.put((String) map.keyAt(count), (ArrayList<OptionSummary>) map.valueAt(count));
                        ++count;
                        ++resetCount;
                        if (resetCount == 999) {
                            this.fillModifierGroups(tmpMap);
                            tmpMap = new ArrayMap(999);
                            resetCount = 0;
                        }
                    }

                    if (resetCount > 0) {
                        this.fillModifierGroups(tmpMap);
                    }

                    // The outer loop runs only once. Returning here keeps the oversized map from
                    // reaching the single-query path below.
                    return;
                }
            } else {
                StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("SELECT `id`,`displayName`,`culture`,`invisible` FROM `modifier_group` WHERE `id` IN (");
                int _inputSize = keySet.size();
                // One ? is appended per key, so 3 keys give IN (?,?,?), and the argument count
                // equals the key count.
                StringUtil.appendPlaceholders(stringBuilder, _inputSize);
                stringBuilder.append(")");
                String _sql = stringBuilder.toString();
                int _argCount = 0 + _inputSize;
                RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;
                Iterator keyIterator = keySet.iterator();

                // Keys are bound from index 1 in the key set's iteration order, matching the
                // placeholders. A null key binds NULL and matches no row.
                while (keyIterator.hasNext()) {
                    String _item = (String) keyIterator.next();
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }

                    ++_argIndex;
                }

                Cursor _cursor2 = DBUtil.query(this.database, _stmt, false);

                try {
                    String _tmpKey2;
                    int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor2, "id");
                    // If the result has no id column, no row can be matched to a key, so every
                    // list is left as it was.
                    if (_cursorIndexOfKey != -1) {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor2, "id");
                        int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor2, "displayName");
                        int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor2, "culture");
                        int _cursorIndexOfInvisible = CursorUtil.getColumnIndexOrThrow(_cursor2, "invisible");

                        while (_cursor2.moveToNext()) {
                            Boolean _tmpInvisible;
                            // Rows with a NULL id, or with an id not in the map, are skipped.
                            // Every other row is appended to the list for its id.
                            if (!_cursor2.isNull(_cursorIndexOfKey)) {
                                ArrayList<OptionSummary> groupList = (ArrayList) map.get(_cursor2.getString(_cursorIndexOfKey));
                                if (groupList != null) {
                                    String _tmpId = _cursor2.getString(_cursorIndexOfId);
                                    _tmpKey2 = _cursor2.getString(_cursorIndexOfDisplayName);
                                    String _tmpCulture = _cursor2.getString(_cursorIndexOfCulture);
                                    Integer _tmp;
                                    if (_cursor2.isNull(_cursorIndexOfInvisible)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor2.getInt(_cursorIndexOfInvisible);
                                    }

                                    if (_tmp == null) {
                                        _tmpInvisible = null;
                                    } else {
                                        // invisible reads as null for NULL, false for 0 and true
                                        // for any other integer.
                                        _tmpInvisible = _tmp == 0 ? false : true;
                                    }

                                    groupList.add(new OptionSummary(_tmpId, _tmpKey2, _tmpCulture, _tmpInvisible));
                                }
                            }
                        }
                    }
                } finally {
                    _cursor2.close();
                }

            }
        }
    }

    @Override
    public Object insertAll(final List<? extends ProductModifierItemKey> modifiers, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                database.beginTransaction();

                Unit result;
                try {
                    // The whole batch shares one transaction, so a failure on any item also rolls
                    // back the items inserted before it.
                    insertionAdapter.insert(modifiers);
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
                // The shared statement is returned in the finally block after the transaction
                // ends, so a failed delete does not keep it checked out.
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
    public Object findByName(final String productId, Continuation<? super List<SelectionSummary>> completion) {
        String _sql = "SELECT * FROM modifier_group_item INNER JOIN product_modifier_group_item_join ON modifier_group_item.id = product_modifier_group_item_join.modifier_group_item_id WHERE product_modifier_group_item_join.product_id = ?";
        int _argCount = 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (productId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, productId);
        }

        // This read opens a transaction because it runs two queries, the join here and the
        // modifier_group lookup in fillModifierGroups, which must see the same data.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<SelectionSummary>>() {
            public List<SelectionSummary> call() {
                database.beginTransaction();

                List resultList;
                try {
                    Cursor _cursor = DBUtil.query(database, statement, true);

                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                        int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                        int _cursorIndexOfModifierGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierGroupId");
                        // Maps each distinct modifierGroupId to an empty list that
                        // fillModifierGroups fills later. Every row carrying that id shares the
                        // same list object.
                        ArrayMap<String, ArrayList<OptionSummary>> _collectionKey1 = new ArrayMap();

                        String _tmpKey1;
                        while (_cursor.moveToNext()) {
                            // The first pass only gathers keys. Rows with a NULL modifierGroupId
                            // are left out, and an id seen again keeps its first list.
                            if (!_cursor.isNull(_cursorIndexOfModifierGroupId)) {
                                _tmpKey1 = _cursor.getString(_cursorIndexOfModifierGroupId);
                                if ((ArrayList) _collectionKey1.get(_tmpKey1) == null) {
                                    _collectionKey1.put(_tmpKey1, new ArrayList());
                                }
                            }
                        }

                        // Rewinds to before the first row, because the first pass left the cursor
                        // past the end. Without this the second loop would see no rows.
                        _cursor.moveToPosition(-1);
                        fillModifierGroups((ArrayMap<String, ArrayList<OptionSummary>>) _collectionKey1);
                        List<SelectionSummary> _result = new ArrayList(_cursor.getCount());

                        while (_cursor.moveToNext()) {
                            QuantityRange _tmpSelection;
                            // A row whose four item columns are all NULL gets a null selection
                            // rather than a QuantityRange full of nulls.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfModifierGroupId)) {
                                _tmpSelection = null;
                            } else {
                                String _tmpId = _cursor.getString(_cursorIndexOfId);
                                Integer _tmpMin;
                                if (_cursor.isNull(_cursorIndexOfMin)) {
                                    _tmpMin = null;
                                } else {
                                    // min and max are checked with isNull first, so an absent
                                    // bound stays null instead of becoming a number.
                                    _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                                }

                                Integer _tmpMax;
                                if (_cursor.isNull(_cursorIndexOfMax)) {
                                    _tmpMax = null;
                                } else {
                                    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                                }

                                String _tmpModifierGroupId = _cursor.getString(_cursorIndexOfModifierGroupId);
                                _tmpSelection = new QuantityRange(_tmpId, _tmpMin, _tmpMax, _tmpModifierGroupId);
                            }

                            ArrayList _tmpSummaries;
                            // Rows without a modifierGroupId, or whose id found no list, get a new
                            // empty list, so summaries is never null.
                            if (_cursor.isNull(_cursorIndexOfModifierGroupId)) {
                                _tmpSummaries = null;
                            } else {
                                _tmpKey1 = _cursor.getString(_cursorIndexOfModifierGroupId);
                                _tmpSummaries = (ArrayList) _collectionKey1.get(_tmpKey1);
                            }

                            if (_tmpSummaries == null) {
                                ArrayList emptySummaries = new ArrayList();
                                _tmpSummaries = emptySummaries;
                            }

                            SelectionSummary summary = new SelectionSummary();
                            summary.setSelection(_tmpSelection);
                            summary.setSummaries(_tmpSummaries);
                            _result.add(summary);
                        }

                        // The transaction is marked successful only after every row is built. If
                        // either query or the mapping throws, the inner finally still closes the
                        // cursor and releases the query, and the outer finally rolls the
                        // transaction back.
                        database.setTransactionSuccessful();
                        resultList = (List) _result;
                    } finally {
                        _cursor.close();
                        statement.release();
                    }
                } finally {
                    database.endTransaction();
                }

                return resultList;
            }
        }, completion);
    }

    public Object insert(ProductModifierItemKey item, Continuation completion) {
        throw new AbstractMethodError();
    }
}
