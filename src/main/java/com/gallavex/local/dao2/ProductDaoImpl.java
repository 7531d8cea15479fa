/*
 * Reads and writes the product table through Room, running every public call through
 * CoroutinesRoom.execute inside a transaction and returning a Kotlin suspend result. insertAll
 * replaces rows on key conflict, and deleteAll clears the table. findByName and findByNames build
 * their results the same way: a first cursor pass collects distinct masterProductId and
 * buildTypeId values into two maps of empty lists. fillProducts then loads master_product rows,
 * and fillBuildTypes loads menu_build_type rows, into those lists. A second pass builds one
 * ProductModifiers per product row from its product fields, items list and variants list, with
 * lists shared by reference between rows that have the same key.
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

import app.product.modifiers.MenuBuildType;
import app.product.modifiers.OptionItem;
import app.product.modifiers.ProductInfo;
import app.product.modifiers.ProductModifiers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDaoImpl extends ComboDao {
    // Shared by the adapter, the delete statement and every query; each public method brackets its
    // work in its own beginTransaction and endTransaction pair.
    private final RoomDatabase __db;

    // Turns a ProductInfo into the product INSERT OR REPLACE, so an insert whose key already
    // exists overwrites that row.
    private final EntityInsertionAdapter<ProductInfo> __insertionAdapterOfProduct;

    // One compiled DELETE reused by deleteAll through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<ProductInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `product`(`id`,`masterProductId`,`buildTypeId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductInfo value) {
                // Fields map by position: getId to id, getName to masterProductId and getSku to
                // buildTypeId. Each null field is bound as SQL NULL, so all three placeholders are
                // always filled.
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
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM product";
                return _query;
            }
        };
    }

    @Override
  public Object insertAll(final List<? extends ProductInfo> infos,
      Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable in a transaction on its dispatcher; the
        // returned Object is the Unit result or the suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the batch all-or-nothing. If one insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the earlier
                // rows of the list.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfProduct.insert(infos);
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
                // Acquired before the transaction and released only after endTransaction in the
                // finally, so the shared statement is returned even when the delete fails.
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
  public Object findByName(String masterProductId,
      Continuation<? super List<ProductModifiers>> continuation) {
        // A null masterProductId is bound as NULL; since = NULL never matches in SQL, that call
        // returns an empty list.
        final String _sql = "SELECT * FROM product as p where masterProductId =? ";
        // Bound here, outside the callable, and released in its finally once the cursor has been
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (masterProductId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, masterProductId);
        }
    // The key pass, both fill queries and the build pass all run inside this one transaction,
    // because the fills issue their queries on the same database.
    return CoroutinesRoom.execute(__db, true, new Callable<List<ProductModifiers>>() {
            @Override
            public List<ProductModifiers> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfMasterProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterProductId");
                        final int _cursorIndexOfBuildTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildTypeId");
                        // Items are grouped by masterProductId and variants by buildTypeId; each
                        // map holds one empty list per distinct non-null value, filled after this
                        // pass.
                        final ArrayMap<String, ArrayList<OptionItem>> _collectionMasterProductItems = new ArrayMap<String, ArrayList<OptionItem>>();
                        final ArrayMap<String, ArrayList<MenuBuildType>> _collectionBuildTypes = new ArrayMap<String, ArrayList<MenuBuildType>>();
                        while (_cursor.moveToNext()) {
                            // A NULL key adds nothing, and a repeated key keeps the list created
                            // for its first row.
                            if (!_cursor.isNull(_cursorIndexOfMasterProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfMasterProductId);
                                ArrayList<OptionItem> _tmpMasterProductItemsCollection = _collectionMasterProductItems.get(_tmpKey);
                                if (_tmpMasterProductItemsCollection == null) {
                                    _tmpMasterProductItemsCollection = new ArrayList<OptionItem>();
                                    _collectionMasterProductItems.put(_tmpKey, _tmpMasterProductItemsCollection);
                                }
                            }
                            // Checked independently of masterProductId, so one row can add a key
                            // to either map, to both or to neither.
                            if (!_cursor.isNull(_cursorIndexOfBuildTypeId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfBuildTypeId);
                                ArrayList<MenuBuildType> _tmpBuildTypesCollection = _collectionBuildTypes.get(_tmpKey_1);
                                if (_tmpBuildTypesCollection == null) {
                                    _tmpBuildTypesCollection = new ArrayList<MenuBuildType>();
                                    _collectionBuildTypes.put(_tmpKey_1, _tmpBuildTypesCollection);
                                }
                            }
                        }
                        // Rewinds to before the first row so the build loop below revisits every
                        // row from row 0.
                        _cursor.moveToPosition(-1);
                        // Both fills must finish before the second pass, because it hands each
                        // map's list objects straight to ProductModifiers. Their relative order
                        // does not matter, since they touch different maps and tables.
                        fillProducts(_collectionMasterProductItems);
                        fillBuildTypes(_collectionBuildTypes);
                        // One ProductModifiers is added per row, so the row count gives the exact
                        // capacity.
                        final List<ProductModifiers> _result = new ArrayList<ProductModifiers>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProductModifiers _item;
                            final ProductInfo _tmpProduct;
                            // product is null only when id, masterProductId and buildTypeId are
                            // all NULL; otherwise a ProductInfo is built from whichever values
                            // exist.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMasterProductId) && _cursor.isNull(_cursorIndexOfBuildTypeId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final String _tmpName;
                                // masterProductId and buildTypeId feed the second and third
                                // ProductInfo constructor arguments, the same positions the insert
                                // adapter reads back through getName and getSku.
                                _tmpName = _cursor.getString(_cursorIndexOfMasterProductId);
                                final String _tmpSku;
                                _tmpSku = _cursor.getString(_cursorIndexOfBuildTypeId);
                                _tmpProduct = new ProductInfo(_tmpId,_tmpName,_tmpSku);
                            } else {
                                _tmpProduct = null;
                            }
                            final ArrayList<OptionItem> _tmpItemsCollection;
                            // A NULL masterProductId yields a new empty list, so items is never
                            // null. Rows with equal masterProductId receive the same list
                            // instance, so changing one product's items changes the others' too.
                            if (!_cursor.isNull(_cursorIndexOfMasterProductId)) {
                                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfMasterProductId);
                                _tmpItemsCollection = _collectionMasterProductItems.get(_tmpKey_2);
                            } else {
                                _tmpItemsCollection = null;
                            }
                            final ArrayList<OptionItem> _tmpItems;
                            if (_tmpItemsCollection == null) {
                                _tmpItems = new ArrayList<OptionItem>();
                            } else {
                                _tmpItems = _tmpItemsCollection;
                            }
                            final ArrayList<MenuBuildType> _tmpVariantsCollection;
                            if (!_cursor.isNull(_cursorIndexOfBuildTypeId)) {
                                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfBuildTypeId);
                                _tmpVariantsCollection = _collectionBuildTypes.get(_tmpKey_3);
                            } else {
                                _tmpVariantsCollection = null;
                            }
                            final ArrayList<MenuBuildType> _tmpVariants;
                            // Same fallback for variants: a NULL buildTypeId, or one missing from
                            // the map, yields a fresh empty list instead of null.
                            if (_tmpVariantsCollection == null) {
                                _tmpVariants = new ArrayList<MenuBuildType>();
                            } else {
                                _tmpVariants = _tmpVariantsCollection;
                            }
                            _item = new ProductModifiers();
                            _item.setProduct(_tmpProduct);
                            _item.setItems(_tmpItems);
                            _item.setVariants(_tmpVariants);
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

  // Same result shape as findByName, but matches several masterProductIds in one query whose IN
  // list is built from the argument.
  @Override
  public Object findByNames(List<String> masterProductIds,
      Continuation<? super List<ProductModifiers>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM product where masterProductId in (");
        // One placeholder per list element; for example three ids produce in (?,?,?). A duplicated
        // id still gets its own placeholder, but each product row is returned at most once.
        final int _inputSize = masterProductIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in list order from index 1; a null element is bound as NULL, which in never
        // matches.
        for (String _item : masterProductIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
    return CoroutinesRoom.execute(__db, true, new Callable<List<ProductModifiers>>() {
            @Override
            public List<ProductModifiers> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfMasterProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterProductId");
                        final int _cursorIndexOfBuildTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildTypeId");
                        final ArrayMap<String, ArrayList<OptionItem>> _collectionMasterProductItems = new ArrayMap<String, ArrayList<OptionItem>>();
                        final ArrayMap<String, ArrayList<MenuBuildType>> _collectionBuildTypes = new ArrayMap<String, ArrayList<MenuBuildType>>();
                        // Key gathering matches findByName: each distinct non-null masterProductId
                        // and buildTypeId becomes a key with an empty list.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfMasterProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfMasterProductId);
                                ArrayList<OptionItem> _tmpMasterProductItemsCollection = _collectionMasterProductItems.get(_tmpKey);
                                if (_tmpMasterProductItemsCollection == null) {
                                    _tmpMasterProductItemsCollection = new ArrayList<OptionItem>();
                                    _collectionMasterProductItems.put(_tmpKey, _tmpMasterProductItemsCollection);
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfBuildTypeId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfBuildTypeId);
                                ArrayList<MenuBuildType> _tmpBuildTypesCollection = _collectionBuildTypes.get(_tmpKey_1);
                                if (_tmpBuildTypesCollection == null) {
                                    _tmpBuildTypesCollection = new ArrayList<MenuBuildType>();
                                    _collectionBuildTypes.put(_tmpKey_1, _tmpBuildTypesCollection);
                                }
                            }
                        }
                        // Rewinds before the build pass; the fills that follow run inside this
                        // still-open transaction.
                        _cursor.moveToPosition(-1);
                        fillProducts(_collectionMasterProductItems);
                        fillBuildTypes(_collectionBuildTypes);
                        final List<ProductModifiers> _result = new ArrayList<ProductModifiers>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProductModifiers _item_1;
                            final ProductInfo _tmpProduct;
                            // All three columns being NULL is the only case that leaves product
                            // null.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMasterProductId) && _cursor.isNull(_cursorIndexOfBuildTypeId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfMasterProductId);
                                final String _tmpSku;
                                _tmpSku = _cursor.getString(_cursorIndexOfBuildTypeId);
                                _tmpProduct = new ProductInfo(_tmpId,_tmpName,_tmpSku);
                            } else {
                                _tmpProduct = null;
                            }
                            final ArrayList<OptionItem> _tmpItemsCollection;
                            // Rows sharing a masterProductId share one list, while a NULL key gets
                            // its own empty list.
                            if (!_cursor.isNull(_cursorIndexOfMasterProductId)) {
                                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfMasterProductId);
                                _tmpItemsCollection = _collectionMasterProductItems.get(_tmpKey_2);
                            } else {
                                _tmpItemsCollection = null;
                            }
                            final ArrayList<OptionItem> _tmpItems;
                            if (_tmpItemsCollection == null) {
                                _tmpItems = new ArrayList<OptionItem>();
                            } else {
                                _tmpItems = _tmpItemsCollection;
                            }
                            final ArrayList<MenuBuildType> _tmpVariantsCollection;
                            if (!_cursor.isNull(_cursorIndexOfBuildTypeId)) {
                                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfBuildTypeId);
                                _tmpVariantsCollection = _collectionBuildTypes.get(_tmpKey_3);
                            } else {
                                _tmpVariantsCollection = null;
                            }
                            final ArrayList<MenuBuildType> _tmpVariants;
                            if (_tmpVariantsCollection == null) {
                                _tmpVariants = new ArrayList<MenuBuildType>();
                            } else {
                                _tmpVariants = _tmpVariantsCollection;
                            }
                            _item_1 = new ProductModifiers();
                            _item_1.setProduct(_tmpProduct);
                            _item_1.setItems(_tmpItems);
                            _item_1.setVariants(_tmpVariants);
                            _result.add(_item_1);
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

    // Fetches master_product rows whose id is among the map's keys and appends each as an
    // OptionItem to the matching list in place. Nothing is returned, and no query runs when the
    // map is empty.
    private void fillProducts(ArrayMap<String, ArrayList<OptionItem>> map) {
        Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // More than 999 keys are split into batches of at most 999, keeping each IN list within
        // SQLite's usual bound-parameter limit; for example, 1,000 keys become one batch of 999
        // and one of 1. The batch maps hold the original list objects, so the results land in the
        // caller's lists.
        if (map.size() > 999) {
            // fill recursively in batches of 999 keys
            ArrayMap<String, ArrayList<OptionItem>> smallerMap = new ArrayMap<String, ArrayList<OptionItem>>(999);
            final int __limit = map.size();
            int __mapIndex = 0;
            int __mapIter = 0;
            while (__mapIndex < __limit) {
                smallerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __mapIter++;
                // Each full batch recurses with at most 999 keys, so the recursive call skips this
                // branch and queries directly.
                if (__mapIter == 999) {
                    fillProducts(smallerMap);
                    smallerMap = new ArrayMap<String, ArrayList<OptionItem>>(999);
                    __mapIter = 0;
                }
            }
            // Flushes the partial last batch; it is skipped when the count divides evenly by 999,
            // so no empty query is made.
            if (__mapIter > 0) {
                fillProducts(smallerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`thumbImageId`,`altImageId`,`imageId`,`displayName`,`culture`,`productDescription`,`customisable` FROM `master_product` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one comma-separated ? per key, matching the binding loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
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
        // No transaction is opened here; the callers in this class invoke it inside their own.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column no row can be matched, so the lists stay as they were; the
            // cursor is still closed by finally.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfThumbImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageId");
            final int _cursorIndexOfAltImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "altImageId");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfCustomisable = CursorUtil.getColumnIndexOrThrow(_cursor, "customisable");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Only rows whose id is a requested key are used, and each matching row
                    // appends one OptionItem.
                    final ArrayList<OptionItem> _tmpAttributes = map.get(_tmpKey);
                    if (_tmpAttributes != null) {
                        final OptionItem _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Integer _tmpThumbImageId;
                        // The three image ids are read as nullable Integers so a NULL stays null
                        // rather than becoming 0.
                        if (_cursor.isNull(_cursorIndexOfThumbImageId)) {
                            _tmpThumbImageId = null;
                        } else {
                            _tmpThumbImageId = _cursor.getInt(_cursorIndexOfThumbImageId);
                        }
                        final Integer _tmpAltImageId;
                        if (_cursor.isNull(_cursorIndexOfAltImageId)) {
                            _tmpAltImageId = null;
                        } else {
                            _tmpAltImageId = _cursor.getInt(_cursorIndexOfAltImageId);
                        }
                        final Integer _tmpImageId;
                        if (_cursor.isNull(_cursorIndexOfImageId)) {
                            _tmpImageId = null;
                        } else {
                            _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                        }
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpCulture;
                        _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                        final String _tmpProductDescription;
                        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                        final Boolean _tmpCustomisable;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfCustomisable)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfCustomisable);
                        }
                        // Stored as an integer: NULL stays null, 0 gives false and any other
                        // value, for example 1 or 2, gives true.
                        _tmpCustomisable = _tmp == null ? null : _tmp != 0;
                        _item = new OptionItem(_tmpId,_tmpThumbImageId,_tmpAltImageId,_tmpImageId,_tmpDisplayName,_tmpCulture,_tmpProductDescription,_tmpCustomisable);
                        _tmpAttributes.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Uses the same batching and in-place filling as fillProducts, but reads menu_build_type and
    // appends one MenuBuildType per matching row.
    private void fillBuildTypes(ArrayMap<String, ArrayList<MenuBuildType>> map) {
        Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Batches cap each query at 999 keys; for example, 1,998 keys give two full batches and no
        // remainder call.
        if (map.size() > 999) {
            // fill recursively in batches of 999 keys
            ArrayMap<String, ArrayList<MenuBuildType>> smallerMap = new ArrayMap<String, ArrayList<MenuBuildType>>(999);
            final int __limit = map.size();
            int __mapIndex = 0;
            int __mapIter = 0;
            while (__mapIndex < __limit) {
                smallerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __mapIter++;
                if (__mapIter == 999) {
                    fillBuildTypes(smallerMap);
                    smallerMap = new ArrayMap<String, ArrayList<MenuBuildType>>(999);
                    __mapIter = 0;
                }
            }
            // Runs only when a partial final batch is left over.
            if (__mapIter > 0) {
                fillBuildTypes(smallerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`culture`,`displayName` FROM `menu_build_type` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        // The placeholder count equals the key count; for example, two keys give (?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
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
        // Runs in whatever transaction the caller holds and begins none itself.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // With no id column the method returns and leaves the lists untouched; finally still
            // closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Rows whose id has no list in the map are skipped.
                    final ArrayList<MenuBuildType> _tmpAttributes = map.get(_tmpKey);
                    if (_tmpAttributes != null) {
                        final MenuBuildType _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpCulture;
                        _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        _item = new MenuBuildType(_tmpId,_tmpCulture,_tmpDisplayName);
                        _tmpAttributes.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    public Object insert(ProductInfo items, Continuation continuation) {
        throw new AbstractMethodError();
    }
}
