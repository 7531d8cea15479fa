/*
 * Reads and writes the `setup` table through Room and runs each public operation as a suspending
 * call via CoroutinesRoom.execute. Writes go through one cached insertion adapter or two shared
 * statements, each inside a transaction that commits only when the statement succeeds. findByIndex
 * reads one setup row and, in the same transaction, fills four lists of related rows from the
 * `country`, `language`, `content_version` and `mob_content` tables. It does this in three steps:
 * first it collects the row's key values into maps of empty lists, then a private loader per table
 * appends the matching rows into those lists, and finally it attaches the lists to a
 * ContentBundle. The loaders rely on that order, because they only add to lists already present in
 * the map.
 */
package com.gallavex.local.dao;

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

import app.catalog.CatalogItem;
import app.catalog.ContentBundle;
import app.catalog.CountryName;
import app.catalog.LocaleEntity;
import app.catalog.LocalizedName;
import app.catalog.MobileContentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method returns whatever CoroutinesRoom.execute returns, so the value reaches the
 * caller through the continuation. The boolean passed to execute tells Room whether the callable
 * runs inside a transaction.
 */
public final class SetupDao extends ModifierDao {
  /**
   * The one database handle used by every statement, query and transaction here, including those
   * in the anonymous classes.
   */
  private final RoomDatabase database;

  /**
   * Compiled once and reused for every insert. It binds one LocaleEntity into the ten placeholders
   * of its INSERT statement.
   */
  private final EntityInsertionAdapter<LocaleEntity> __insertionAdapterOfLocaleEntity;

  /**
   * A shared statement is compiled lazily and reused, so each use must pair acquire() with
   * release().
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Reused on the same terms as deleteAllStatement; the value for its single placeholder is bound
   * on each use.
   */
  private final SharedSQLiteStatement updateSyncedStatement;

  public SetupDao(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfLocaleEntity = new EntityInsertionAdapter<LocaleEntity>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key replaces that row
        // instead of failing. The column order here fixes bind indices 1 to 10 below.
        return "INSERT OR REPLACE INTO `setup`(`id`,`environment`,`countryId`,`countryCode`,`languageId`,`versionId`,`languageCode`,`name`,`publishDate`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocaleEntity value) {
        // Each field is checked for null first, so a missing value is stored as SQL NULL instead
        // of causing an unboxing error. Index 1 is the `id` column, filled from getLocaleId().
        if (value.getLocaleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getLocaleId());
        }
        if (value.getLocaleCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLocaleCode());
        }
        if (value.getCountryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getCountryId());
        }
        if (value.getCountryName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCountryName());
        }
        if (value.getLanguageId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getLanguageId());
        }
        if (value.getVersionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getVersionId());
        }
        if (value.getLanguageName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLanguageName());
        }
        if (value.getShortName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getShortName());
        }
        if (value.getDisplayName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDisplayName());
        }
        // The Boolean is stored as an integer in the `synced` column: true becomes 1, false
        // becomes 0 and null becomes NULL. For example, getDefaultLocale() returning true writes
        // synced = 1.
        final Integer _tmp;
        if (value.getDefaultLocale() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDefaultLocale() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so running this empties the whole table.
        final String _query = "DELETE FROM setup";
        return _query;
      }
    };
    this.updateSyncedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table gets the same synced value.
        final String _query = "UPDATE setup SET synced =?";
        return _query;
      }
    };
  }

  /**
   * The adapter insert runs inside an explicit transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction in the finally block rolls the change
   * back.
   */
  @Override
  public Object insert(final LocaleEntity localeEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfLocaleEntity.insert(localeEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins. It is released in the finally
        // block after endTransaction, so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // The number of deleted rows is returned by this call and then discarded.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  public Object insertAll(final List<? extends LocaleEntity> localeEntityList,
      final Continuation<? super Unit> $completion) {
    throw new java.lang.AbstractMethodError();
  }

  @Override
  public Object findByCode(final String languageCode, final String countryCode,
      final Continuation<? super LocaleEntity> $completion) {
    // COLLATE NOCASE makes both comparisons ignore case for ASCII letters, so the codes "EN" and
    // "en" match the same row.
    final String _sql = "SELECT * FROM setup WHERE languageCode = ? COLLATE NOCASE and countryCode = ? COLLATE NOCASE";
    // The statement is acquired and bound on the calling side, before the callable runs. It is
    // released in the callable's finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding NULL makes the condition `languageCode = NULL`, which is never true in SQL. A null
    // code therefore finds no row, and the result is null.
    if (languageCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, languageCode);
    }
    if (countryCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, countryCode);
    }
    // Passing false runs this read without a transaction.
    return CoroutinesRoom.execute(database, false, new Callable<LocaleEntity>() {
      @Override
      public LocaleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // getColumnIndexOrThrow throws if the result lacks the named column, so a change to the
          // table's columns fails here instead of reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final LocaleEntity _result;
          // Only the first matching row is turned into an entity. Any further matches are ignored,
          // and when nothing matches the method returns null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            final String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final Integer _tmpVersionId;
            if (_cursor.isNull(_cursorIndexOfVersionId)) {
              _tmpVersionId = null;
            } else {
              _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            }
            final String _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSynced);
            }
            // The integer in `synced` becomes the constructor's last Boolean argument. 0 gives
            // false, any other number gives true (for example, 2 gives true), and NULL gives null.
            final Boolean _tmpDefaultLocale;
            if (_tmp == null) {
              _tmpDefaultLocale = null;
            } else {
              _tmpDefaultLocale = _tmp != 0;
            }
            // The arguments follow the table's column order, the same order the insertion adapter
            // binds.
            _result = new LocaleEntity(_tmpId, _tmpEnvironment, _tmpCountryId, _tmpCountryCode, _tmpLanguageId,
                _tmpVersionId, _tmpLanguageCode, _tmpName, _tmpPublishDate, _tmpDefaultLocale);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The work runs with a transaction flag and also opens its own transaction, so the setup row and
   * the four related queries run inside one transaction.
   */
  @Override
  public Object findByIndex(final Integer id,
      final Continuation<? super ContentBundle> $completion) {
    final String _sql = "SELECT * FROM setup WHERE id =?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    return CoroutinesRoom.execute(database, true, new Callable<ContentBundle>() {
      @Override
      public ContentBundle call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
            final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            // The four maps are keyed by countryId, languageId, versionId and id. Each map holds
            // one list per distinct non-NULL key.
            final LongSparseArray<ArrayList<CatalogItem>> _collectionContents = new LongSparseArray<ArrayList<CatalogItem>>();
            final LongSparseArray<ArrayList<CountryName>> _collectionBanners = new LongSparseArray<ArrayList<CountryName>>();
            final LongSparseArray<ArrayList<LocalizedName>> _collectionOffers = new LongSparseArray<ArrayList<LocalizedName>>();
            final LongSparseArray<ArrayList<MobileContentEntity>> _collectionMobileContents = new LongSparseArray<ArrayList<MobileContentEntity>>();
            // Collect the non-null keys of the related rows before loading them.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfCountryId);
                if (_collectionContents.get(_tmpKey) == null) {
                  _collectionContents.put(_tmpKey, new ArrayList<CatalogItem>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLanguageId);
                if (_collectionBanners.get(_tmpKey_1) == null) {
                  _collectionBanners.put(_tmpKey_1, new ArrayList<CountryName>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfVersionId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfVersionId);
                if (_collectionOffers.get(_tmpKey_2) == null) {
                  _collectionOffers.put(_tmpKey_2, new ArrayList<LocalizedName>());
                }
              }
              // The mob-content map is keyed by the setup row's own id, which loadMobContents
              // later matches against `mob_content`.`setUpId`.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                if (_collectionMobileContents.get(_tmpKey_3) == null) {
                  _collectionMobileContents.put(_tmpKey_3, new ArrayList<MobileContentEntity>());
                }
              }
            }
            // The cursor is rewound before the row is read a second time. The loaders run in
            // between because they need the full set of keys first.
            _cursor.moveToPosition(-1);
            // Each loader adds rows to the lists held in the map. Those same list objects are
            // fetched again below and attached to the bundle.
            SetupDao.this.loadCountries(_collectionContents);
            SetupDao.this.loadCountryNames(_collectionBanners);
            SetupDao.this.loadContentVersions(_collectionOffers);
            SetupDao.this.loadMobContents(_collectionMobileContents);
            final ContentBundle _result;
            // If no row matched, the bundle itself is null.
            if (_cursor.moveToFirst()) {
              final LocaleEntity _tmpLocale;
              // The locale is built unless every column is NULL. An all-NULL row still yields a
              // bundle, but its locale is null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEnvironment) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfVersionId) && _cursor.isNull(_cursorIndexOfLanguageCode) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfSynced))) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
                final Integer _tmpCountryId;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                  _tmpCountryId = null;
                } else {
                  _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                }
                final String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final Integer _tmpLanguageId;
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                  _tmpLanguageId = null;
                } else {
                  _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
                }
                final Integer _tmpVersionId;
                if (_cursor.isNull(_cursorIndexOfVersionId)) {
                  _tmpVersionId = null;
                } else {
                  _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
                }
                final String _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSynced)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
                }
                final Boolean _tmpDefaultLocale;
                if (_tmp_1 == null) {
                  _tmpDefaultLocale = null;
                } else {
                  _tmpDefaultLocale = _tmp_1 != 0;
                }
                _tmpLocale = new LocaleEntity(_tmpId, _tmpEnvironment, _tmpCountryId, _tmpCountryCode, _tmpLanguageId,
                    _tmpVersionId, _tmpLanguageCode, _tmpName, _tmpPublishDate, _tmpDefaultLocale);
              } else {
                _tmpLocale = null;
              }
              _result = new ContentBundle();
              _result.setLocale(_tmpLocale);
              final ArrayList<CatalogItem> _tmpContentsCollection_1;
              // A NULL countryId skips the lookup, and the bundle gets a new empty list instead of
              // null. The other three lists follow the same rule.
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpContentsCollection_1 = null;
              } else {
                // The key was added during the first pass, so this returns the list the loader
                // filled. It is empty if no country row matched.
                _tmpContentsCollection_1 = _collectionContents.get(_cursor.getLong(_cursorIndexOfCountryId));
              }
              if (_tmpContentsCollection_1 == null) {
                _result.setContents(new ArrayList<CatalogItem>());
              } else {
                _result.setContents(_tmpContentsCollection_1);
              }
              final ArrayList<CountryName> _tmpBannersCollection_1;
              if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                _tmpBannersCollection_1 = null;
              } else {
                _tmpBannersCollection_1 = _collectionBanners.get(_cursor.getLong(_cursorIndexOfLanguageId));
              }
              if (_tmpBannersCollection_1 == null) {
                _result.setBanners(new ArrayList<CountryName>());
              } else {
                _result.setBanners(_tmpBannersCollection_1);
              }
              final ArrayList<LocalizedName> _tmpOffersCollection_1;
              if (_cursor.isNull(_cursorIndexOfVersionId)) {
                _tmpOffersCollection_1 = null;
              } else {
                _tmpOffersCollection_1 = _collectionOffers.get(_cursor.getLong(_cursorIndexOfVersionId));
              }
              if (_tmpOffersCollection_1 == null) {
                _result.setOffers(new ArrayList<LocalizedName>());
              } else {
                _result.setOffers(_tmpOffersCollection_1);
              }
              final ArrayList<MobileContentEntity> _tmpMobileContentsCollection_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpMobileContentsCollection_1 = null;
              } else {
                _tmpMobileContentsCollection_1 = _collectionMobileContents.get(_cursor.getLong(_cursorIndexOfId));
              }
              if (_tmpMobileContentsCollection_1 == null) {
                _result.setMobileContents(new ArrayList<MobileContentEntity>());
              } else {
                _result.setMobileContents(_tmpMobileContentsCollection_1);
              }
            } else {
              _result = null;
            }
            // The read-only transaction is marked successful only after the row and all four
            // relations have been read without an exception.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query released here, before the outer finally ends the
            // transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object exists(final String languageCode, final String countryCode,
      final Continuation<? super Boolean> $completion) {
    // Only `synced` is selected, so the method returns that flag rather than whether a row exists.
    // It returns null both when no row matches and when the row's synced value is NULL.
    final String _sql = "SELECT synced FROM setup  WHERE languageCode = ? COLLATE NOCASE and countryCode = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (languageCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, languageCode);
    }
    if (countryCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, countryCode);
    }
    return CoroutinesRoom.execute(database, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Index 0 is the only column in this result, `synced`.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            final Boolean _tmpSynced;
            if (_tmp == null) {
              _tmpSynced = null;
            } else {
              _tmpSynced = _tmp != 0;
            }
            // 0 gives false and any other value gives true; for example, a stored 1 makes the
            // method return true.
            _result = _tmpSynced;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Sets `synced` to the same value on every row of the table.
   */
  @Override
  public Object updateFlag(final Boolean synced, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateSyncedStatement.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        // The value is converted before binding: true binds 1, false binds 0 and null binds NULL.
        if (synced == null) {
          _tmp = null;
        } else {
          _tmp = synced ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // The parameter is bound before the transaction opens. Only the update itself runs inside
        // the transaction.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement is released after endTransaction, so it returns for reuse whether the
          // update committed or rolled back.
          updateSyncedStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Appends to each list in the map the `content_version` rows whose id equals that list's key.
   * The keys come from setup.versionId.
   */
  private void loadContentVersions(
      final LongSparseArray<ArrayList<LocalizedName>> _map) {
    // With no keys there is nothing to match, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Example: 2500 keys are split into batches of 999, 999 and 502. Each recursive call gets at
      // most 999 keys and so takes the direct query path. The inner maps hold the same list
      // objects, so filling a batch fills the caller's map.
      LongSparseArray<ArrayList<LocalizedName>> _tmpInnerMap = new LongSparseArray<ArrayList<LocalizedName>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadContentVersions(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<LocalizedName>>(999);
          _tmpIndex = 0;
        }
      }
      // This sends the final partial batch, which is only empty when the key count is an exact
      // multiple of 999.
      if (_tmpIndex > 0) {
        loadContentVersions(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`countryId`,`languageId`,`environment`,`version`,`device` FROM `content_version` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one "?" per key, separated by commas; 3 keys give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the argument count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, starting at parameter 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // getColumnIndex returns -1 when the column is absent. In that case the method returns and
      // leaves every list as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key, or with a key that is not in this map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey=_cursor.getLong(_itemKeyIndex);
          final ArrayList<LocalizedName> _tmpRelation=_map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LocalizedName _item_1;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpEnvironment;
            _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDevice;
            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
            _item_1 = new LocalizedName(_tmpId,_tmpName,_tmpCountryId,_tmpLanguageId,_tmpEnvironment,_tmpVersion,_tmpDevice);
            // Every matching row is appended, so several rows with the same key all end up in that
            // key's list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each list the `country` rows whose id equals the key. The keys come from
   * setup.countryId and were batched by the same 999-key rule as loadContentVersions.
   */
  private void loadCountries(
      final LongSparseArray<ArrayList<CatalogItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<CatalogItem>> _tmpInnerMap = new LongSparseArray<ArrayList<CatalogItem>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCountries(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CatalogItem>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCountries(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `abbr`,`id`,`name`,`countryId`,`environment`,`plasticVisibility`,`forRegistration`,`mobileCode` FROM `country` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAbbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfPlasticVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "plasticVisibility");
      final int _cursorIndexOfForRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "forRegistration");
      final int _cursorIndexOfMobileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileCode");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey=_cursor.getLong(_itemKeyIndex);
          final ArrayList<CatalogItem> _tmpRelation=_map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CatalogItem _item_1;
            final String _tmpAbbr;
            _tmpAbbr = _cursor.getString(_cursorIndexOfAbbr);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            final String _tmpEnvironment;
            _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            final Boolean _tmpPlasticVisibility;
            final Integer _tmp;
            // Both flag columns use the integer-to-Boolean rule: NULL gives null, 0 gives false
            // and any other value gives true.
            if (_cursor.isNull(_cursorIndexOfPlasticVisibility)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlasticVisibility);
            }
            if (_tmp == null) {
              _tmpPlasticVisibility = null;
            } else {
              _tmpPlasticVisibility = _tmp != 0;
            }
            final Boolean _tmpForRegistration;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfForRegistration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfForRegistration);
            }
            if (_tmp_1 == null) {
              _tmpForRegistration = null;
            } else {
              _tmpForRegistration = _tmp_1 != 0;
            }
            final String _tmpMobileCode;
            _tmpMobileCode = _cursor.getString(_cursorIndexOfMobileCode);
            // The arguments follow the selected column order, starting with `abbr`.
            _item_1 = new CatalogItem(_tmpAbbr,_tmpId,_tmpName,_tmpCountryId,_tmpEnvironment,_tmpPlasticVisibility,_tmpForRegistration,_tmpMobileCode);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each list the `language` rows whose id equals the key. The keys come from
   * setup.languageId, and each row becomes a CountryName.
   */
  private void loadCountryNames(final LongSparseArray<ArrayList<CountryName>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<CountryName>> _tmpInnerMap = new LongSparseArray<ArrayList<CountryName>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCountryNames(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CountryName>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCountryNames(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `abbr`,`id`,`name` FROM `language` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // If `id` is missing from the result, the method returns and the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAbbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey=_cursor.getLong(_itemKeyIndex);
          final ArrayList<CountryName> _tmpRelation=_map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CountryName _item_1;
            final String _tmpAbbr;
            _tmpAbbr = _cursor.getString(_cursorIndexOfAbbr);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Only three columns are read, in the order abbr, id, name.
            _item_1 = new CountryName(_tmpAbbr,_tmpId,_tmpName);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each list the `mob_content` rows whose setUpId equals the key, which is a setup
   * row's id. A single setup row can collect any number of entries this way.
   */
  private void loadMobContents(final LongSparseArray<ArrayList<MobileContentEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of at most 999 keys.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<MobileContentEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<MobileContentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadMobContents(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MobileContentEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadMobContents(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `endX`,`endY`,`id`,`startX`,`startY`,`setUpId`,`startXForPostLogin`,`startYForPostLogin`,`endXForPostLogin`,`endYForPostLogin` FROM `mob_content` WHERE `setUpId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // The rows are grouped by `setUpId`, not by the mob_content row's own id.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "setUpId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEndX = CursorUtil.getColumnIndexOrThrow(_cursor, "endX");
      final int _cursorIndexOfEndY = CursorUtil.getColumnIndexOrThrow(_cursor, "endY");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartX = CursorUtil.getColumnIndexOrThrow(_cursor, "startX");
      final int _cursorIndexOfStartY = CursorUtil.getColumnIndexOrThrow(_cursor, "startY");
      final int _cursorIndexOfSetUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "setUpId");
      final int _cursorIndexOfStartXForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "startXForPostLogin");
      final int _cursorIndexOfStartYForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "startYForPostLogin");
      final int _cursorIndexOfEndXForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "endXForPostLogin");
      final int _cursorIndexOfEndYForPostLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "endYForPostLogin");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<MobileContentEntity> _tmpRelation=_map.get(_tmpKey);
          if (_tmpRelation != null) {
            final MobileContentEntity _item_1;
            final Integer _tmpEndX;
            // Every integer column here may be NULL, and NULL is kept as null instead of being
            // read as 0.
            if (_cursor.isNull(_cursorIndexOfEndX)) {
              _tmpEndX = null;
            } else {
              _tmpEndX = _cursor.getInt(_cursorIndexOfEndX);
            }
            final Integer _tmpEndY;
            if (_cursor.isNull(_cursorIndexOfEndY)) {
              _tmpEndY = null;
            } else {
              _tmpEndY = _cursor.getInt(_cursorIndexOfEndY);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpStartX;
            if (_cursor.isNull(_cursorIndexOfStartX)) {
              _tmpStartX = null;
            } else {
              _tmpStartX = _cursor.getInt(_cursorIndexOfStartX);
            }
            final Integer _tmpStartY;
            if (_cursor.isNull(_cursorIndexOfStartY)) {
              _tmpStartY = null;
            } else {
              _tmpStartY = _cursor.getInt(_cursorIndexOfStartY);
            }
            final Integer _tmpSetUpId;
            if (_cursor.isNull(_cursorIndexOfSetUpId)) {
              _tmpSetUpId = null;
            } else {
              _tmpSetUpId = _cursor.getInt(_cursorIndexOfSetUpId);
            }
            final Integer _tmpStartXForPostLogin;
            if (_cursor.isNull(_cursorIndexOfStartXForPostLogin)) {
              _tmpStartXForPostLogin = null;
            } else {
              _tmpStartXForPostLogin = _cursor.getInt(_cursorIndexOfStartXForPostLogin);
            }
            final Integer _tmpStartYForPostLogin;
            if (_cursor.isNull(_cursorIndexOfStartYForPostLogin)) {
              _tmpStartYForPostLogin = null;
            } else {
              _tmpStartYForPostLogin = _cursor.getInt(_cursorIndexOfStartYForPostLogin);
            }
            final Integer _tmpEndXForPostLogin;
            if (_cursor.isNull(_cursorIndexOfEndXForPostLogin)) {
              _tmpEndXForPostLogin = null;
            } else {
              _tmpEndXForPostLogin = _cursor.getInt(_cursorIndexOfEndXForPostLogin);
            }
            final Integer _tmpEndYForPostLogin;
            if (_cursor.isNull(_cursorIndexOfEndYForPostLogin)) {
              _tmpEndYForPostLogin = null;
            } else {
              _tmpEndYForPostLogin = _cursor.getInt(_cursorIndexOfEndYForPostLogin);
            }
            // The constructor arguments follow the selected column order, from endX through
            // endYForPostLogin.
            _item_1 = new MobileContentEntity(_tmpEndX,_tmpEndY,_tmpId,_tmpStartX,_tmpStartY,_tmpSetUpId,_tmpStartXForPostLogin,_tmpStartYForPostLogin,_tmpEndXForPostLogin,_tmpEndYForPostLogin);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
