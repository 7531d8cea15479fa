/*
 * Stores and reads rows of the master_product table through Room, and attaches records from the
 * image table to each row it reads. Writes go through a prepared insert-or-replace adapter and a
 * shared delete statement. The three queries bind their arguments, then run inside a database
 * transaction on Room's coroutine executor. Each query makes two passes over its cursor. The first
 * pass collects the distinct imageId, thumbImageId and altImageId values as keys, and
 * loadImagesByIds fills one list per key from the image table. The second pass builds an
 * ItemSelection per row from the row itself and the three matching lists; the only state shared
 * between methods is the database handle and the two statement holders made in the constructor.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;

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
import app.product.modifiers.ItemSelection;
import app.product.modifiers.OptionItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public query or write returns whatever CoroutinesRoom.execute returns for the given
 * Continuation, which is how a Kotlin suspend function looks from Java; the data itself is
 * produced by the Callable passed in.
 */
public final class MasterProductDaoImpl extends ProductDao {
  /**
   * The one database handle used for every transaction, statement and query in this class.
   */
  private final RoomDatabase database;

  /**
   * Prepared once in the constructor and reused by insertAll for every element of a batch.
   */
  private final EntityInsertionAdapter<OptionItem> insertionAdapter;

  /**
   * Holds the single compiled DELETE statement that deleteAll acquires before use and must release
   * afterward so the holder can hand it out again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public MasterProductDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The column order in the INSERT below fixes bind indexes 1 to 8, so adding or moving a column
    // means changing the query string and every index in bind together.
    this.insertionAdapter = new EntityInsertionAdapter<OptionItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that conflicts with an existing one on a key or unique
        // constraint overwrites it instead of failing, so inserting the same items again updates
        // them.
        return "INSERT OR REPLACE INTO `master_product`(`id`,`thumbImageId`,`altImageId`,`imageId`,`displayName`,`culture`,`productDescription`,`customisable`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OptionItem value) {
        // bindLong takes a primitive, so unboxing a null Integer there would throw a
        // NullPointerException; each null check sends the absent case to bindNull instead, and
        // strings get the same treatment.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // By position, getMinimum fills thumbImageId, getCount fills altImageId and getMaximum
        // fills imageId; the read path passes those same three columns back as the second to
        // fourth OptionItem constructor arguments.
        if (value.getMinimum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMinimum());
        }
        if (value.getCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCount());
        }
        if (value.getMaximum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMaximum());
        }
        // getName fills displayName, getCode fills culture and getImageUrl fills
        // productDescription, matching the fifth to seventh constructor arguments used when
        // reading.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL, so the column keeps three states that the read path turns back into true, false or
        // null.
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Having no WHERE clause, this removes every row of master_product; rows in the image
        // table are not touched.
        final String _query = "DELETE FROM master_product";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends OptionItem> items, final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the Callable in a transaction context on its executor;
    // the explicit begin and end inside wrap the whole batch, so either all items are written or,
    // if any insert throws, none are.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(items);
          // Success is marked only after every insert; if insert throws, this line is skipped and
          // endTransaction rolls back the partial batch.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally so the transaction is closed whether the batch
          // succeeded or threw.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // after it ends, so it goes back to the holder even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // The count of removed rows is dropped; an empty table simply deletes zero rows and
          // still commits.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Every acquire needs this release; without it the shared statement would stay marked as
          // in use.
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The lookup key is the culture column: every master_product row whose culture equals the
   * argument is returned as an ItemSelection, in the order the cursor yields them.
   */
  @Override
  public Object findByName(final String culture, final Continuation<? super List<ItemSelection>> continuation) {
    final String _sql = "SELECT * FROM master_product where culture =?";
    // The query object is taken from Room's pool with one argument slot and bound here on the
    // calling thread; the Callable later runs with these bound values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null culture is bound as NULL, and because culture = NULL is never true in SQL, a null
    // argument yields an empty list rather than the rows with no culture.
    if (culture == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, culture);
    }
    // Even though this only reads, it runs in a transaction context, which the explicit begin and
    // end below rely on.
    return CoroutinesRoom.execute(database, true, new Callable<List<ItemSelection>>() {
      @Override
      public List<ItemSelection> call() throws Exception {
        // The main query and the three image lookups share this one transaction, so the image rows
        // read match the product rows already read.
        database.beginTransaction();
        try {
          // The true flag lets DBUtil copy the cursor when it sees fit; the code below walks the
          // cursor twice, once for keys and once for results, so it must be able to reposition.
          final Cursor _cursor = DBUtil.query(database, _statement, true);
          try {
            // Column indexes are looked up by name once, and a missing column throws here before
            // any row is read, so a schema mismatch fails early.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfThumbImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageId");
            final int _cursorIndexOfAltImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "altImageId");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfCustomisable = CursorUtil.getColumnIndexOrThrow(_cursor, "customisable");
            // Each map goes from an image id to the list of image records for it, with one map per
            // foreign column so the three roles are filled and handed out separately.
            final LongSparseArray<ArrayList<MenuItem2>> _collectionImages = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionThumbImages = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionAltImages = new LongSparseArray<ArrayList<MenuItem2>>();
            // First pass, gathering keys only. Each non-null id gets one empty list and a repeated
            // id reuses the existing entry, so if three rows share imageId 7 the map holds one key
            // 7 and those rows later receive the very same list object.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpImageCollection = _collectionImages.get(_tmpKey);
                if (_tmpImageCollection == null) {
                  _tmpImageCollection = new ArrayList<MenuItem2>();
                  _collectionImages.put(_tmpKey, _tmpImageCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfThumbImageId);
                ArrayList<MenuItem2> _tmpImageCollection_1 = _collectionThumbImages.get(_tmpKey_1);
                if (_tmpImageCollection_1 == null) {
                  _tmpImageCollection_1 = new ArrayList<MenuItem2>();
                  _collectionThumbImages.put(_tmpKey_1, _tmpImageCollection_1);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAltImageId);
                ArrayList<MenuItem2> _tmpImageCollection_2 = _collectionAltImages.get(_tmpKey_2);
                if (_tmpImageCollection_2 == null) {
                  _tmpImageCollection_2 = new ArrayList<MenuItem2>();
                  _collectionAltImages.put(_tmpKey_2, _tmpImageCollection_2);
                }
              }
            }
            // Rewinds to before the first row so the second pass starts from row one again;
            // without it moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; each call runs its own image query, and a map with no keys
            // returns without querying.
            loadImagesByIds(_collectionImages);
            loadImagesByIds(_collectionThumbImages);
            loadImagesByIds(_collectionAltImages);
            // Sized to the row count so the list does not grow during the second pass.
            final List<ItemSelection> _result = new ArrayList<ItemSelection>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OptionItem _tmpMenuItem;
              // A row yields a null selected item only when all eight columns are NULL; any single
              // non-null column is enough to build an OptionItem, with the other fields left null
              // as read.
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
                final Boolean _tmpCustomizable;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfCustomisable)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfCustomisable);
                }
                // Turns the stored integer back: NULL gives null, 0 gives false and any other
                // value, such as 1 or 5, gives true.
                _tmpCustomizable = _tmp == null ? null : _tmp != 0;
                // Arguments are positional and follow the table's column order, which is also the
                // order bind uses when writing.
                _tmpMenuItem = new OptionItem(_tmpId,_tmpThumbImageId,_tmpAltImageId,_tmpImageId,_tmpDisplayName,_tmpCulture,_tmpProductDescription,_tmpCustomizable);
              }  else  {
                _tmpMenuItem = null;
              }ArrayList<MenuItem2> _tmpImagesCollection;
              // A row whose imageId is NULL, or whose key has no entry, gets a fresh empty list,
              // so setItems, setExtras and setDefaults never receive null.
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpImagesCollection = _collectionImages.get(_tmpKey_3);
              }  else  {
                _tmpImagesCollection = null;
              }if (_tmpImagesCollection == null) {
                _tmpImagesCollection  = new ArrayList<MenuItem2>();
              }ArrayList<MenuItem2>_tmpThumbImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfThumbImageId);
                _tmpThumbImagesCollection = _collectionThumbImages.get(_tmpKey_4);
              }  else  {
                _tmpThumbImagesCollection = null;
              }if (_tmpThumbImagesCollection == null) {
                _tmpThumbImagesCollection  = new ArrayList<MenuItem2>();
              }ArrayList<MenuItem2>_tmpAltImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfAltImageId);
                _tmpAltImagesCollection = _collectionAltImages.get(_tmpKey_5);
              }  else  {
                _tmpAltImagesCollection = null;
              }if (_tmpAltImagesCollection == null) {
                _tmpAltImagesCollection  = new ArrayList<MenuItem2>();
              }final ItemSelection _item = new ItemSelection();
              // The selected item may be null from the all-NULL case above, while the three lists
              // are always non-null; the list for an id with no matching image rows is empty.
              _item.setSelectedItem(_tmpMenuItem);
              // Items get the images keyed by imageId, extras get those keyed by thumbImageId and
              // defaults get those keyed by altImageId.
              _item.setItems(_tmpImagesCollection);
              _item.setExtras(_tmpThumbImagesCollection);
              _item.setDefaults(_tmpAltImagesCollection);
              _result.add(_item);
            }
            // Success is marked only after the whole result list is built, so an exception
            // anywhere while reading rolls the transaction back and reaches the caller.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query handed back to the pool before the transaction
            // ends; after release the query object must not be used again.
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
   * Uses the same two-pass reading as findByName but returns at most one row, the match on both id
   * and culture, or null when none matches.
   */
  @Override
  public Object findOne(final String id, final String culture, final Continuation<? super ItemSelection> continuation) {
    // Because of limit 1, when several rows share this id and culture only the first one the
    // database returns is used.
    final String _sql = "SELECT * FROM master_product where id =? and culture =? limit 1";
    // There are two slots, index 1 for id and index 2 for culture, in the order the placeholders
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (culture == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, culture);
    }
    return CoroutinesRoom.execute(database, true, new Callable<ItemSelection>() {
      @Override
      public ItemSelection call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfThumbImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageId");
            final int _cursorIndexOfAltImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "altImageId");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfCustomisable = CursorUtil.getColumnIndexOrThrow(_cursor, "customisable");
            final LongSparseArray<ArrayList<MenuItem2>> _collectionImages = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionThumbImages = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionAltImages = new LongSparseArray<ArrayList<MenuItem2>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpImageCollection = _collectionImages.get(_tmpKey);
                if (_tmpImageCollection == null) {
                  _tmpImageCollection = new ArrayList<MenuItem2>();
                  _collectionImages.put(_tmpKey, _tmpImageCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfThumbImageId);
                ArrayList<MenuItem2> _tmpImageCollection_1 = _collectionThumbImages.get(_tmpKey_1);
                if (_tmpImageCollection_1 == null) {
                  _tmpImageCollection_1 = new ArrayList<MenuItem2>();
                  _collectionThumbImages.put(_tmpKey_1, _tmpImageCollection_1);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAltImageId);
                ArrayList<MenuItem2> _tmpImageCollection_2 = _collectionAltImages.get(_tmpKey_2);
                if (_tmpImageCollection_2 == null) {
                  _tmpImageCollection_2 = new ArrayList<MenuItem2>();
                  _collectionAltImages.put(_tmpKey_2, _tmpImageCollection_2);
                }
              }
            }
            _cursor.moveToPosition(-1);
            loadImagesByIds(_collectionImages);
            loadImagesByIds(_collectionThumbImages);
            loadImagesByIds(_collectionAltImages);
            final ItemSelection _result;
            // moveToFirst lands on the single row regardless of where the key pass left the
            // cursor, and it returns false for an empty result, which leads to a null
            // ItemSelection.
            if (_cursor.moveToFirst()) {
              final OptionItem _tmpMenuItem;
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
                final Boolean _tmpCustomizable;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfCustomisable)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfCustomisable);
                }
                _tmpCustomizable = _tmp == null ? null : _tmp != 0;
                _tmpMenuItem = new OptionItem(_tmpId,_tmpThumbImageId,_tmpAltImageId,_tmpImageId,_tmpDisplayName,_tmpCulture,_tmpProductDescription,_tmpCustomizable);
              }  else  {
                _tmpMenuItem = null;
              }ArrayList<MenuItem2> _tmpImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpImagesCollection = _collectionImages.get(_tmpKey_3);
              }  else  {
                _tmpImagesCollection = null;
              }if (_tmpImagesCollection == null) {
                _tmpImagesCollection  = new ArrayList<MenuItem2>();
              }ArrayList<MenuItem2>_tmpThumbImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfThumbImageId);
                _tmpThumbImagesCollection = _collectionThumbImages.get(_tmpKey_4);
              }  else  {
                _tmpThumbImagesCollection = null;
              }if (_tmpThumbImagesCollection == null) {
                _tmpThumbImagesCollection  = new ArrayList<MenuItem2>();
              }ArrayList<MenuItem2>_tmpAltImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfAltImageId);
                _tmpAltImagesCollection = _collectionAltImages.get(_tmpKey_5);
              }  else  {
                _tmpAltImagesCollection = null;
              }if (_tmpAltImagesCollection == null) {
                _tmpAltImagesCollection  = new ArrayList<MenuItem2>();
              }_result = new ItemSelection();
              // Built the same way as each element in findByName: the row's OptionItem plus three
              // non-null image lists.
              _result.setSelectedItem(_tmpMenuItem);
              _result.setItems(_tmpImagesCollection);
              _result.setExtras(_tmpThumbImagesCollection);
              _result.setDefaults(_tmpAltImagesCollection);
            }  else  {
              // When no row matches, the result is null and the transaction still commits because
              // nothing failed.
              _result = null;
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
   * Returns the rows whose id is in the array and whose culture matches, one ItemSelection per
   * row; ids with no row are skipped without notice, and the result follows the cursor order, not
   * the array order.
   */
  @Override
  public Object findByIds(final String[] ids, final String culture,
      final Continuation<? super List<ItemSelection>> continuation) {
    // The SQL is built on each call because the number of IN placeholders depends on the array
    // length.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM master_product where id  IN (");
    // Reading ids.length throws a NullPointerException for a null array before any query is made.
    final int _inputSize = ids.length;
    // Appends one placeholder per id, separated by commas; for three ids the text becomes IN
    // (?,?,?) and culture takes the fourth placeholder.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and culture =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The total slot count is the number of ids plus one for culture; with three ids that is 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids bind from index 1 upward in array order; a null element is bound as NULL, which never
    // matches in an IN test.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set directly to the slot after the last id, so culture lands at index 4 when there are three
    // ids, whatever the loop left in the counter.
    _argIndex = 1 + _inputSize;
    if (culture == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, culture);
    }
    return CoroutinesRoom.execute(database, true, new Callable<List<ItemSelection>>() {
      @Override
      public List<ItemSelection> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfThumbImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageId");
            final int _cursorIndexOfAltImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "altImageId");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
            final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
            final int _cursorIndexOfCustomisable = CursorUtil.getColumnIndexOrThrow(_cursor, "customisable");
            final LongSparseArray<ArrayList<MenuItem2>> _collectionImages = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionThumbImages = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionAltImages = new LongSparseArray<ArrayList<MenuItem2>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpImageCollection = _collectionImages.get(_tmpKey);
                if (_tmpImageCollection == null) {
                  _tmpImageCollection = new ArrayList<MenuItem2>();
                  _collectionImages.put(_tmpKey, _tmpImageCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfThumbImageId);
                ArrayList<MenuItem2> _tmpImageCollection_1 = _collectionThumbImages.get(_tmpKey_1);
                if (_tmpImageCollection_1 == null) {
                  _tmpImageCollection_1 = new ArrayList<MenuItem2>();
                  _collectionThumbImages.put(_tmpKey_1, _tmpImageCollection_1);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAltImageId);
                ArrayList<MenuItem2> _tmpImageCollection_2 = _collectionAltImages.get(_tmpKey_2);
                if (_tmpImageCollection_2 == null) {
                  _tmpImageCollection_2 = new ArrayList<MenuItem2>();
                  _collectionAltImages.put(_tmpKey_2, _tmpImageCollection_2);
                }
              }
            }
            _cursor.moveToPosition(-1);
            loadImagesByIds(_collectionImages);
            loadImagesByIds(_collectionThumbImages);
            loadImagesByIds(_collectionAltImages);
            // The second pass mirrors findByName line for line, so any change to the row mapping
            // must be made in all three queries.
            final List<ItemSelection> _result = new ArrayList<ItemSelection>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OptionItem _tmpMenuItem;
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
                final Boolean _tmpCustomizable;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfCustomisable)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfCustomisable);
                }
                _tmpCustomizable = _tmp == null ? null : _tmp != 0;
                _tmpMenuItem = new OptionItem(_tmpId,_tmpThumbImageId,_tmpAltImageId,_tmpImageId,_tmpDisplayName,_tmpCulture,_tmpProductDescription,_tmpCustomizable);
              }  else  {
                _tmpMenuItem = null;
              }ArrayList<MenuItem2> _tmpImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpImagesCollection = _collectionImages.get(_tmpKey_3);
              }  else  {
                _tmpImagesCollection = null;
              }if (_tmpImagesCollection == null) {
                _tmpImagesCollection  = new ArrayList<MenuItem2>();
              }ArrayList<MenuItem2>_tmpThumbImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfThumbImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfThumbImageId);
                _tmpThumbImagesCollection = _collectionThumbImages.get(_tmpKey_4);
              }  else  {
                _tmpThumbImagesCollection = null;
              }if (_tmpThumbImagesCollection == null) {
                _tmpThumbImagesCollection  = new ArrayList<MenuItem2>();
              }ArrayList<MenuItem2>_tmpAltImagesCollection;
              if (!_cursor.isNull(_cursorIndexOfAltImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfAltImageId);
                _tmpAltImagesCollection = _collectionAltImages.get(_tmpKey_5);
              }  else  {
                _tmpAltImagesCollection = null;
              }if (_tmpAltImagesCollection == null) {
                _tmpAltImagesCollection  = new ArrayList<MenuItem2>();
              }final ItemSelection _item_1 = new ItemSelection();
              _item_1.setSelectedItem(_tmpMenuItem);
              _item_1.setItems(_tmpImagesCollection);
              _item_1.setExtras(_tmpThumbImagesCollection);
              _item_1.setDefaults(_tmpAltImagesCollection);
              _result.add(_item_1);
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

  public Object insert(OptionItem item, Continuation continuation) {
    throw new AbstractMethodError();
  }

  /**
   * Fills each list in the map with the image rows whose id equals its key. The map is changed in
   * place: callers keep their references to the lists and see them filled after the call. Large
   * maps are split into chunks so that no single query uses more bind parameters than
   * RoomDatabase.MAX_BIND_PARAMETER_CNT.
   */
  private void loadImagesByIds(final LongSparseArray<ArrayList<MenuItem2>> _map) {
    if (_map.isEmpty()) {
      // Nothing to load
      return;
    }
    // With a limit of 999, for example, 2100 keys go out as chunks of 999, 999 and 102. Each chunk
    // holds the same list objects as the full map, so filling a chunk fills the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursively load from database by steps of 999
      LongSparseArray<ArrayList<MenuItem2>> _tmpInnerMap = new LongSparseArray<ArrayList<MenuItem2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // Keys are copied in the map's index order, which for a LongSparseArray is ascending key
      // order.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is loaded at once and then swapped for a new empty map; the recursive call
        // takes the direct query path because a chunk's size equals the limit rather than
        // exceeding it.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadImagesByIds(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MenuItem2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the trailing partial chunk; when the key count is an exact multiple of the limit
      // this is skipped, because the last full chunk was already loaded.
      if (_tmpIndex > 0) {
        loadImagesByIds(_tmpInnerMap);
      }
      // Returning here keeps the oversized map itself from ever being queried directly.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The select list names the image columns explicitly, and the IN list gets one placeholder per
    // key.
    _stringBuilder.append("SELECT `id`,`name`,`url`,`ext`,`absolutePath`,`hash`,`ratio`,`downloaded`,`priority`,`updatedAt` FROM `image` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the keys are bound; there are no other parameters, hence the zero.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is begun here because every caller in this class already holds one; the false
    // flag tells DBUtil not to copy the cursor, since it is read only once.
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent, and in that case
      // no list is filled and callers see empty lists.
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
        // A row with a NULL id, or with an id that is not among the keys, adds nothing.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          // The lookup uses the row's own id, so an image row lands only in the list for that id,
          // and several image rows with the same id would each be appended.
          final ArrayList<MenuItem2> _tmpRelation = _map.get(_tmpKey_1);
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
            // downloaded is read as a plain int with no null check, and any non-zero value becomes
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
            // Arguments are positional, in the same order as the SELECT list above.
            _item_1 = new MenuItem2(_tmpId,_tmpName,_tmpUrl,_tmpExt,_tmpAbsolutePath,_tmpHash,_tmpRatio,_tmpDownloaded,_tmpPriority,_tmpUpdatedAt);
            // Appending to the shared list fills every ItemSelection whose row carries this image
            // id in the matching column.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closed in finally so the cursor is freed even when reading a row throws.
      _cursor.close();
    }
  }
}
