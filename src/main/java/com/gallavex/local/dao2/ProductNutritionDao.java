/*
 * Maintains the product_nutrition_value_join link table and resolves, for one product, its linked
 * nutrition_value rows along with the menu_nutrition rows each one refers to through its
 * nutritionId. findByName joins the link table to nutrition_value and gathers the distinct
 * nutritionId values in a first cursor pass. fillMenuNutritions then loads the matching
 * menu_nutrition rows into per-id lists, and after a rewind the method emits one HeaderBundle per
 * row. Both reads share one transaction, so they see the same data. insertAll and deleteAll write
 * the link table through an insertion adapter and a DELETE statement that are built once and
 * reused.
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

import app.product.modifiers.HeaderBundle;
import app.product.modifiers.ItemHeader;
import app.product.modifiers.PriceInfo;
import app.product.modifiers.ProductNutritionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProductNutritionDao extends DiscountDao {
    private final RoomDatabase database;
    /**
     * Writes one link per ProductNutritionKey, binding the product id first and the nutrition id
     * second. OR REPLACE overwrites a conflicting row instead of failing, so a repeated pair
     * causes no error.
     */
    private final EntityInsertionAdapter<ProductNutritionKey> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ProductNutritionDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProductNutritionKey>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product_nutrition_value_join`(`product_id`,`nutrition_id`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ProductNutritionKey value) {
                if (value.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getProductId());
                }

                if (value.getNutritionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNutritionId());
                }

            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // The DELETE has no WHERE clause, so deleteAll drops the links of every product at
                // once.
                String query = "DELETE FROM product_nutrition_value_join";
                return query;
            }
        };
    }

    /**
     * Appends to the caller's lists, keyed by menu_nutrition id, every ItemHeader whose id is one
     * of the keys, and returns nothing. An empty map costs no query, and a key with no matching
     * row keeps its empty list.
     */
    private void fillMenuNutritions(ArrayMap<String, ArrayList<ItemHeader>> map) {
        Set keySet = map.keySet();
        if (!keySet.isEmpty()) {
            // Keys are queried in chunks of 999 to stay within SQLite's bound variable limit.
            if (map.size() > 999) {
                // Entries are copied in index order into chunk maps that share the caller's list
                // objects. The method recurses once per full chunk and once more for the
                // remainder, so 1,200 keys run as chunks of 999 and 201.
                ArrayMap<String, ArrayList<ItemHeader>> tmpMap = new ArrayMap(999);
                int totalSize = map.size();
                int resetCount = 0;
                int count = 0;

                while (true) {
                    while (count < totalSize) {
                        tmpMap.put((String) map.keyAt(count), (ArrayList<ItemHeader>) map.valueAt(count));
                        ++count;
                        ++resetCount;
                        if (resetCount == 999) {
                            this.fillMenuNutritions(tmpMap);
                            tmpMap = new ArrayMap(999);
                            resetCount = 0;
                        }
                    }

                    if (resetCount > 0) {
                        this.fillMenuNutritions(tmpMap);
                    }

                    return;
                }
            } else {
                StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("SELECT `id`,`culture`,`name`,`displayName` FROM `menu_nutrition` WHERE `id` IN (");
                int _inputSize = keySet.size();
                // The number of placeholders matches the key count, so two keys give IN (?,?).
                StringUtil.appendPlaceholders(stringBuilder, _inputSize);
                stringBuilder.append(")");
                String _sql = stringBuilder.toString();
                int _argCount = 0 + _inputSize;
                RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;
                Iterator keyIterator = keySet.iterator();

                // Keys are bound in key-set iteration order starting at index 1, in step with the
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
                    // Without an id column no row could be matched to a key, so the lists are left
                    // untouched.
                    if (_cursorIndexOfKey != -1) {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor2, "id");
                        int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor2, "culture");
                        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor2, "name");
                        int _cursorIndexOfdisplayName = CursorUtil.getColumnIndexOrThrow(_cursor2, "displayName");

                        while (_cursor2.moveToNext()) {
                            // Only rows whose id is non-NULL and present in the map are added.
                            // ItemHeader receives id, culture, name and displayName in that order.
                            if (!_cursor2.isNull(_cursorIndexOfKey)) {
                                ArrayList<ItemHeader> headerList = (ArrayList) map.get(_cursor2.getString(_cursorIndexOfKey));
                                if (headerList != null) {
                                    String _tmpId = _cursor2.getString(_cursorIndexOfId);
                                    _tmpKey2 = _cursor2.getString(_cursorIndexOfCulture);
                                    String _tmpName = _cursor2.getString(_cursorIndexOfName);
                                    String _tmpDisplayName = _cursor2.getString(_cursorIndexOfdisplayName);
                                    headerList.add(new ItemHeader(_tmpId, _tmpKey2, _tmpName, _tmpDisplayName));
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
    public Object insertAll(final List<? extends ProductNutritionKey> values, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                database.beginTransaction();

                Unit result;
                try {
                    // One transaction covers the whole batch, so a failing row also rolls back the
                    // rows inserted before it.
                    insertionAdapter.insert(values);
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
    public Object findByName(final String productId, Continuation<? super List<HeaderBundle>> completion) {
        String _sql = "SELECT * FROM nutrition_value INNER JOIN product_nutrition_value_join ON nutrition_value.id = product_nutrition_value_join.nutrition_id WHERE product_nutrition_value_join.product_id = ?";
        int _argCount = 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (productId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, productId);
        }

        // This read opens a transaction because the join and the menu_nutrition lookup are two
        // separate queries that must read the same state.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<HeaderBundle>>() {
            public List<HeaderBundle> call() {
                database.beginTransaction();

                List resultList;
                try {
                    Cursor _cursor = DBUtil.query(database, statement, true);

                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfNovntrioId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionId");
                        int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                        int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                        int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                        // Holds one list per distinct nutritionId. After fillMenuNutritions fills
                        // it, every row with that id receives the same list object.
                        ArrayMap<String, ArrayList<ItemHeader>> _collectionKey1 = new ArrayMap();

                        String _tmpKey1;
                        while (_cursor.moveToNext()) {
                            // Rows with a NULL nutritionId add no key, and in the second pass they
                            // get an empty header list.
                            if (!_cursor.isNull(_cursorIndexOfNovntrioId)) {
                                _tmpKey1 = _cursor.getString(_cursorIndexOfNovntrioId);
                                if ((ArrayList) _collectionKey1.get(_tmpKey1) == null) {
                                    _collectionKey1.put(_tmpKey1, new ArrayList());
                                }
                            }
                        }

                        // Moves back before the first row, because the first pass left the cursor
                        // past the end. Without this the second loop would add nothing.
                        _cursor.moveToPosition(-1);
                        fillMenuNutritions(_collectionKey1);
                        List<HeaderBundle> _result = new ArrayList(_cursor.getCount());

                        while (_cursor.moveToNext()) {
                            PriceInfo _tmpDetails;
                            // Only a row with all five nutrition_value columns NULL gets null
                            // details. Any non-NULL column produces a PriceInfo, with a field left
                            // null wherever its column is NULL.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNovntrioId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfParentType) && _cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpDetails = null;
                            } else {
                                String _tmpId = _cursor.getString(_cursorIndexOfId);
                                String _tmpNutritionId = _cursor.getString(_cursorIndexOfNovntrioId);
                                Double _tmpPrice;
                                // value is checked with isNull first, so a missing number stays
                                // null, while a stored 2.5 reads back as 2.5.
                                if (_cursor.isNull(_cursorIndexOfPrice)) {
                                    _tmpPrice = null;
                                } else {
                                    _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                                }

                                String _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                                String _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                                _tmpDetails = new PriceInfo(_tmpId, _tmpNutritionId, _tmpPrice, _tmpParentType, _tmpParentId);
                            }

                            ArrayList _tmpHeaders;
                            if (_cursor.isNull(_cursorIndexOfNovntrioId)) {
                                _tmpHeaders = null;
                            } else {
                                _tmpKey1 = _cursor.getString(_cursorIndexOfNovntrioId);
                                _tmpHeaders = (ArrayList) _collectionKey1.get(_tmpKey1);
                            }

                            // headers is never null, because a missing nutritionId or an unmatched
                            // key gives a fresh empty list.
                            if (_tmpHeaders == null) {
                                ArrayList emptyHeaders = new ArrayList();
                                _tmpHeaders = emptyHeaders;
                            }

                            HeaderBundle bundle = new HeaderBundle();
                            bundle.setDetails(_tmpDetails);
                            bundle.setHeaders(_tmpHeaders);
                            _result.add(bundle);
                        }

                        // Success is recorded only after all rows are mapped. The inner finally
                        // frees the cursor and the query, and then the outer finally ends the
                        // transaction.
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

    public Object insert(ProductNutritionKey item, Continuation completion) {
        throw new AbstractMethodError();
    }
}
