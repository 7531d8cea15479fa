/*
 * Links master products to categories through the master_product_categories_join table, storing a
 * sort order for each link, and reads those links back either on their own or joined to category
 * and product rows. Writes run inside a database transaction, and every read runs on Room's
 * coroutine executor and hands back a list through the continuation. The two join reads go over
 * their cursor twice. The first pass collects image ids and parent category ids as keys of maps
 * holding empty lists. fetchImages and fetchMenuCategories then fill those lists with IN queries,
 * and the second pass builds one result object per row from its columns and the filled lists.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;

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
import app.product.modifiers.ItemSelection;
import app.product.modifiers.MasterProductCategory;
import app.product.modifiers.ModifierOption;
import app.product.modifiers.OptionItem;
import app.product.modifiers.ProductOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProductCategoryDaoImpl extends MenuDao {
  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds one entity per execution; only insertAll uses it.
   */
  private final EntityInsertionAdapter<MasterProductCategory> __insertionAdapterOfMasterProductCategory;

  /**
   * One compiled DELETE that is reused across calls; callers must acquire it and later release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterProductCategory = new EntityInsertionAdapter<MasterProductCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with an existing unique or primary key replaces the
        // stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `master_product_categories_join`(`master_product_id`,`category_id`,`sort_order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterProductCategory value) {
        // Bind positions follow the column order in the INSERT: 1 is master_product_id, 2 is
        // category_id, 3 is sort_order. A null field is bound as NULL rather than skipped, so all
        // three placeholders always get a value.
        if (value.getMasterProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMasterProductId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(3);
        } else {
          // The position is an Integer that is widened to long for SQLite; getPosition feeds the
          // sort_order column.
          stmt.bindLong(3, value.getPosition());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM master_product_categories_join";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends MasterProductCategory> items,
      final Continuation<? super Unit> $completion) {
    // The second argument marks the work as transactional, so Room runs it on its transaction
    // executor; the callable still opens and closes its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back, so either all items land or none do. An empty list commits a transaction that
        // changes nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMasterProductCategory.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after endTransaction, so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The DELETE has no WHERE clause, so it clears every link row; the product and category
          // tables are left alone.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findByName(final String id, final Continuation<? super List<ProductOptions>> $completion) {
    // The filter is on master_product_id, so this returns the menu_category rows linked to one
    // product, with each row's join columns attached.
    final String _sql = "SELECT * FROM menu_category INNER JOIN master_product_categories_join ON menu_category.id = master_product_categories_join.category_id WHERE master_product_categories_join.master_product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null argument the clause becomes master_product_id = NULL, which SQL never treats as
    // true, so the result is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means the read is not wrapped in a transaction. The statement is bound here on the
    // caller's thread and released in the callable's finally block once the query has run.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ProductOptions>>() {
      @Override
      public List<ProductOptions> call() throws Exception {
        // The cursor is walked twice, first to gather keys and then to build results, so it must
        // support rewinding.
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfParentCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCategoryId");
          // imageId keys feed setOptionItems and parentCategoryId keys feed setOptions. The first
          // pass only creates one empty list per distinct key, so rows that share a key share one
          // list object. For example, rows with imageId 7, 7 and 9 give two keys.
          final LongSparseArray<ArrayList<MenuItem2>> _collectionImage = new LongSparseArray<ArrayList<MenuItem2>>();
          final ArrayMap<String, ArrayList<ModifierOption>> _collectionOptions = new ArrayMap<String, ArrayList<ModifierOption>>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfImageId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
              ArrayList<MenuItem2> _tmpImageCollection = _collectionImage.get(_tmpKey);
              if (_tmpImageCollection == null) {
                _tmpImageCollection = new ArrayList<MenuItem2>();
                _collectionImage.put(_tmpKey, _tmpImageCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfParentCategoryId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfParentCategoryId);
              ArrayList<ModifierOption> _tmpOptionsCollection = _collectionOptions.get(_tmpKey_1);
              if (_tmpOptionsCollection == null) {
                _tmpOptionsCollection = new ArrayList<ModifierOption>();
                _collectionOptions.put(_tmpKey_1, _tmpOptionsCollection);
              }
            }
          }
          // Rewinds to before the first row so that the next moveToNext lands on row one for the
          // second pass.
          _cursor.moveToPosition(-1);
          // Both fetches must finish before the second pass, because that pass hands out the lists
          // these calls fill in place.
          fetchImages(_collectionImage);
          fetchMenuCategories(_collectionOptions);
          // Presized to the row count, since the second pass adds exactly one ProductOptions per
          // row.
          final List<ProductOptions> _result = new ArrayList<ProductOptions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductOptions _item;
            final ModifierOption _selected;
            // The selected option is null only when all seven category columns are NULL. If any
            // one of them is set, a ModifierOption is built and the missing columns become null
            // fields.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfCulture) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfParentCategoryId))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final Integer _tmpSortOrder;
              // sortOrder and imageId are read as Integer so that a NULL column stays null instead
              // of turning into 0.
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
              _selected = new ModifierOption(_tmpId,_tmpSortOrder,_tmpPublishDate,_tmpDisplayName,_tmpCulture,_tmpImageId,_tmpParentCategoryId);
            } else {
              _selected = null;
            }
            // A row with a NULL imageId, or a key that found nothing, gets a fresh empty list, so
            // setOptionItems never receives null.
            List<MenuItem2> _tmpImageCollection_1;
            if (!_cursor.isNull(_cursorIndexOfImageId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfImageId);
              _tmpImageCollection_1 = _collectionImage.get(_tmpKey_2);
            } else {
              _tmpImageCollection_1 = null;
            }
            if (_tmpImageCollection_1 == null) {
              _tmpImageCollection_1 = new ArrayList<MenuItem2>();
            }
            // These are the menu_category rows whose id equals this row's parentCategoryId, as
            // loaded by fetchMenuCategories.
            List<ModifierOption> _tmpOptionsCollection_1;
            if (!_cursor.isNull(_cursorIndexOfParentCategoryId)) {
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfParentCategoryId);
              _tmpOptionsCollection_1 = _collectionOptions.get(_tmpKey_3);
            } else {
              _tmpOptionsCollection_1 = null;
            }
            if (_tmpOptionsCollection_1 == null) {
              _tmpOptionsCollection_1 = new ArrayList<ModifierOption>();
            }
            // Rows with the same imageId or parentCategoryId get the very same list instances, so
            // changing one item's list changes it for the others.
            _item = new ProductOptions();
            _item.setSelectedOption(_selected);
            _item.setOptionItems(_tmpImageCollection_1);
            _item.setOptions(_tmpOptionsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByCode(final String code,
      final Continuation<? super List<MasterProductCategory>> $completion) {
    // Reads only the join table, filtered on category_id. There is no ORDER BY, so the row order
    // is whatever SQLite returns.
    final String _sql = "SELECT * FROM master_product_categories_join WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<MasterProductCategory>>() {
      @Override
      public List<MasterProductCategory> call() throws Exception {
        // A single pass with no related lists to load, so the copy flag is off.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMasterProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "master_product_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final List<MasterProductCategory> _result = new ArrayList<MasterProductCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MasterProductCategory _item;
            final String _tmpMasterProductId;
            _tmpMasterProductId = _cursor.getString(_cursorIndexOfMasterProductId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final Integer _tmpPosition;
            // A NULL sort_order is kept as a null position rather than 0.
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            // The constructor takes product id, category id and position, the same order the
            // insertion adapter binds them in.
            _item = new MasterProductCategory(_tmpMasterProductId,_tmpCategoryId,_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByCategoryId(final String code,
      final Continuation<? super List<ItemSelection>> $completion) {
    // Results come back in sort_order order within the category. SQLite sorts NULL before any
    // value in ascending order, so links without a position come first.
    final String _sql = "SELECT * FROM master_product INNER JOIN master_product_categories_join ON master_product.id = master_product_categories_join.master_product_id WHERE master_product_categories_join.category_id = ? ORDER BY master_product_categories_join.sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<ItemSelection>>() {
      @Override
      public List<ItemSelection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The three image columns each key their own map, as the comment below describes.
          final int _cursorIndexOfThumbImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageId");
          final int _cursorIndexOfAltImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "altImageId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfCustomisable = CursorUtil.getColumnIndexOrThrow(_cursor, "customisable");
          // Three maps keyed by imageId, thumbImageId and altImageId. They feed setItems,
          // setExtras and setDefaults respectively.
          final LongSparseArray<ArrayList<MenuItem2>> _collectionImage = new LongSparseArray<ArrayList<MenuItem2>>();
          final LongSparseArray<ArrayList<MenuItem2>> _collectionExtras = new LongSparseArray<ArrayList<MenuItem2>>();
          final LongSparseArray<ArrayList<MenuItem2>> _collectionDefaults = new LongSparseArray<ArrayList<MenuItem2>>();
          // The first pass registers an empty list for each distinct non-null value of imageId,
          // thumbImageId and altImageId in the matching map.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfImageId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
              ArrayList<MenuItem2> _tmpImageCollection = _collectionImage.get(_tmpKey);
              if (_tmpImageCollection == null) {
                _tmpImageCollection = new ArrayList<MenuItem2>();
                _collectionImage.put(_tmpKey, _tmpImageCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfThumbImageId);
              ArrayList<MenuItem2> _tmpExtrasCollection = _collectionExtras.get(_tmpKey_1);
              if (_tmpExtrasCollection == null) {
                _tmpExtrasCollection = new ArrayList<MenuItem2>();
                _collectionExtras.put(_tmpKey_1, _tmpExtrasCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAltImageId);
              ArrayList<MenuItem2> _tmpDefaultsCollection = _collectionDefaults.get(_tmpKey_2);
              if (_tmpDefaultsCollection == null) {
                _tmpDefaultsCollection = new ArrayList<MenuItem2>();
                _collectionDefaults.put(_tmpKey_2, _tmpDefaultsCollection);
              }
            }
          }
          // Each map is filled by its own query, so an image id that appears in two columns is
          // fetched twice into two separate lists.
          _cursor.moveToPosition(-1);
          fetchImages(_collectionImage);
          fetchImages(_collectionExtras);
          fetchImages(_collectionDefaults);
          final List<ItemSelection> _result = new ArrayList<ItemSelection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemSelection _item;
            final OptionItem _selected;
            // The selected item is null only if all eight product columns are NULL; otherwise
            // missing columns become null fields.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfThumbImageId) && _cursor.isNull(_cursorIndexOfAltImageId) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfCulture) && _cursor.isNull(_cursorIndexOfProductDescription) && _cursor.isNull(_cursorIndexOfCustomisable))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final Integer _tmpThumbImageId;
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
              // customisable is stored as an integer: NULL stays null, 0 becomes false and any
              // other value becomes true. For example, 2 maps to true.
              _tmpCustomisable = _tmp == null ? null : _tmp != 0;
              _selected = new OptionItem(_tmpId,_tmpThumbImageId,_tmpAltImageId,_tmpImageId,_tmpDisplayName,_tmpCulture,_tmpProductDescription,_tmpCustomisable);
            } else {
              _selected = null;
            }
            // A NULL image column, or a key with no list, gives an empty list, so none of the
            // three setters receives null.
            List<MenuItem2> _tmpImageCollection_1;
            if (!_cursor.isNull(_cursorIndexOfImageId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
              _tmpImageCollection_1 = _collectionImage.get(_tmpKey_3);
            } else {
              _tmpImageCollection_1 = null;
            }
            if (_tmpImageCollection_1 == null) {
              _tmpImageCollection_1 = new ArrayList<MenuItem2>();
            }
            List<MenuItem2> _tmpExtrasCollection_1;
            if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfThumbImageId);
              _tmpExtrasCollection_1 = _collectionExtras.get(_tmpKey_4);
            } else {
              _tmpExtrasCollection_1 = null;
            }
            if (_tmpExtrasCollection_1 == null) {
              _tmpExtrasCollection_1 = new ArrayList<MenuItem2>();
            }
            List<MenuItem2> _tmpDefaultsCollection_1;
            if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfAltImageId);
              _tmpDefaultsCollection_1 = _collectionDefaults.get(_tmpKey_5);
            } else {
              _tmpDefaultsCollection_1 = null;
            }
            if (_tmpDefaultsCollection_1 == null) {
              _tmpDefaultsCollection_1 = new ArrayList<MenuItem2>();
            }
            // One ItemSelection per cursor row, in the ORDER BY sequence of the query.
            _item = new ItemSelection();
            _item.setSelectedItem(_selected);
            _item.setItems(_tmpImageCollection_1);
            _item.setExtras(_tmpExtrasCollection_1);
            _item.setDefaults(_tmpDefaultsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Not supported by this implementation.
  public Object insert(MasterProductCategory item, Continuation $completion) {
    throw new AbstractMethodError();
  }

  /**
   * Fills the caller's lists in place with rows from the image table whose id matches a key, and
   * returns nothing. Keys are image ids read as long, and each value is the list that matching
   * rows are appended to.
   */
  private void fetchImages(final LongSparseArray<ArrayList<MenuItem2>> _map) {
    // No keys means nothing to look up, and no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so keys are queried in batches of 999.
    if (_map.size() > 999) {
      // Splits the keys into maps of at most 999 and handles each one recursively. For example,
      // 2500 keys give batches of 999, 999 and 502. The inner maps hold the same list objects as
      // the caller's map, so filling a batch fills the caller's lists.
      LongSparseArray<ArrayList<MenuItem2>> _tmpInnerMap = new LongSparseArray<ArrayList<MenuItem2>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchImages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MenuItem2>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the key count is an exact multiple of 999 nothing is
      // left and this is skipped.
      if (_tmpIndex > 0) {
        fetchImages(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one ? per key. For example, three keys produce "IN (?,?,?)", matching the
    // argument count passed to acquire.
    _stringBuilder.append("SELECT `id`,`name`,`url`,`ext`,`absolutePath`,`hash`,`ratio`,`downloaded`,`priority`,`updatedAt` FROM `image` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at position 1; the order does not affect
    // which rows IN matches.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the result has no id column, the method returns early and leaves every list empty.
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
      while (_cursor.moveToNext()) {
        // Rows with a NULL id, or with an id that is not a key, are skipped. A matching row is
        // appended to that key's list, so several rows with one id all end up in that list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<MenuItem2> _tmpRelation = _map.get(_tmpKey);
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
            // downloaded is read as an int, and any non-zero value counts as true.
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
   * Same pattern as fetchImages but with string keys: each list is filled with menu_category rows
   * whose id equals its key.
   */
  private void fetchMenuCategories(final ArrayMap<String, ArrayList<ModifierOption>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so keys are queried in batches of 999.
    if (_map.size() > 999) {
      // Batches of at most 999 share their list objects with the caller's map, so results land in
      // the caller's lists. For example, 1000 keys give batches of 999 and 1.
      ArrayMap<String, ArrayList<ModifierOption>> _tmpInnerMap = new ArrayMap<String, ArrayList<ModifierOption>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchMenuCategories(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ModifierOption>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchMenuCategories(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the category columns that the ModifierOption constructor needs, in the same column
    // set findByName reads.
    _stringBuilder.append("SELECT `id`,`sortOrder`,`publishDate`,`displayName`,`culture`,`imageId`,`parentCategoryId` FROM `menu_category` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // One value is bound per key in the set's iteration order; a null key is bound as NULL, which
    // IN never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // A result without an id column leaves every list empty.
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
      while (_cursor.moveToNext()) {
        // Only rows whose id is a key in the map are turned into ModifierOption objects; all
        // others are ignored.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<ModifierOption> _tmpRelation = _map.get(_tmpKey);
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
            // Built with the same argument order as the selected option in findByName, then
            // appended to the list of the category it was asked for.
            _item_1 = new ModifierOption(_tmpId,_tmpSortOrder,_tmpPublishDate,_tmpDisplayName,_tmpCulture,_tmpImageId,_tmpParentCategoryId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
