/*
 * Reads and writes the default_option_nutrition_value_join table through Room. Every public
 * operation runs through CoroutinesRoom.execute inside a transaction and returns a Kotlin suspend
 * result. Inserts replace rows whose key conflicts, and deleteAll clears the table with one
 * reusable statement. findByName joins nutrition_value to the join table for one default_option_id
 * and walks the cursor twice. The first pass gathers each distinct nutritionId into a map of empty
 * lists. fillNutritionValues then loads the matching menu_nutrition rows into those lists, and the
 * second pass builds one HeaderBundle per row from the row's columns and its filled list.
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

import app.product.modifiers.DefaultOptionNutrition;
import app.product.modifiers.HeaderBundle;
import app.product.modifiers.ItemHeader;
import app.product.modifiers.PriceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DefaultOptionNutritionDaoImpl extends MenuSectionDao {
    // Shared by the insertion adapter, the delete statement and every query; each public method
    // opens and ends its own transaction on it.
    private final RoomDatabase __db;

    // Binds a DefaultOptionNutrition's two ids into the INSERT OR REPLACE, so a row that collides
    // with an existing key replaces it instead of failing.
    private final EntityInsertionAdapter<DefaultOptionNutrition> __insertionAdapterOfDefaultOptionNutrition;

    // Holds one compiled DELETE that deleteAll borrows with acquire and hands back with release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DefaultOptionNutritionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDefaultOptionNutrition = new EntityInsertionAdapter<DefaultOptionNutrition>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `default_option_nutrition_value_join`(`default_option_id`,`nutrition_value_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DefaultOptionNutrition value) {
                // A null id is bound as SQL NULL rather than skipped, so both placeholders are
                // always filled; positions 1 and 2 follow the column order in the INSERT text.
                if (value.getDefaultOptionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDefaultOptionId());
                }
                if (value.getNutritionValueId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNutritionValueId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM default_option_nutrition_value_join";
                return _query;
            }
        };
    }

    @Override
  public Object insertAll(final List<? extends DefaultOptionNutrition> items,
      Continuation<? super Unit> continuation) {
        // The true flag runs the callable inside a transaction on Room's dispatcher; the Object
        // returned is either the Unit result or the coroutine suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // insert(items) runs the statement once per element. The explicit transaction
                    // makes the whole list commit together: if any insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back every row.
                    __insertionAdapterOfDefaultOptionNutrition.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the finally
                // after endTransaction, so it goes back for reuse even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
  public Object findByName(String name,
      Continuation<? super List<HeaderBundle>> continuation) {
        // The single placeholder is compared with default_option_id, and the argument named name
        // is bound to it. A null argument is bound as NULL, which = never matches, so the call
        // returns an empty list.
        final String _sql = "SELECT * FROM nutrition_value INNER JOIN default_option_nutrition_value_join ON nutrition_value.id =default_option_nutrition_value_join.nutrition_value_id WHERE default_option_nutrition_value_join.default_option_id = ?";
        // The query is bound here, before the callable runs, and released in the callable's
        // finally once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
    return CoroutinesRoom.execute(__db, true, new Callable<List<HeaderBundle>>() {
            @Override
            public List<HeaderBundle> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfNutritionId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionId");
                        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                        final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                        // Maps each distinct nutritionId to a list that starts empty and is filled
                        // later by fillNutritionValues; rows sharing a nutritionId end up sharing
                        // the same list instance.
                        final ArrayMap<String, ArrayList<ItemHeader>> _collectionMenuNutrition = new ArrayMap<String, ArrayList<ItemHeader>>();
                        while (_cursor.moveToNext()) {
                            // A row with a NULL nutritionId adds no entry, and a repeated key
                            // keeps its first list, so the map holds each key once.
                            if (!_cursor.isNull(_cursorIndexOfNutritionId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfNutritionId);
                                ArrayList<ItemHeader> _tmpMenuNutritionCollection = _collectionMenuNutrition.get(_tmpKey);
                                if (_tmpMenuNutritionCollection == null) {
                                    _tmpMenuNutritionCollection = new ArrayList<ItemHeader>();
                                    _collectionMenuNutrition.put(_tmpKey, _tmpMenuNutritionCollection);
                                }
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts
                        // again at row 0.
                        _cursor.moveToPosition(-1);
                        // Must run after the key pass and before results are built, because each
                        // HeaderBundle takes its list object straight from the map.
                        fillNutritionValues(_collectionMenuNutrition);
                        // Capacity is the row count, since exactly one HeaderBundle is added per
                        // row.
                        final List<HeaderBundle> _result = new ArrayList<HeaderBundle>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final HeaderBundle _item;
                            final PriceInfo _tmpDetails;
                            // details becomes null only when all five mapped columns are NULL in
                            // this row. If any one has a value, a PriceInfo is built, and its
                            // other fields stay null where their columns are NULL.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNutritionId) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfParentType) && _cursor.isNull(_cursorIndexOfParentId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final String _tmpNutritionId;
                                _tmpNutritionId = _cursor.getString(_cursorIndexOfNutritionId);
                                final Double _tmpValueRange;
                                // value is read as a nullable Double so a NULL column stays null
                                // instead of turning into 0.0.
                                if (_cursor.isNull(_cursorIndexOfValue)) {
                                    _tmpValueRange = null;
                                } else {
                                    _tmpValueRange = _cursor.getDouble(_cursorIndexOfValue);
                                }
                                final String _tmpParentType;
                                _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                                final String _tmpParentId;
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                                _tmpDetails = new PriceInfo(_tmpId,_tmpNutritionId,_tmpValueRange,_tmpParentType,_tmpParentId);
                            } else {
                                _tmpDetails = null;
                            }
                            final ArrayList<ItemHeader> _tmpHeadersCollection;
                            if (!_cursor.isNull(_cursorIndexOfNutritionId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfNutritionId);
                                _tmpHeadersCollection = _collectionMenuNutrition.get(_tmpKey_1);
                            } else {
                                _tmpHeadersCollection = null;
                            }
                            final ArrayList<ItemHeader> _tmpHeaders;
                            // A NULL nutritionId, or a key missing from the map, falls back to a
                            // fresh empty list, so headers is never null.
                            if (_tmpHeadersCollection == null) {
                                _tmpHeaders = new ArrayList<ItemHeader>();
                            } else {
                                _tmpHeaders = _tmpHeadersCollection;
                            }
                            _item = new HeaderBundle();
                            _item.setDetails(_tmpDetails);
                            _item.setHeaders(_tmpHeaders);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Loads menu_nutrition rows whose id is one of the map's keys and appends each as an
    // ItemHeader to that key's list, changing the lists in place and returning nothing. With no
    // keys it returns at once without querying.
    private void fillNutritionValues(ArrayMap<String, ArrayList<ItemHeader>> map) {
        Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map is split so that no query binds more than 999 parameters, the
        // usual SQLite host-parameter limit. For example, 2,500 keys go out as batches of 999, 999
        // and 502. Each batch map holds the same list objects as the original, so filling a batch
        // fills the caller's lists.
        if (map.size() > 999) {
            // fill recursively in batches of 999 keys
            ArrayMap<String, ArrayList<ItemHeader>> smallerMap = new ArrayMap<String, ArrayList<ItemHeader>>(999);
            final int __limit = map.size();
            int __mapIndex = 0;
            int __mapIter = 0;
            while (__mapIndex < __limit) {
                smallerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __mapIter++;
                // A full batch of 999 recurses with at most 999 keys, so that call skips this
                // branch and takes the direct query path below.
                if (__mapIter == 999) {
                    fillNutritionValues(smallerMap);
                    smallerMap = new ArrayMap<String, ArrayList<ItemHeader>>(999);
                    __mapIter = 0;
                }
            }
            // Sends the remainder; when the key count is an exact multiple of 999 the counter is 0
            // here and no empty batch is queried.
            if (__mapIter > 0) {
                fillNutritionValues(smallerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`culture`,`name`,`displayName` FROM `menu_nutrition` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        // Adds one ? per key, separated by commas; for example three keys give (?,?,?), matching
        // the binding loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in key-set iteration order, with _argIndex starting at 1 because SQLite
        // parameters are 1-based.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Opens no transaction of its own; when called from findByName it runs inside the caller's
        // open transaction.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // If the result has no id column, no row can be matched to a list, so the method
            // returns with every list left as it was; the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Looks up the list by the row's id; a row whose id maps to no list is
                    // skipped.
                    final ArrayList<ItemHeader> _tmpAttributes = map.get(_tmpKey);
                    if (_tmpAttributes != null) {
                        final ItemHeader _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpCulture;
                        _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        _item = new ItemHeader(_tmpId,_tmpCulture,_tmpName,_tmpDisplayName);
                        _tmpAttributes.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    public Object insert(DefaultOptionNutrition items, Continuation continuation) {
        throw new AbstractMethodError();
    }
}
