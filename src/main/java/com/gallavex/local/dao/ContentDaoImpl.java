/*
 * Reads and writes rows of the SQLite `content` table through Room, returning them as plain
 * StoreDetails values or as OfferSet bundles with related rows attached. Writes use one insertion
 * adapter or one of four shared statements kept in fields, and each runs in its own transaction
 * through CoroutinesRoom. Every OfferSet read walks one cursor twice. The first pass gathers
 * related keys into six LongSparseArray maps. The four private loaders then fill those maps from
 * the country, language, content and image tables. The second pass attaches the filled lists. The
 * loaders must run between the two passes, inside the same transaction.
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
import app.catalog.CountryName;
import app.catalog.MenuItem2;
import app.catalog.OfferSet;
import app.catalog.StoreDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ContentDaoImpl extends ProductDao {
  /**
   * Room database that every method runs against. It begins and ends the transactions, runs the
   * cursors, compiles the ad hoc delete in deleteByIds, and backs the adapter and shared
   * statements built in the constructor. Public methods reach it through CoroutinesRoom.execute.
   * The relation loaders use it directly and are only called from inside a callable that already
   * holds a transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes StoreDetails rows with the INSERT OR REPLACE built in the constructor. Both insert and
   * insertAll go through it, so a change to its column list or bind order affects both paths at
   * once. Within one call the adapter reuses a single compiled statement and rebinds it for each
   * element.
   */
  private final EntityInsertionAdapter<StoreDetails> __insertionAdapterOfStoreDetails;

  /**
   * Shared statement that empties the whole content table for deleteAll. It has no parameters, so
   * acquiring it before use and releasing it afterwards is the only bookkeeping it needs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled UPDATE statements stay in these fields between calls. A caller must acquire one, bind
   * both parameters, execute it and hand it back through release in a finally block, as the three
   * link methods do. Otherwise the shared slot stays marked as in use, and every later caller
   * compiles a fresh statement instead of reusing it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateImageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateListImageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHomeImageId;

  /**
   * Only wires up objects; no SQL is compiled here. SharedSQLiteStatement, which the insertion
   * adapter extends, calls createQuery and compiles the result the first time a statement is
   * acquired. A typo in one of these SQL strings therefore shows up on first use, not when the DAO
   * is constructed.
   */
  public ContentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreDetails = new EntityInsertionAdapter<StoreDetails>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with an existing one on a unique or
        // primary key replaces the old row, so inserting the same key twice leaves only the second
        // version. The statement names 39 columns and has 39 placeholders. Both counts must stay
        // equal to the number of positions bound in the method below.
        return "INSERT OR REPLACE INTO `content`(`mobileContentId`,`parentContentId`,`contentVisibility`,`description`,`imageId`,`listImageId`,`homeImageId`,`id`,`countryId`,`languageId`,`name`,`publishFrom`,`publishTo`,`title`,`type`,`buttonDestination`,`buttonVisibility`,`expandedTermsAndConditionsCopy`,`expandedTermsAndConditionsVisibility`,`termsAndConditionsLink`,`termsAndConditionsVisibility`,`externalLink`,`buttonDestinationApp`,`buttonTitle`,`offerId`,`updatedAt`,`createdAt`,`externalLinkAndroid`,`isOptinEnabled`,`isTermsAndConditionsEnabled`,`optinCampaignCode`,`reminderDateLabel`,`optinCampaignButtonLabel`,`optinTncsLabel`,`optinTncsButtonLabel`,`optinSuccessfulMsg`,`optinErrorMsg`,`tncsLegalDescription`,`headerTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreDetails value) {
        // Integer getters are widened to long for bindLong, and SQLite stores the result as an
        // INTEGER. A value of 42 is written as 42 and later read back through getInt into an
        // Integer.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOrderIndex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrderIndex());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPointsCost() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPointsCost());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getQuantity());
        }
        if (value.getMaxQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getMaxQuantity());
        }
        if (value.getMinQuantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinQuantity());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCountryId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLanguageId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSlug());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubtitle());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWebsite());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getZipCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCity());
        }
        final Integer _tmp;
        // Nullable Boolean flags are encoded as one of three states before binding: null stays
        // NULL, true becomes 1 and false becomes 0. For example, getOpen() returning false binds
        // the long 0. The readers in this class decode 0 back to false and any nonzero value to
        // true.
        _tmp = value.getOpen() == null ? null : (value.getOpen() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimezone());
        }
        final Integer _tmp_1;
        // Same three-way encoding for a second flag. The temporary Integer exists only so that
        // null can reach bindNull instead of being unboxed.
        _tmp_1 = value.getEnabled() == null ? null : (value.getEnabled() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_1);
        }
        if (value.getState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getState());
        }
        final Integer _tmp_2;
        _tmp_2 = value.getFeatured() == null ? null : (value.getFeatured() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_2);
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLogoUrl());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRegion());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDistrict());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getUpdatedAt());
        }
        if (value.getNote() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNote());
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInstructions());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getShortName());
        }
        final Integer _tmp_3;
        // Flags later in the list follow the same pattern. Only their bind position differs, and
        // that position decides which column they land in.
        _tmp_3 = value.getHasDelivery() == null ? null : (value.getHasDelivery() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = value.getHasPickup() == null ? null : (value.getHasPickup() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_4);
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPhoneNumber());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMobile());
        }
        if (value.getFax() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getFax());
        }
        if (value.getLegalName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getLegalName());
        }
        if (value.getTaxId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTaxId());
        }
        if (value.getRegistration() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRegistration());
        }
        if (value.getBankAccount() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBankAccount());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getCurrency());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLanguage());
        }
      }
    };
    // The statement text has no placeholders, so the same compiled statement can be reused on
    // every call without binding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM content";
        return _query;
      }
    };
    // Prepared once and reused by linkMenuItem. Parameter 1 is the new image id and parameter 2
    // is the row id.
    this.__preparedStmtOfUpdateImageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, `id = ?` is never true when the parameter is NULL, so binding a null row id
        // updates no row at all rather than every row. Binding a null for the first parameter, by
        // contrast, sets imageId to NULL on the matched row.
        final String _query = "UPDATE content SET imageId = ? where id =?";
        return _query;
      }
    };
    // Prepared once for linkOffer, with the same parameter order: value first, then row
    // id.
    this.__preparedStmtOfUpdateListImageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only listImageId is touched, and the other two image columns keep their values. This
        // lets each link method change one image slot without reading the row first.
        final String _query = "UPDATE content SET listImageId = ? where id =?";
        return _query;
      }
    };
    // Prepared once for linkExtraItem, with the same parameter order: value first, then row
    // id.
    this.__preparedStmtOfUpdateHomeImageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the two statements above, aimed at homeImageId. Each of the three link
        // methods owns exactly one of these shared statements.
        final String _query = "UPDATE content SET homeImageId = ? where id =?";
        return _query;
      }
    };
  }

  /**
   * Fills the lists held in the given map, in place, with content rows whose parentContentId
   * equals one of the map's keys. The keys are parent row ids gathered by the OfferSet readers.
   * Each child row is filed under its own parentContentId, so a parent with three children ends up
   * with three StoreDetails in its list. Nothing is returned; the caller sees the results only
   * because it holds the same list objects. Children of those children are not loaded.
   */
  private void loadChildContents(LongSparseArray<ArrayList<StoreDetails>> _map) {
    // An empty map means no row had a usable key. Returning here skips building a query whose IN
    // list would contain no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load them in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // A batch map copies key and list references, not the lists themselves. Rows loaded by the
      // recursive call are therefore added to the very lists the caller stored in the original
      // map.
      LongSparseArray<ArrayList<StoreDetails>> _tmpInnerMap = new LongSparseArray<ArrayList<StoreDetails>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walks the keys in index order and flushes a batch each time the count reaches the bind
      // limit. Taking the limit as 999, 2,100 keys produce recursive calls with 999, 999 and
      // finally 102 keys. Each of those is at or below the limit, so none recurses further.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once a full batch has been loaded, a fresh map and a zeroed counter start the next one,
        // so no key is sent twice.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadChildContents(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<StoreDetails>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. When the key count is an exact multiple of the limit, the
      // counter is already zero here and no extra query runs.
      if (_tmpIndex > 0) {
        loadChildContents(_tmpInnerMap);
      }
      // This return matters: without it, execution would fall through and run one query carrying
      // every key, which exceeds the number of bind parameters SQLite accepts.
      return;
    }
    // Builds the SQL by appending one comma-separated `?` per key inside the IN list. For three
    // keys the tail reads `IN (?,?,?)`.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `mobileContentId`,`parentContentId`,`contentVisibility`,`description`,`imageId`,`listImageId`,`homeImageId`,`id`,`countryId`,`languageId`,`name`,`publishFrom`,`publishTo`,`title`,`type`,`buttonDestination`,`buttonVisibility`,`expandedTermsAndConditionsCopy`,`expandedTermsAndConditionsVisibility`,`termsAndConditionsLink`,`termsAndConditionsVisibility`,`externalLink`,`buttonDestinationApp`,`buttonTitle`,`offerId`,`updatedAt`,`createdAt`,`externalLinkAndroid`,`isOptinEnabled`,`isTermsAndConditionsEnabled`,`optinCampaignCode`,`reminderDateLabel`,`optinCampaignButtonLabel`,`optinTncsLabel`,`optinTncsButtonLabel`,`optinSuccessfulMsg`,`optinErrorMsg`,`tncsLegalDescription`,`headerTitle` FROM `content` WHERE `parentContentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list holds the only parameters, so the argument count equals the key count.
    // RoomSQLiteQuery.acquire hands back a pooled query object sized for that many bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in LongSparseArray index order, which is ascending key order. For keys 7, 3 and
    // 12 the placeholders receive 3, 7 and 12. The order affects only the bind positions, not
    // which rows match.
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    // Runs inside the caller's transaction. This method opens none of its own and relies on being
    // called from an OfferSet reader that has already begun one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Uses the non-throwing lookup: if the result has no parentContentId column, the method adds
      // nothing instead of failing, and every parent keeps the empty list it started with.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentContentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every other column is required. getColumnIndexOrThrow throws an IllegalArgumentException
      // when a name is missing, so renaming a column in the schema breaks this loader at run time,
      // not at compile time.
      final int _cursorIndexOfMobileContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContentId");
      final int _cursorIndexOfParentContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentContentId");
      final int _cursorIndexOfContentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVisibility");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfListImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageId");
      final int _cursorIndexOfHomeImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPublishFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "publishFrom");
      final int _cursorIndexOfPublishTo = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTo");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfButtonDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestination");
      final int _cursorIndexOfButtonVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonVisibility");
      final int _cursorIndexOfExpandedTermsAndConditionsCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsCopy");
      final int _cursorIndexOfExpandedTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsVisibility");
      final int _cursorIndexOfTermsAndConditionsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsLink");
      final int _cursorIndexOfTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsVisibility");
      final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
      final int _cursorIndexOfButtonDestinationApp = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestinationApp");
      final int _cursorIndexOfButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTitle");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfExternalLinkAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinkAndroid");
      final int _cursorIndexOfIsOptinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptinEnabled");
      final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
      final int _cursorIndexOfOptinCampaignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignCode");
      final int _cursorIndexOfReminderDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateLabel");
      final int _cursorIndexOfOptinCampaignButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignButtonLabel");
      final int _cursorIndexOfOptinTncsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsLabel");
      final int _cursorIndexOfOptinTncsButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsButtonLabel");
      final int _cursorIndexOfOptinSuccessfulMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinSuccessfulMsg");
      final int _cursorIndexOfOptinErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinErrorMsg");
      final int _cursorIndexOfTncsLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tncsLegalDescription");
      final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
      while (_cursor.moveToNext()) {
        // A child row whose parentContentId is NULL cannot belong to any requested parent, so it
        // is skipped before any lookup.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // get returns null when the key is absent from this batch map. Such a row is skipped
          // rather than added to some other list.
          final ArrayList<StoreDetails> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StoreDetails _item_1;
            final Integer _tmpMobileContentId;
            if (_cursor.isNull(_cursorIndexOfMobileContentId)) {
              _tmpMobileContentId = null;
            } else {
              // Integer columns are checked with isNull first because getInt cannot return null.
              // Without the check, a NULL column would come back as a number and could not be told
              // apart from a real id.
              _tmpMobileContentId = _cursor.getInt(_cursorIndexOfMobileContentId);
            }
            final Integer _tmpParentContentId;
            if (_cursor.isNull(_cursorIndexOfParentContentId)) {
              _tmpParentContentId = null;
            } else {
              _tmpParentContentId = _cursor.getInt(_cursorIndexOfParentContentId);
            }
            final String _tmpContentVisibility;
            // Strings need no isNull check: on SQLite cursors getString already returns null for a
            // NULL column, and that null passes straight into the constructor.
            _tmpContentVisibility = _cursor.getString(_cursorIndexOfContentVisibility);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            final Integer _tmpListImageId;
            if (_cursor.isNull(_cursorIndexOfListImageId)) {
              _tmpListImageId = null;
            } else {
              _tmpListImageId = _cursor.getInt(_cursorIndexOfListImageId);
            }
            final Integer _tmpHomeImageId;
            if (_cursor.isNull(_cursorIndexOfHomeImageId)) {
              _tmpHomeImageId = null;
            } else {
              _tmpHomeImageId = _cursor.getInt(_cursorIndexOfHomeImageId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPublishFrom;
            _tmpPublishFrom = _cursor.getString(_cursorIndexOfPublishFrom);
            final String _tmpPublishTo;
            _tmpPublishTo = _cursor.getString(_cursorIndexOfPublishTo);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpButtonDestination;
            _tmpButtonDestination = _cursor.getString(_cursorIndexOfButtonDestination);
            final Boolean _tmpButtonVisibility;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfButtonVisibility)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfButtonVisibility);
            }
            // Decodes a stored flag three ways: NULL gives null, 0 gives false, and any other
            // integer gives true. A stored 2 therefore reads back as true, even though the adapter
            // only ever writes 1 or 0.
            _tmpButtonVisibility = _tmp == null ? null : _tmp != 0;
            final String _tmpExpandedTermsAndConditionsCopy;
            _tmpExpandedTermsAndConditionsCopy = _cursor.getString(_cursorIndexOfExpandedTermsAndConditionsCopy);
            final Boolean _tmpExpandedTermsAndConditionsVisibility;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedTermsAndConditionsVisibility);
            }
            _tmpExpandedTermsAndConditionsVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpTermsAndConditionsLink;
            _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
            final Boolean _tmpTermsAndConditionsVisibility;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAndConditionsVisibility);
            }
            _tmpTermsAndConditionsVisibility = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpExternalLink;
            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
            final String _tmpButtonDestinationApp;
            _tmpButtonDestinationApp = _cursor.getString(_cursorIndexOfButtonDestinationApp);
            final String _tmpButtonTitle;
            _tmpButtonTitle = _cursor.getString(_cursorIndexOfButtonTitle);
            final Long _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              // offerId is read with getLong into a Long, unlike the other id-like columns, which
              // go through getInt into an Integer.
              _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            }
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpExternalLinkAndroid;
            _tmpExternalLinkAndroid = _cursor.getString(_cursorIndexOfExternalLinkAndroid);
            final Boolean _tmpIsOptinEnabled;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOptinEnabled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOptinEnabled);
            }
            _tmpIsOptinEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpIsTermsAndConditionsEnabled;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
            }
            _tmpIsTermsAndConditionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpOptinCampaignCode;
            _tmpOptinCampaignCode = _cursor.getString(_cursorIndexOfOptinCampaignCode);
            final String _tmpReminderDateLabel;
            _tmpReminderDateLabel = _cursor.getString(_cursorIndexOfReminderDateLabel);
            final String _tmpOptinCampaignButtonLabel;
            _tmpOptinCampaignButtonLabel = _cursor.getString(_cursorIndexOfOptinCampaignButtonLabel);
            final String _tmpOptinTncsLabel;
            _tmpOptinTncsLabel = _cursor.getString(_cursorIndexOfOptinTncsLabel);
            final String _tmpOptinTncsButtonLabel;
            _tmpOptinTncsButtonLabel = _cursor.getString(_cursorIndexOfOptinTncsButtonLabel);
            final String _tmpOptinSuccessfulMsg;
            _tmpOptinSuccessfulMsg = _cursor.getString(_cursorIndexOfOptinSuccessfulMsg);
            final String _tmpOptinErrorMsg;
            _tmpOptinErrorMsg = _cursor.getString(_cursorIndexOfOptinErrorMsg);
            final String _tmpTncsLegalDescription;
            _tmpTncsLegalDescription = _cursor.getString(_cursorIndexOfTncsLegalDescription);
            final String _tmpHeaderTitle;
            _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
            // Arguments follow the SELECT column order one for one. The StoreDetails constructor's
            // parameter order must match this list exactly, because swapping two neighbouring
            // String or Integer arguments would still compile.
            _item_1 = new StoreDetails(_tmpMobileContentId,_tmpParentContentId,_tmpContentVisibility,_tmpDescription,_tmpImageId,_tmpListImageId,_tmpHomeImageId,_tmpId,_tmpCountryId,_tmpLanguageId,_tmpName,_tmpPublishFrom,_tmpPublishTo,_tmpTitle,_tmpType,_tmpButtonDestination,_tmpButtonVisibility,_tmpExpandedTermsAndConditionsCopy,_tmpExpandedTermsAndConditionsVisibility,_tmpTermsAndConditionsLink,_tmpTermsAndConditionsVisibility,_tmpExternalLink,_tmpButtonDestinationApp,_tmpButtonTitle,_tmpOfferId,_tmpUpdatedAt,_tmpCreatedAt,_tmpExternalLinkAndroid,_tmpIsOptinEnabled,_tmpIsTermsAndConditionsEnabled,_tmpOptinCampaignCode,_tmpReminderDateLabel,_tmpOptinCampaignButtonLabel,_tmpOptinTncsLabel,_tmpOptinTncsButtonLabel,_tmpOptinSuccessfulMsg,_tmpOptinErrorMsg,_tmpTncsLegalDescription,_tmpHeaderTitle);
            // Adds to the list owned by the caller's map, so the child appears under its parent in
            // the OfferSet built later. Two children of the same parent are appended in cursor
            // order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return taken when the key column
      // is missing.
      _cursor.close();
    }
  }

  /**
   * Loads rows of the country table whose id is one of the map keys, and appends each row as a
   * CatalogItem to the list stored under that id. The keys come from the countryId column of
   * content rows, so all content rows that share a countryId also share the one list filled here.
   * Empty input, batching and a missing key column are handled as in loadChildContents.
   */
  private void loadCountries(LongSparseArray<ArrayList<CatalogItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load them in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batch map is pre-sized to the bind limit, because no batch holds more keys than that.
      LongSparseArray<ArrayList<CatalogItem>> _tmpInnerMap = new LongSparseArray<ArrayList<CatalogItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadCountries(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CatalogItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCountries(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects eight columns by name. The key column and the item's first integer field both come
    // from `id`: it is read once as the grouping key and once as the item's own value.
    _stringBuilder.append("SELECT `abbr`,`id`,`name`,`countryId`,`environment`,`plasticVisibility`,`forRegistration`,`mobileCode` FROM `country` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Rows are grouped under their own id, so if ids are unique in this table, each list
      // receives at most one CatalogItem.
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
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<CatalogItem> _tmpRelation = _map.get(_tmpKey);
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
            if (_cursor.isNull(_cursorIndexOfPlasticVisibility)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlasticVisibility);
            }
            // plasticVisibility and forRegistration use the same null, zero and nonzero decoding
            // as the content flags. A NULL stays null rather than defaulting to false.
            _tmpPlasticVisibility = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpForRegistration;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfForRegistration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfForRegistration);
            }
            _tmpForRegistration = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpMobileCode;
            _tmpMobileCode = _cursor.getString(_cursorIndexOfMobileCode);
            // Built with its eight values in SELECT order. countryId here is the country row's own
            // column, separate from the id used as the grouping key.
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
   * Loads rows of the language table by id into CountryName lists, with the same batching and
   * in-place filling as the other loaders. Its keys are the languageId values of content rows,
   * which the readers collect in the map named _collectionCountry.
   */
  private void loadCountryNames(LongSparseArray<ArrayList<CountryName>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load them in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // A recursive call on a batch of at most the limit never enters this branch again, so the
      // recursion is at most one level deep.
      LongSparseArray<ArrayList<CountryName>> _tmpInnerMap = new LongSparseArray<ArrayList<CountryName>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadCountryNames(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CountryName>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCountryNames(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only three columns are read. Because an empty map returned earlier, the IN list here always
    // has at least one placeholder.
    _stringBuilder.append("SELECT `abbr`,`id`,`name` FROM `language` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // As in the other loaders, a result without the key column yields no items instead of an
      // exception.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAbbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<CountryName> _tmpRelation = _map.get(_tmpKey);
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
            // Each matched language row becomes one CountryName. A row whose id matched a key but
            // whose name is NULL is still added, with a null name.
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
   * Loads image rows by id and appends each one as a MenuItem2 to the list under that id. The
   * OfferSet readers call it three times, once for each of the imageId, listImageId and
   * homeImageId maps. An image referenced through two different columns is therefore queried twice
   * and ends up as two separate MenuItem2 objects in two different lists.
   */
  private void loadImages(LongSparseArray<ArrayList<MenuItem2>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load them in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<MenuItem2>> _tmpInnerMap = new LongSparseArray<ArrayList<MenuItem2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadImages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MenuItem2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadImages(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The selected columns must match the MenuItem2 constructor below in count and order; each
    // matched row supplies ten values.
    _stringBuilder.append("SELECT `id`,`name`,`url`,`ext`,`absolutePath`,`hash`,`ratio`,`downloaded`,`priority`,`updatedAt` FROM `image` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the image table result somehow lacks its id column, every image list stays empty and no
      // error reaches the caller.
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
              // ratio is the only floating-point value read by these loaders. It is read with
              // getFloat after a null check, so a NULL ratio stays null instead of becoming 0.0.
              _tmpRatio = _cursor.getFloat(_cursorIndexOfRatio);
            }
            final boolean _tmpDownloaded;
            final int _tmp;
            // downloaded is read straight into a primitive with no null check: any nonzero value
            // gives true, zero gives false, and the constructor receives a plain boolean rather
            // than a nullable one.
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
            // Ten arguments in SELECT order. Priority stays nullable, while downloaded is already
            // a primitive at this point.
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
   * Writes every element of the list in one transaction. The method returns Object because it is
   * the Java side of a Kotlin suspend function: p1 is the caller's continuation, and the result is
   * either Unit or the suspension marker.
   */
  @Override
  public Object insertAll(final List<? extends StoreDetails> outlets,
      Continuation<? super Unit> p1) {
    // The true flag asks CoroutinesRoom to run the callable on Room's transaction dispatcher. If
    // the calling thread is already inside an open transaction, the callable runs directly
    // instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all or nothing. If the adapter throws on the
        // third of five rows, setTransactionSuccessful is never reached, endTransaction rolls
        // back, and none of the five rows stay written.
        __db.beginTransaction();
        try {
          // Binds and executes the shared INSERT OR REPLACE once per element. An empty list runs
          // no inserts but still opens and commits an empty transaction.
          __insertionAdapterOfStoreDetails.insert(outlets);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin no-value result that the suspending caller expects.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Single-row form of insertAll with the same INSERT OR REPLACE rule: an existing row with a
   * clashing key is replaced as a whole, not merged field by field.
   */
  @Override
  public Object insert(final StoreDetails outlet, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Even one insert gets its own transaction, so a failure inside the adapter leaves the
        // table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoreDetails.insert(outlet);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Removes every row from content inside a transaction. Afterwards, the list readers here return
   * empty lists, and findById and getById return null.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the try block: if acquire itself fails, there is no statement to
        // release and no transaction to end.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally block, so the shared slot is freed
          // whether the delete committed or rolled back. Without this, every later deleteAll would
          // compile a new statement.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Deletes content rows that carry an offerId and whose id is not in the given array, and returns
   * how many rows were deleted. With rows 1, 2 and 3 all having an offerId and row 4 having a NULL
   * offerId, passing {1, 3} deletes only row 2 and returns 1. Row 4 survives because of the
   * offerId filter.
   */
  @Override
  public Object deleteByIds(final Integer[] ids, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The SQL is built on every call because the number of placeholders follows the array
        // length.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from content where id NOT IN (");
        // An empty array yields `NOT IN ()`. SQLite accepts this and treats it as true for every
        // row, so every content row with an offerId is deleted.
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and offerId IS NOT NULL");
        final String _sql = _stringBuilder.toString();
        // Compiled directly on the database rather than through a SharedSQLiteStatement, since its
        // text changes with the array size. All parameters are bound before the transaction
        // begins.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null element binds SQL NULL. Under SQL's NOT IN rules, a NULL in the list makes the
          // test unknown for every id not listed explicitly, so {1, null} deletes no rows at all.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows changed, boxed into the Integer the
          // continuation expects. Zero means no row qualified.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Returns every content row whose parentContentId equals id, as plain StoreDetails with no
   * related lists loaded. A null id binds NULL, and `= NULL` never matches, so the result is an
   * empty list, not the rows that have no parent.
   */
  @Override
  public Object findStoresById(Integer id, Continuation<? super List<StoreDetails>> p1) {
    // SELECT * leaves the column order to the table definition, so every column is located by name
    // below rather than by position.
    final String _sql = "SELECT * FROM content where parentContentId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The false flag runs this read on Room's query dispatcher without a transaction. A single
    // SELECT has nothing to keep consistent across queries.
    return CoroutinesRoom.execute(__db, false, new Callable<List<StoreDetails>>() {
      @Override
      public List<StoreDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMobileContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContentId");
          final int _cursorIndexOfParentContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentContentId");
          final int _cursorIndexOfContentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVisibility");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfListImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageId");
          final int _cursorIndexOfHomeImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublishFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "publishFrom");
          final int _cursorIndexOfPublishTo = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTo");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfButtonDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestination");
          final int _cursorIndexOfButtonVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonVisibility");
          final int _cursorIndexOfExpandedTermsAndConditionsCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsCopy");
          final int _cursorIndexOfExpandedTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsVisibility");
          final int _cursorIndexOfTermsAndConditionsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsLink");
          final int _cursorIndexOfTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsVisibility");
          final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
          final int _cursorIndexOfButtonDestinationApp = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestinationApp");
          final int _cursorIndexOfButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTitle");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExternalLinkAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinkAndroid");
          final int _cursorIndexOfIsOptinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptinEnabled");
          final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
          final int _cursorIndexOfOptinCampaignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignCode");
          final int _cursorIndexOfReminderDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateLabel");
          final int _cursorIndexOfOptinCampaignButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignButtonLabel");
          final int _cursorIndexOfOptinTncsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsLabel");
          final int _cursorIndexOfOptinTncsButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsButtonLabel");
          final int _cursorIndexOfOptinSuccessfulMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinSuccessfulMsg");
          final int _cursorIndexOfOptinErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinErrorMsg");
          final int _cursorIndexOfTncsLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tncsLegalDescription");
          final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
          // Pre-sized from getCount, so the list never grows while rows are added. An empty cursor
          // yields an empty list, never null.
          final List<StoreDetails> _result = new ArrayList<StoreDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoreDetails _item;
            final Integer _tmpMobileContentId;
            if (_cursor.isNull(_cursorIndexOfMobileContentId)) {
              _tmpMobileContentId = null;
            } else {
              _tmpMobileContentId = _cursor.getInt(_cursorIndexOfMobileContentId);
            }
            final Integer _tmpParentContentId;
            if (_cursor.isNull(_cursorIndexOfParentContentId)) {
              _tmpParentContentId = null;
            } else {
              _tmpParentContentId = _cursor.getInt(_cursorIndexOfParentContentId);
            }
            final String _tmpContentVisibility;
            _tmpContentVisibility = _cursor.getString(_cursorIndexOfContentVisibility);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            }
            final Integer _tmpListImageId;
            if (_cursor.isNull(_cursorIndexOfListImageId)) {
              _tmpListImageId = null;
            } else {
              _tmpListImageId = _cursor.getInt(_cursorIndexOfListImageId);
            }
            final Integer _tmpHomeImageId;
            if (_cursor.isNull(_cursorIndexOfHomeImageId)) {
              _tmpHomeImageId = null;
            } else {
              _tmpHomeImageId = _cursor.getInt(_cursorIndexOfHomeImageId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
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
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPublishFrom;
            _tmpPublishFrom = _cursor.getString(_cursorIndexOfPublishFrom);
            final String _tmpPublishTo;
            _tmpPublishTo = _cursor.getString(_cursorIndexOfPublishTo);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpButtonDestination;
            _tmpButtonDestination = _cursor.getString(_cursorIndexOfButtonDestination);
            final Boolean _tmpButtonVisibility;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfButtonVisibility)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfButtonVisibility);
            }
            _tmpButtonVisibility = _tmp == null ? null : _tmp != 0;
            final String _tmpExpandedTermsAndConditionsCopy;
            _tmpExpandedTermsAndConditionsCopy = _cursor.getString(_cursorIndexOfExpandedTermsAndConditionsCopy);
            final Boolean _tmpExpandedTermsAndConditionsVisibility;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedTermsAndConditionsVisibility);
            }
            _tmpExpandedTermsAndConditionsVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpTermsAndConditionsLink;
            _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
            final Boolean _tmpTermsAndConditionsVisibility;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAndConditionsVisibility);
            }
            _tmpTermsAndConditionsVisibility = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpExternalLink;
            _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
            final String _tmpButtonDestinationApp;
            _tmpButtonDestinationApp = _cursor.getString(_cursorIndexOfButtonDestinationApp);
            final String _tmpButtonTitle;
            _tmpButtonTitle = _cursor.getString(_cursorIndexOfButtonTitle);
            final Long _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            }
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpExternalLinkAndroid;
            _tmpExternalLinkAndroid = _cursor.getString(_cursorIndexOfExternalLinkAndroid);
            final Boolean _tmpIsOptinEnabled;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOptinEnabled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOptinEnabled);
            }
            _tmpIsOptinEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpIsTermsAndConditionsEnabled;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
            }
            _tmpIsTermsAndConditionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpOptinCampaignCode;
            _tmpOptinCampaignCode = _cursor.getString(_cursorIndexOfOptinCampaignCode);
            final String _tmpReminderDateLabel;
            _tmpReminderDateLabel = _cursor.getString(_cursorIndexOfReminderDateLabel);
            final String _tmpOptinCampaignButtonLabel;
            _tmpOptinCampaignButtonLabel = _cursor.getString(_cursorIndexOfOptinCampaignButtonLabel);
            final String _tmpOptinTncsLabel;
            _tmpOptinTncsLabel = _cursor.getString(_cursorIndexOfOptinTncsLabel);
            final String _tmpOptinTncsButtonLabel;
            _tmpOptinTncsButtonLabel = _cursor.getString(_cursorIndexOfOptinTncsButtonLabel);
            final String _tmpOptinSuccessfulMsg;
            _tmpOptinSuccessfulMsg = _cursor.getString(_cursorIndexOfOptinSuccessfulMsg);
            final String _tmpOptinErrorMsg;
            _tmpOptinErrorMsg = _cursor.getString(_cursorIndexOfOptinErrorMsg);
            final String _tmpTncsLegalDescription;
            _tmpTncsLegalDescription = _cursor.getString(_cursorIndexOfTncsLegalDescription);
            final String _tmpHeaderTitle;
            _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
            // Uses the same positional argument list as the loaders and the other readers. Any
            // change to the StoreDetails constructor has to be mirrored in every copy of this
            // call.
            _item = new StoreDetails(_tmpMobileContentId,_tmpParentContentId,_tmpContentVisibility,_tmpDescription,_tmpImageId,_tmpListImageId,_tmpHomeImageId,_tmpId,_tmpCountryId,_tmpLanguageId,_tmpName,_tmpPublishFrom,_tmpPublishTo,_tmpTitle,_tmpType,_tmpButtonDestination,_tmpButtonVisibility,_tmpExpandedTermsAndConditionsCopy,_tmpExpandedTermsAndConditionsVisibility,_tmpTermsAndConditionsLink,_tmpTermsAndConditionsVisibility,_tmpExternalLink,_tmpButtonDestinationApp,_tmpButtonTitle,_tmpOfferId,_tmpUpdatedAt,_tmpCreatedAt,_tmpExternalLinkAndroid,_tmpIsOptinEnabled,_tmpIsTermsAndConditionsEnabled,_tmpOptinCampaignCode,_tmpReminderDateLabel,_tmpOptinCampaignButtonLabel,_tmpOptinTncsLabel,_tmpOptinTncsButtonLabel,_tmpOptinSuccessfulMsg,_tmpOptinErrorMsg,_tmpTncsLegalDescription,_tmpHeaderTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen here, so the statement
          // bound before the callable started goes back to Room's pool after each run.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Looks up content rows by mobileContentId and returns an OfferSet for the first one found, with
   * its country, language, child content and three image lists loaded. Returns null when no row
   * matches, including when mobileContentId is null.
   */
  @Override
  public Object findById(Integer mobileContentId,
      Continuation<? super OfferSet> p1) {
    // The only parameter is bound before the callable is created, so the statement the callable
    // captures already carries the id.
    final String _sql = "select * from content where mobileContentId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mobileContentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, mobileContentId);
    }
    // The true flag goes with the explicit transaction opened inside the callable, which covers
    // the main SELECT and every loader query.
    return CoroutinesRoom.execute(__db, true, new Callable<OfferSet>() {
      @Override
      public OfferSet call() throws Exception {
        // One transaction spans the main cursor and all six loader calls, so they read the same
        // database state. Without it, a delete landing between queries could leave a content row
        // whose related rows have already gone.
        __db.beginTransaction();
        try {
          // The cursor stays open while the loaders run their own queries, and is then reused for
          // the result pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfMobileContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContentId");
            final int _cursorIndexOfParentContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentContentId");
            final int _cursorIndexOfContentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVisibility");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfListImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageId");
            final int _cursorIndexOfHomeImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPublishFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "publishFrom");
            final int _cursorIndexOfPublishTo = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfButtonDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestination");
            final int _cursorIndexOfButtonVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonVisibility");
            final int _cursorIndexOfExpandedTermsAndConditionsCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsCopy");
            final int _cursorIndexOfExpandedTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsVisibility");
            final int _cursorIndexOfTermsAndConditionsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsLink");
            final int _cursorIndexOfTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsVisibility");
            final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
            final int _cursorIndexOfButtonDestinationApp = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestinationApp");
            final int _cursorIndexOfButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTitle");
            final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfExternalLinkAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinkAndroid");
            final int _cursorIndexOfIsOptinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptinEnabled");
            final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfOptinCampaignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignCode");
            final int _cursorIndexOfReminderDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateLabel");
            final int _cursorIndexOfOptinCampaignButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignButtonLabel");
            final int _cursorIndexOfOptinTncsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsLabel");
            final int _cursorIndexOfOptinTncsButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsButtonLabel");
            final int _cursorIndexOfOptinSuccessfulMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinSuccessfulMsg");
            final int _cursorIndexOfOptinErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinErrorMsg");
            final int _cursorIndexOfTncsLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tncsLegalDescription");
            final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
            // The six maps hold the related keys gathered in the first pass: countryId,
            // languageId, the row's own id for children, and the three image columns. Each key
            // maps to one list object that a loader fills and the second pass hands to the
            // OfferSet, so rows that share a key also share a list.
            final LongSparseArray<ArrayList<CatalogItem>> _collectionLanguage = new LongSparseArray<ArrayList<CatalogItem>>();
            final LongSparseArray<ArrayList<CountryName>> _collectionCountry = new LongSparseArray<ArrayList<CountryName>>();
            final LongSparseArray<ArrayList<StoreDetails>> _collectionChild = new LongSparseArray<ArrayList<StoreDetails>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionExtra = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOffer = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOption = new LongSparseArray<ArrayList<MenuItem2>>();
            // The first pass only registers keys and builds no StoreDetails. A key seen twice
            // keeps the list created the first time, so a countryId of 7 on three rows gives one
            // map entry and one bound parameter in the country query.
            while (_cursor.moveToNext()) {
              // Rows with a NULL countryId add no key. They later fall back to a new empty list.
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfCountryId);
                ArrayList<CatalogItem> _tmpVoucherCollection = _collectionLanguage.get(_tmpKey);
                if (_tmpVoucherCollection == null) {
                  _tmpVoucherCollection = new ArrayList<CatalogItem>();
                  _collectionLanguage.put(_tmpKey, _tmpVoucherCollection);
                }
              }
              // languageId values become keys of _collectionCountry, which is later passed to
              // loadCountryNames and matched against the language table.
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLanguageId);
                ArrayList<CountryName> _tmpMenuItemCollection = _collectionCountry.get(_tmpKey_1);
                if (_tmpMenuItemCollection == null) {
                  _tmpMenuItemCollection = new ArrayList<CountryName>();
                  _collectionCountry.put(_tmpKey_1, _tmpMenuItemCollection);
                }
              }
              // The row's own id is the key for children: loadChildContents later finds content
              // rows whose parentContentId equals it.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<StoreDetails> _tmpStoreCollection = _collectionChild.get(_tmpKey_2);
                if (_tmpStoreCollection == null) {
                  _tmpStoreCollection = new ArrayList<StoreDetails>();
                  _collectionChild.put(_tmpKey_2, _tmpStoreCollection);
                }
              }
              // Each of the three image columns has its own map, even when two columns hold the
              // same image id. The same image can therefore be fetched into separate lists.
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpExtraItemCollection = _collectionExtra.get(_tmpKey_3);
                if (_tmpExtraItemCollection == null) {
                  _tmpExtraItemCollection = new ArrayList<MenuItem2>();
                  _collectionExtra.put(_tmpKey_3, _tmpExtraItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfListImageId);
                ArrayList<MenuItem2> _tmpItemCollection = _collectionOffer.get(_tmpKey_4);
                if (_tmpItemCollection == null) {
                  _tmpItemCollection = new ArrayList<MenuItem2>();
                  _collectionOffer.put(_tmpKey_4, _tmpItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfHomeImageId);
                ArrayList<MenuItem2> _tmpOptionItemCollection = _collectionOption.get(_tmpKey_5);
                if (_tmpOptionItemCollection == null) {
                  _tmpOptionItemCollection = new ArrayList<MenuItem2>();
                  _collectionOption.put(_tmpKey_5, _tmpOptionItemCollection);
                }
              }
            }
            // Moves the cursor back before the first row, so it can be read again after the
            // loaders have used the database.
            _cursor.moveToPosition(-1);
            // The loaders must run here, after every key is known and before the result is built,
            // because the result pass only reads lists. Calling them later would leave every
            // related list empty.
            loadCountries(_collectionLanguage);
            loadCountryNames(_collectionCountry);
            loadChildContents(_collectionChild);
            // Three separate image queries, one per image-column map. Batching applies to each map
            // on its own.
            loadImages(_collectionExtra);
            loadImages(_collectionOffer);
            loadImages(_collectionOption);
            final OfferSet _result;
            // Only the first row becomes the result, even if several rows share this
            // mobileContentId. Relations were still loaded for all of those rows during the first
            // pass.
            if (_cursor.moveToFirst()) {
              final StoreDetails _tmpStore;
              // The store field is set to null only when all 39 columns are NULL. A row with even
              // one value, say only a title, yields a StoreDetails carrying that title and nulls
              // everywhere else.
              if (!(_cursor.isNull(_cursorIndexOfMobileContentId) && _cursor.isNull(_cursorIndexOfParentContentId) && _cursor.isNull(_cursorIndexOfContentVisibility) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfListImageId) && _cursor.isNull(_cursorIndexOfHomeImageId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublishFrom) && _cursor.isNull(_cursorIndexOfPublishTo) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfButtonDestination) && _cursor.isNull(_cursorIndexOfButtonVisibility) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsCopy) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfTermsAndConditionsLink) && _cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfExternalLink) && _cursor.isNull(_cursorIndexOfButtonDestinationApp) && _cursor.isNull(_cursorIndexOfButtonTitle) && _cursor.isNull(_cursorIndexOfOfferId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfExternalLinkAndroid) && _cursor.isNull(_cursorIndexOfIsOptinEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfOptinCampaignCode) && _cursor.isNull(_cursorIndexOfReminderDateLabel) && _cursor.isNull(_cursorIndexOfOptinCampaignButtonLabel) && _cursor.isNull(_cursorIndexOfOptinTncsLabel) && _cursor.isNull(_cursorIndexOfOptinTncsButtonLabel) && _cursor.isNull(_cursorIndexOfOptinSuccessfulMsg) && _cursor.isNull(_cursorIndexOfOptinErrorMsg) && _cursor.isNull(_cursorIndexOfTncsLegalDescription) && _cursor.isNull(_cursorIndexOfHeaderTitle))) {
                final Integer _tmpMobileContentId;
                if (_cursor.isNull(_cursorIndexOfMobileContentId)) {
                  _tmpMobileContentId = null;
                } else {
                  _tmpMobileContentId = _cursor.getInt(_cursorIndexOfMobileContentId);
                }
                final Integer _tmpParentContentId;
                if (_cursor.isNull(_cursorIndexOfParentContentId)) {
                  _tmpParentContentId = null;
                } else {
                  _tmpParentContentId = _cursor.getInt(_cursorIndexOfParentContentId);
                }
                final String _tmpContentVisibility;
                _tmpContentVisibility = _cursor.getString(_cursorIndexOfContentVisibility);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                  _tmpImageId = null;
                } else {
                  _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                final Integer _tmpListImageId;
                if (_cursor.isNull(_cursorIndexOfListImageId)) {
                  _tmpListImageId = null;
                } else {
                  _tmpListImageId = _cursor.getInt(_cursorIndexOfListImageId);
                }
                final Integer _tmpHomeImageId;
                if (_cursor.isNull(_cursorIndexOfHomeImageId)) {
                  _tmpHomeImageId = null;
                } else {
                  _tmpHomeImageId = _cursor.getInt(_cursorIndexOfHomeImageId);
                }
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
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
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPublishFrom;
                _tmpPublishFrom = _cursor.getString(_cursorIndexOfPublishFrom);
                final String _tmpPublishTo;
                _tmpPublishTo = _cursor.getString(_cursorIndexOfPublishTo);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpButtonDestination;
                _tmpButtonDestination = _cursor.getString(_cursorIndexOfButtonDestination);
                final Boolean _tmpButtonVisibility;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfButtonVisibility)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfButtonVisibility);
                }
                _tmpButtonVisibility = _tmp == null ? null : _tmp != 0;
                final String _tmpExpandedTermsAndConditionsCopy;
                _tmpExpandedTermsAndConditionsCopy = _cursor.getString(_cursorIndexOfExpandedTermsAndConditionsCopy);
                final Boolean _tmpExpandedTermsAndConditionsVisibility;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedTermsAndConditionsVisibility);
                }
                _tmpExpandedTermsAndConditionsVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
                final String _tmpTermsAndConditionsLink;
                _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
                final Boolean _tmpTermsAndConditionsVisibility;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAndConditionsVisibility);
                }
                _tmpTermsAndConditionsVisibility = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpExternalLink;
                _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                final String _tmpButtonDestinationApp;
                _tmpButtonDestinationApp = _cursor.getString(_cursorIndexOfButtonDestinationApp);
                final String _tmpButtonTitle;
                _tmpButtonTitle = _cursor.getString(_cursorIndexOfButtonTitle);
                final Long _tmpOfferId;
                if (_cursor.isNull(_cursorIndexOfOfferId)) {
                  _tmpOfferId = null;
                } else {
                  _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
                }
                final String _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                final String _tmpExternalLinkAndroid;
                _tmpExternalLinkAndroid = _cursor.getString(_cursorIndexOfExternalLinkAndroid);
                final Boolean _tmpIsOptinEnabled;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsOptinEnabled)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsOptinEnabled);
                }
                _tmpIsOptinEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
                final Boolean _tmpIsTermsAndConditionsEnabled;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
                }
                _tmpIsTermsAndConditionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
                final String _tmpOptinCampaignCode;
                _tmpOptinCampaignCode = _cursor.getString(_cursorIndexOfOptinCampaignCode);
                final String _tmpReminderDateLabel;
                _tmpReminderDateLabel = _cursor.getString(_cursorIndexOfReminderDateLabel);
                final String _tmpOptinCampaignButtonLabel;
                _tmpOptinCampaignButtonLabel = _cursor.getString(_cursorIndexOfOptinCampaignButtonLabel);
                final String _tmpOptinTncsLabel;
                _tmpOptinTncsLabel = _cursor.getString(_cursorIndexOfOptinTncsLabel);
                final String _tmpOptinTncsButtonLabel;
                _tmpOptinTncsButtonLabel = _cursor.getString(_cursorIndexOfOptinTncsButtonLabel);
                final String _tmpOptinSuccessfulMsg;
                _tmpOptinSuccessfulMsg = _cursor.getString(_cursorIndexOfOptinSuccessfulMsg);
                final String _tmpOptinErrorMsg;
                _tmpOptinErrorMsg = _cursor.getString(_cursorIndexOfOptinErrorMsg);
                final String _tmpTncsLegalDescription;
                _tmpTncsLegalDescription = _cursor.getString(_cursorIndexOfTncsLegalDescription);
                final String _tmpHeaderTitle;
                _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
                _tmpStore = new StoreDetails(_tmpMobileContentId,_tmpParentContentId,_tmpContentVisibility,_tmpDescription,_tmpImageId,_tmpListImageId,_tmpHomeImageId,_tmpId,_tmpCountryId,_tmpLanguageId,_tmpName,_tmpPublishFrom,_tmpPublishTo,_tmpTitle,_tmpType,_tmpButtonDestination,_tmpButtonVisibility,_tmpExpandedTermsAndConditionsCopy,_tmpExpandedTermsAndConditionsVisibility,_tmpTermsAndConditionsLink,_tmpTermsAndConditionsVisibility,_tmpExternalLink,_tmpButtonDestinationApp,_tmpButtonTitle,_tmpOfferId,_tmpUpdatedAt,_tmpCreatedAt,_tmpExternalLinkAndroid,_tmpIsOptinEnabled,_tmpIsTermsAndConditionsEnabled,_tmpOptinCampaignCode,_tmpReminderDateLabel,_tmpOptinCampaignButtonLabel,_tmpOptinTncsLabel,_tmpOptinTncsButtonLabel,_tmpOptinSuccessfulMsg,_tmpOptinErrorMsg,_tmpTncsLegalDescription,_tmpHeaderTitle);
              } else {
                _tmpStore = null;
              }
              // When the country table has no row for the key, the map still holds the empty list
              // created in the first pass, so the OfferSet receives that empty list, never null.
              ArrayList<CatalogItem> _tmpVouchersCollection = null;
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCountryId);
                _tmpVouchersCollection = _collectionLanguage.get(_tmpKey_1);
              }
              // This fallback list is not put back into the map; it belongs to this OfferSet
              // alone.
              if (_tmpVouchersCollection == null) {
                _tmpVouchersCollection = new ArrayList<CatalogItem>();
              }
              ArrayList<CountryName> _tmpMenuItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfLanguageId);
                _tmpMenuItemsCollection = _collectionCountry.get(_tmpKey_2);
              }
              if (_tmpMenuItemsCollection == null) {
                _tmpMenuItemsCollection = new ArrayList<CountryName>();
              }
              // Children are found under this row's own id, the key that loadChildContents filled.
              ArrayList<StoreDetails> _tmpStoresCollection = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                _tmpStoresCollection = _collectionChild.get(_tmpKey_3);
              }
              if (_tmpStoresCollection == null) {
                _tmpStoresCollection = new ArrayList<StoreDetails>();
              }
              ArrayList<MenuItem2> _tmpExtraItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpExtraItemsCollection = _collectionExtra.get(_tmpKey_4);
              }
              if (_tmpExtraItemsCollection == null) {
                _tmpExtraItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfListImageId);
                _tmpItemsCollection = _collectionOffer.get(_tmpKey_5);
              }
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpOptionItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfHomeImageId);
                _tmpOptionItemsCollection = _collectionOption.get(_tmpKey_6);
              }
              if (_tmpOptionItemsCollection == null) {
                _tmpOptionItemsCollection = new ArrayList<MenuItem2>();
              }
              // Assembled through setters in a fixed mapping: the country list goes to
              // setVouchers, the language list to setOffers, children to setStores, and the
              // imageId, listImageId and homeImageId lists to setMenuItems, setExtraItems and
              // setOptionItems. All six setters always receive a non-null list.
              _result = new OfferSet();
              _result.setStore(_tmpStore);
              _result.setVouchers(_tmpVouchersCollection);
              _result.setOffers(_tmpMenuItemsCollection);
              _result.setStores(_tmpStoresCollection);
              _result.setMenuItems(_tmpExtraItemsCollection);
              _result.setExtraItems(_tmpItemsCollection);
              _result.setOptionItems(_tmpOptionItemsCollection);
            } else {
              // No matching row means no OfferSet: the caller gets null, not an empty object.
              _result = null;
            }
            // Marked successful before returning, but the commit only happens when endTransaction
            // runs in the outer finally. Nothing is written, so the commit changes no data.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query released before endTransaction runs in the outer
            // finally, so the pooled query returns to Room even when building the result throws.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Same as findById but matched on `id`. A null id matches nothing and returns null.
   */
  @Override
  public Object getById(Integer id, Continuation<? super OfferSet> p1) {
    // The SQL string is constant, so the only per-call work before the callable is binding the
    // single id parameter.
    final String _sql = "select * from content where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The callable captures _statement and releases it in its own finally block, so each getById
    // call builds and releases its own query object.
    return CoroutinesRoom.execute(__db, true, new Callable<OfferSet>() {
      @Override
      public OfferSet call() throws Exception {
        // Begun before the cursor is opened, so the loader queries below run in the same
        // transaction as the main SELECT.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfMobileContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContentId");
            final int _cursorIndexOfParentContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentContentId");
            final int _cursorIndexOfContentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVisibility");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfListImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageId");
            final int _cursorIndexOfHomeImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPublishFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "publishFrom");
            final int _cursorIndexOfPublishTo = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfButtonDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestination");
            final int _cursorIndexOfButtonVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonVisibility");
            final int _cursorIndexOfExpandedTermsAndConditionsCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsCopy");
            final int _cursorIndexOfExpandedTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsVisibility");
            final int _cursorIndexOfTermsAndConditionsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsLink");
            final int _cursorIndexOfTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsVisibility");
            final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
            final int _cursorIndexOfButtonDestinationApp = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestinationApp");
            final int _cursorIndexOfButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTitle");
            final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfExternalLinkAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinkAndroid");
            final int _cursorIndexOfIsOptinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptinEnabled");
            final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfOptinCampaignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignCode");
            final int _cursorIndexOfReminderDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateLabel");
            final int _cursorIndexOfOptinCampaignButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignButtonLabel");
            final int _cursorIndexOfOptinTncsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsLabel");
            final int _cursorIndexOfOptinTncsButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsButtonLabel");
            final int _cursorIndexOfOptinSuccessfulMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinSuccessfulMsg");
            final int _cursorIndexOfOptinErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinErrorMsg");
            final int _cursorIndexOfTncsLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tncsLegalDescription");
            final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
            final LongSparseArray<ArrayList<CatalogItem>> _collectionLanguage = new LongSparseArray<ArrayList<CatalogItem>>();
            final LongSparseArray<ArrayList<CountryName>> _collectionCountry = new LongSparseArray<ArrayList<CountryName>>();
            final LongSparseArray<ArrayList<StoreDetails>> _collectionChild = new LongSparseArray<ArrayList<StoreDetails>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionExtra = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOffer = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOption = new LongSparseArray<ArrayList<MenuItem2>>();
            // The first pass visits every row even though at most the first one is used. If ids
            // are unique, a matching id gives exactly one row.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfCountryId);
                ArrayList<CatalogItem> _tmpVoucherCollection = _collectionLanguage.get(_tmpKey);
                if (_tmpVoucherCollection == null) {
                  _tmpVoucherCollection = new ArrayList<CatalogItem>();
                  _collectionLanguage.put(_tmpKey, _tmpVoucherCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLanguageId);
                ArrayList<CountryName> _tmpMenuItemCollection = _collectionCountry.get(_tmpKey_1);
                if (_tmpMenuItemCollection == null) {
                  _tmpMenuItemCollection = new ArrayList<CountryName>();
                  _collectionCountry.put(_tmpKey_1, _tmpMenuItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<StoreDetails> _tmpStoreCollection = _collectionChild.get(_tmpKey_2);
                if (_tmpStoreCollection == null) {
                  _tmpStoreCollection = new ArrayList<StoreDetails>();
                  _collectionChild.put(_tmpKey_2, _tmpStoreCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpExtraItemCollection = _collectionExtra.get(_tmpKey_3);
                if (_tmpExtraItemCollection == null) {
                  _tmpExtraItemCollection = new ArrayList<MenuItem2>();
                  _collectionExtra.put(_tmpKey_3, _tmpExtraItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfListImageId);
                ArrayList<MenuItem2> _tmpItemCollection = _collectionOffer.get(_tmpKey_4);
                if (_tmpItemCollection == null) {
                  _tmpItemCollection = new ArrayList<MenuItem2>();
                  _collectionOffer.put(_tmpKey_4, _tmpItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfHomeImageId);
                ArrayList<MenuItem2> _tmpOptionItemCollection = _collectionOption.get(_tmpKey_5);
                if (_tmpOptionItemCollection == null) {
                  _tmpOptionItemCollection = new ArrayList<MenuItem2>();
                  _collectionOption.put(_tmpKey_5, _tmpOptionItemCollection);
                }
              }
            }
            // moveToFirst below also positions the cursor, so this rewind only puts it back at the
            // start after the key scan.
            _cursor.moveToPosition(-1);
            loadCountries(_collectionLanguage);
            loadCountryNames(_collectionCountry);
            // loadChildContents queries content rows whose parentContentId equals this row's id,
            // so the StoreDetails list it fills holds only this row's direct children.
            loadChildContents(_collectionChild);
            loadImages(_collectionExtra);
            loadImages(_collectionOffer);
            loadImages(_collectionOption);
            final OfferSet _result;
            // An empty cursor, as happens with a null or unknown id, skips straight to a null
            // result.
            if (_cursor.moveToFirst()) {
              final StoreDetails _tmpStore;
              // For a row that matched, this test always finds a value, because id cannot be NULL
              // when `id = ?` was true. So the store is never null here.
              if (!(_cursor.isNull(_cursorIndexOfMobileContentId) && _cursor.isNull(_cursorIndexOfParentContentId) && _cursor.isNull(_cursorIndexOfContentVisibility) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfListImageId) && _cursor.isNull(_cursorIndexOfHomeImageId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublishFrom) && _cursor.isNull(_cursorIndexOfPublishTo) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfButtonDestination) && _cursor.isNull(_cursorIndexOfButtonVisibility) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsCopy) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfTermsAndConditionsLink) && _cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfExternalLink) && _cursor.isNull(_cursorIndexOfButtonDestinationApp) && _cursor.isNull(_cursorIndexOfButtonTitle) && _cursor.isNull(_cursorIndexOfOfferId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfExternalLinkAndroid) && _cursor.isNull(_cursorIndexOfIsOptinEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfOptinCampaignCode) && _cursor.isNull(_cursorIndexOfReminderDateLabel) && _cursor.isNull(_cursorIndexOfOptinCampaignButtonLabel) && _cursor.isNull(_cursorIndexOfOptinTncsLabel) && _cursor.isNull(_cursorIndexOfOptinTncsButtonLabel) && _cursor.isNull(_cursorIndexOfOptinSuccessfulMsg) && _cursor.isNull(_cursorIndexOfOptinErrorMsg) && _cursor.isNull(_cursorIndexOfTncsLegalDescription) && _cursor.isNull(_cursorIndexOfHeaderTitle))) {
                final Integer _tmpMobileContentId;
                if (_cursor.isNull(_cursorIndexOfMobileContentId)) {
                  _tmpMobileContentId = null;
                } else {
                  _tmpMobileContentId = _cursor.getInt(_cursorIndexOfMobileContentId);
                }
                final Integer _tmpParentContentId;
                if (_cursor.isNull(_cursorIndexOfParentContentId)) {
                  _tmpParentContentId = null;
                } else {
                  _tmpParentContentId = _cursor.getInt(_cursorIndexOfParentContentId);
                }
                final String _tmpContentVisibility;
                _tmpContentVisibility = _cursor.getString(_cursorIndexOfContentVisibility);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                  _tmpImageId = null;
                } else {
                  _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                final Integer _tmpListImageId;
                if (_cursor.isNull(_cursorIndexOfListImageId)) {
                  _tmpListImageId = null;
                } else {
                  _tmpListImageId = _cursor.getInt(_cursorIndexOfListImageId);
                }
                final Integer _tmpHomeImageId;
                if (_cursor.isNull(_cursorIndexOfHomeImageId)) {
                  _tmpHomeImageId = null;
                } else {
                  _tmpHomeImageId = _cursor.getInt(_cursorIndexOfHomeImageId);
                }
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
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
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPublishFrom;
                _tmpPublishFrom = _cursor.getString(_cursorIndexOfPublishFrom);
                final String _tmpPublishTo;
                _tmpPublishTo = _cursor.getString(_cursorIndexOfPublishTo);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpButtonDestination;
                _tmpButtonDestination = _cursor.getString(_cursorIndexOfButtonDestination);
                final Boolean _tmpButtonVisibility;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfButtonVisibility)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfButtonVisibility);
                }
                _tmpButtonVisibility = _tmp == null ? null : _tmp != 0;
                final String _tmpExpandedTermsAndConditionsCopy;
                _tmpExpandedTermsAndConditionsCopy = _cursor.getString(_cursorIndexOfExpandedTermsAndConditionsCopy);
                final Boolean _tmpExpandedTermsAndConditionsVisibility;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedTermsAndConditionsVisibility);
                }
                _tmpExpandedTermsAndConditionsVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
                final String _tmpTermsAndConditionsLink;
                _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
                final Boolean _tmpTermsAndConditionsVisibility;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAndConditionsVisibility);
                }
                _tmpTermsAndConditionsVisibility = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpExternalLink;
                _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                final String _tmpButtonDestinationApp;
                _tmpButtonDestinationApp = _cursor.getString(_cursorIndexOfButtonDestinationApp);
                final String _tmpButtonTitle;
                _tmpButtonTitle = _cursor.getString(_cursorIndexOfButtonTitle);
                final Long _tmpOfferId;
                if (_cursor.isNull(_cursorIndexOfOfferId)) {
                  _tmpOfferId = null;
                } else {
                  _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
                }
                final String _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                final String _tmpExternalLinkAndroid;
                _tmpExternalLinkAndroid = _cursor.getString(_cursorIndexOfExternalLinkAndroid);
                final Boolean _tmpIsOptinEnabled;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsOptinEnabled)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsOptinEnabled);
                }
                _tmpIsOptinEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
                final Boolean _tmpIsTermsAndConditionsEnabled;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
                }
                _tmpIsTermsAndConditionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
                final String _tmpOptinCampaignCode;
                _tmpOptinCampaignCode = _cursor.getString(_cursorIndexOfOptinCampaignCode);
                final String _tmpReminderDateLabel;
                _tmpReminderDateLabel = _cursor.getString(_cursorIndexOfReminderDateLabel);
                final String _tmpOptinCampaignButtonLabel;
                _tmpOptinCampaignButtonLabel = _cursor.getString(_cursorIndexOfOptinCampaignButtonLabel);
                final String _tmpOptinTncsLabel;
                _tmpOptinTncsLabel = _cursor.getString(_cursorIndexOfOptinTncsLabel);
                final String _tmpOptinTncsButtonLabel;
                _tmpOptinTncsButtonLabel = _cursor.getString(_cursorIndexOfOptinTncsButtonLabel);
                final String _tmpOptinSuccessfulMsg;
                _tmpOptinSuccessfulMsg = _cursor.getString(_cursorIndexOfOptinSuccessfulMsg);
                final String _tmpOptinErrorMsg;
                _tmpOptinErrorMsg = _cursor.getString(_cursorIndexOfOptinErrorMsg);
                final String _tmpTncsLegalDescription;
                _tmpTncsLegalDescription = _cursor.getString(_cursorIndexOfTncsLegalDescription);
                final String _tmpHeaderTitle;
                _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
                _tmpStore = new StoreDetails(_tmpMobileContentId,_tmpParentContentId,_tmpContentVisibility,_tmpDescription,_tmpImageId,_tmpListImageId,_tmpHomeImageId,_tmpId,_tmpCountryId,_tmpLanguageId,_tmpName,_tmpPublishFrom,_tmpPublishTo,_tmpTitle,_tmpType,_tmpButtonDestination,_tmpButtonVisibility,_tmpExpandedTermsAndConditionsCopy,_tmpExpandedTermsAndConditionsVisibility,_tmpTermsAndConditionsLink,_tmpTermsAndConditionsVisibility,_tmpExternalLink,_tmpButtonDestinationApp,_tmpButtonTitle,_tmpOfferId,_tmpUpdatedAt,_tmpCreatedAt,_tmpExternalLinkAndroid,_tmpIsOptinEnabled,_tmpIsTermsAndConditionsEnabled,_tmpOptinCampaignCode,_tmpReminderDateLabel,_tmpOptinCampaignButtonLabel,_tmpOptinTncsLabel,_tmpOptinTncsButtonLabel,_tmpOptinSuccessfulMsg,_tmpOptinErrorMsg,_tmpTncsLegalDescription,_tmpHeaderTitle);
              } else {
                _tmpStore = null;
              }
              ArrayList<CatalogItem> _tmpVouchersCollection = null;
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                // The lookup uses the same countryId that produced the key in the first pass.
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCountryId);
                _tmpVouchersCollection = _collectionLanguage.get(_tmpKey_1);
              }
              if (_tmpVouchersCollection == null) {
                _tmpVouchersCollection = new ArrayList<CatalogItem>();
              }
              ArrayList<CountryName> _tmpMenuItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfLanguageId);
                _tmpMenuItemsCollection = _collectionCountry.get(_tmpKey_2);
              }
              if (_tmpMenuItemsCollection == null) {
                _tmpMenuItemsCollection = new ArrayList<CountryName>();
              }
              // The child lookup uses the same id that was bound as the query parameter, so this
              // list holds exactly the children of the requested row.
              ArrayList<StoreDetails> _tmpStoresCollection = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                _tmpStoresCollection = _collectionChild.get(_tmpKey_3);
              }
              if (_tmpStoresCollection == null) {
                _tmpStoresCollection = new ArrayList<StoreDetails>();
              }
              ArrayList<MenuItem2> _tmpExtraItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpExtraItemsCollection = _collectionExtra.get(_tmpKey_4);
              }
              if (_tmpExtraItemsCollection == null) {
                _tmpExtraItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfListImageId);
                _tmpItemsCollection = _collectionOffer.get(_tmpKey_5);
              }
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpOptionItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfHomeImageId);
                _tmpOptionItemsCollection = _collectionOption.get(_tmpKey_6);
              }
              if (_tmpOptionItemsCollection == null) {
                _tmpOptionItemsCollection = new ArrayList<MenuItem2>();
              }
              // A new OfferSet is created on every call. The lists handed to it are the ones the
              // loaders filled, the same instances held in the maps.
              _result = new OfferSet();
              _result.setStore(_tmpStore);
              _result.setVouchers(_tmpVouchersCollection);
              _result.setOffers(_tmpMenuItemsCollection);
              _result.setStores(_tmpStoresCollection);
              _result.setMenuItems(_tmpExtraItemsCollection);
              _result.setExtraItems(_tmpItemsCollection);
              _result.setOptionItems(_tmpOptionItemsCollection);
            } else {
              _result = null;
            }
            // Commits a read-only transaction. The result is returned only after endTransaction
            // has run in the outer finally.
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
    }, p1);
  }

  /**
   * Returns one OfferSet per content row whose id appears in ids, with all six related lists
   * loaded as in findById. Unlike findById, every matching row is converted, in the order the
   * cursor yields them; without ORDER BY, SQL does not define that order.
   */
  @Override
  public Object getOfferSetsByIds(final Integer[] ids,
      Continuation<? super List<OfferSet>> p1) {
    // The SQL is assembled before the callable because the placeholder count depends on the array
    // length, and the array is bound immediately.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from content where id IN (");
    // An empty array gives `IN ()`, which SQLite treats as false, so the result is an empty list.
    // A duplicate such as {5, 5} still matches row 5 only once, so the list has a single entry for
    // it.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind NULL, which IN never matches. Passing {3, null} returns just the row with
    // id 3.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<OfferSet>>() {
      @Override
      public List<OfferSet> call() throws Exception {
        // The transaction keeps the main cursor and all loader queries reading one consistent
        // state, just as in the single-row readers.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfMobileContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContentId");
            final int _cursorIndexOfParentContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentContentId");
            final int _cursorIndexOfContentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVisibility");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfListImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageId");
            final int _cursorIndexOfHomeImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPublishFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "publishFrom");
            final int _cursorIndexOfPublishTo = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfButtonDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestination");
            final int _cursorIndexOfButtonVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonVisibility");
            final int _cursorIndexOfExpandedTermsAndConditionsCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsCopy");
            final int _cursorIndexOfExpandedTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsVisibility");
            final int _cursorIndexOfTermsAndConditionsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsLink");
            final int _cursorIndexOfTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsVisibility");
            final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
            final int _cursorIndexOfButtonDestinationApp = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestinationApp");
            final int _cursorIndexOfButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTitle");
            final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfExternalLinkAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinkAndroid");
            final int _cursorIndexOfIsOptinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptinEnabled");
            final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfOptinCampaignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignCode");
            final int _cursorIndexOfReminderDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateLabel");
            final int _cursorIndexOfOptinCampaignButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignButtonLabel");
            final int _cursorIndexOfOptinTncsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsLabel");
            final int _cursorIndexOfOptinTncsButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsButtonLabel");
            final int _cursorIndexOfOptinSuccessfulMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinSuccessfulMsg");
            final int _cursorIndexOfOptinErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinErrorMsg");
            final int _cursorIndexOfTncsLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tncsLegalDescription");
            final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
            final LongSparseArray<ArrayList<CatalogItem>> _collectionLanguage = new LongSparseArray<ArrayList<CatalogItem>>();
            final LongSparseArray<ArrayList<CountryName>> _collectionCountry = new LongSparseArray<ArrayList<CountryName>>();
            final LongSparseArray<ArrayList<StoreDetails>> _collectionChild = new LongSparseArray<ArrayList<StoreDetails>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionExtra = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOffer = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOption = new LongSparseArray<ArrayList<MenuItem2>>();
            // The first pass collects keys from every row. With rows whose countryId values are 1,
            // 1 and 2, the country map ends with two keys, so loadCountries binds two parameters,
            // not three.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfCountryId);
                ArrayList<CatalogItem> _tmpVoucherCollection = _collectionLanguage.get(_tmpKey);
                if (_tmpVoucherCollection == null) {
                  _tmpVoucherCollection = new ArrayList<CatalogItem>();
                  _collectionLanguage.put(_tmpKey, _tmpVoucherCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLanguageId);
                ArrayList<CountryName> _tmpMenuItemCollection = _collectionCountry.get(_tmpKey_1);
                if (_tmpMenuItemCollection == null) {
                  _tmpMenuItemCollection = new ArrayList<CountryName>();
                  _collectionCountry.put(_tmpKey_1, _tmpMenuItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<StoreDetails> _tmpStoreCollection = _collectionChild.get(_tmpKey_2);
                if (_tmpStoreCollection == null) {
                  _tmpStoreCollection = new ArrayList<StoreDetails>();
                  _collectionChild.put(_tmpKey_2, _tmpStoreCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpExtraItemCollection = _collectionExtra.get(_tmpKey_3);
                if (_tmpExtraItemCollection == null) {
                  _tmpExtraItemCollection = new ArrayList<MenuItem2>();
                  _collectionExtra.put(_tmpKey_3, _tmpExtraItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfListImageId);
                ArrayList<MenuItem2> _tmpItemCollection = _collectionOffer.get(_tmpKey_4);
                if (_tmpItemCollection == null) {
                  _tmpItemCollection = new ArrayList<MenuItem2>();
                  _collectionOffer.put(_tmpKey_4, _tmpItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfHomeImageId);
                ArrayList<MenuItem2> _tmpOptionItemCollection = _collectionOption.get(_tmpKey_5);
                if (_tmpOptionItemCollection == null) {
                  _tmpOptionItemCollection = new ArrayList<MenuItem2>();
                  _collectionOption.put(_tmpKey_5, _tmpOptionItemCollection);
                }
              }
            }
            // Here the rewind is required: the second loop uses moveToNext, which would return
            // false at once if the cursor were still past the last row.
            _cursor.moveToPosition(-1);
            loadCountries(_collectionLanguage);
            loadCountryNames(_collectionCountry);
            loadChildContents(_collectionChild);
            loadImages(_collectionExtra);
            loadImages(_collectionOffer);
            loadImages(_collectionOption);
            // Pre-sized from the cursor's row count, which equals the number of OfferSets
            // produced, since every row yields one.
            final List<OfferSet> _result = new ArrayList<OfferSet>(_cursor.getCount());
            // Second pass: each row's related keys are looked up again in the same six maps that
            // the loaders filled.
            while (_cursor.moveToNext()) {
              final OfferSet _item_1;
              final StoreDetails _tmpStore;
              if (!(_cursor.isNull(_cursorIndexOfMobileContentId) && _cursor.isNull(_cursorIndexOfParentContentId) && _cursor.isNull(_cursorIndexOfContentVisibility) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfListImageId) && _cursor.isNull(_cursorIndexOfHomeImageId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublishFrom) && _cursor.isNull(_cursorIndexOfPublishTo) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfButtonDestination) && _cursor.isNull(_cursorIndexOfButtonVisibility) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsCopy) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfTermsAndConditionsLink) && _cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfExternalLink) && _cursor.isNull(_cursorIndexOfButtonDestinationApp) && _cursor.isNull(_cursorIndexOfButtonTitle) && _cursor.isNull(_cursorIndexOfOfferId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfExternalLinkAndroid) && _cursor.isNull(_cursorIndexOfIsOptinEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfOptinCampaignCode) && _cursor.isNull(_cursorIndexOfReminderDateLabel) && _cursor.isNull(_cursorIndexOfOptinCampaignButtonLabel) && _cursor.isNull(_cursorIndexOfOptinTncsLabel) && _cursor.isNull(_cursorIndexOfOptinTncsButtonLabel) && _cursor.isNull(_cursorIndexOfOptinSuccessfulMsg) && _cursor.isNull(_cursorIndexOfOptinErrorMsg) && _cursor.isNull(_cursorIndexOfTncsLegalDescription) && _cursor.isNull(_cursorIndexOfHeaderTitle))) {
                final Integer _tmpMobileContentId;
                if (_cursor.isNull(_cursorIndexOfMobileContentId)) {
                  _tmpMobileContentId = null;
                } else {
                  _tmpMobileContentId = _cursor.getInt(_cursorIndexOfMobileContentId);
                }
                final Integer _tmpParentContentId;
                if (_cursor.isNull(_cursorIndexOfParentContentId)) {
                  _tmpParentContentId = null;
                } else {
                  _tmpParentContentId = _cursor.getInt(_cursorIndexOfParentContentId);
                }
                final String _tmpContentVisibility;
                _tmpContentVisibility = _cursor.getString(_cursorIndexOfContentVisibility);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                  _tmpImageId = null;
                } else {
                  _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                final Integer _tmpListImageId;
                if (_cursor.isNull(_cursorIndexOfListImageId)) {
                  _tmpListImageId = null;
                } else {
                  _tmpListImageId = _cursor.getInt(_cursorIndexOfListImageId);
                }
                final Integer _tmpHomeImageId;
                if (_cursor.isNull(_cursorIndexOfHomeImageId)) {
                  _tmpHomeImageId = null;
                } else {
                  _tmpHomeImageId = _cursor.getInt(_cursorIndexOfHomeImageId);
                }
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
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
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPublishFrom;
                _tmpPublishFrom = _cursor.getString(_cursorIndexOfPublishFrom);
                final String _tmpPublishTo;
                _tmpPublishTo = _cursor.getString(_cursorIndexOfPublishTo);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpButtonDestination;
                _tmpButtonDestination = _cursor.getString(_cursorIndexOfButtonDestination);
                final Boolean _tmpButtonVisibility;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfButtonVisibility)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfButtonVisibility);
                }
                _tmpButtonVisibility = _tmp == null ? null : _tmp != 0;
                final String _tmpExpandedTermsAndConditionsCopy;
                _tmpExpandedTermsAndConditionsCopy = _cursor.getString(_cursorIndexOfExpandedTermsAndConditionsCopy);
                final Boolean _tmpExpandedTermsAndConditionsVisibility;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedTermsAndConditionsVisibility);
                }
                _tmpExpandedTermsAndConditionsVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
                final String _tmpTermsAndConditionsLink;
                _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
                final Boolean _tmpTermsAndConditionsVisibility;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAndConditionsVisibility);
                }
                _tmpTermsAndConditionsVisibility = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpExternalLink;
                _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                final String _tmpButtonDestinationApp;
                _tmpButtonDestinationApp = _cursor.getString(_cursorIndexOfButtonDestinationApp);
                final String _tmpButtonTitle;
                _tmpButtonTitle = _cursor.getString(_cursorIndexOfButtonTitle);
                final Long _tmpOfferId;
                if (_cursor.isNull(_cursorIndexOfOfferId)) {
                  _tmpOfferId = null;
                } else {
                  _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
                }
                final String _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                final String _tmpExternalLinkAndroid;
                _tmpExternalLinkAndroid = _cursor.getString(_cursorIndexOfExternalLinkAndroid);
                final Boolean _tmpIsOptinEnabled;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsOptinEnabled)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsOptinEnabled);
                }
                _tmpIsOptinEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
                final Boolean _tmpIsTermsAndConditionsEnabled;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
                }
                _tmpIsTermsAndConditionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
                final String _tmpOptinCampaignCode;
                _tmpOptinCampaignCode = _cursor.getString(_cursorIndexOfOptinCampaignCode);
                final String _tmpReminderDateLabel;
                _tmpReminderDateLabel = _cursor.getString(_cursorIndexOfReminderDateLabel);
                final String _tmpOptinCampaignButtonLabel;
                _tmpOptinCampaignButtonLabel = _cursor.getString(_cursorIndexOfOptinCampaignButtonLabel);
                final String _tmpOptinTncsLabel;
                _tmpOptinTncsLabel = _cursor.getString(_cursorIndexOfOptinTncsLabel);
                final String _tmpOptinTncsButtonLabel;
                _tmpOptinTncsButtonLabel = _cursor.getString(_cursorIndexOfOptinTncsButtonLabel);
                final String _tmpOptinSuccessfulMsg;
                _tmpOptinSuccessfulMsg = _cursor.getString(_cursorIndexOfOptinSuccessfulMsg);
                final String _tmpOptinErrorMsg;
                _tmpOptinErrorMsg = _cursor.getString(_cursorIndexOfOptinErrorMsg);
                final String _tmpTncsLegalDescription;
                _tmpTncsLegalDescription = _cursor.getString(_cursorIndexOfTncsLegalDescription);
                final String _tmpHeaderTitle;
                _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
                _tmpStore = new StoreDetails(_tmpMobileContentId,_tmpParentContentId,_tmpContentVisibility,_tmpDescription,_tmpImageId,_tmpListImageId,_tmpHomeImageId,_tmpId,_tmpCountryId,_tmpLanguageId,_tmpName,_tmpPublishFrom,_tmpPublishTo,_tmpTitle,_tmpType,_tmpButtonDestination,_tmpButtonVisibility,_tmpExpandedTermsAndConditionsCopy,_tmpExpandedTermsAndConditionsVisibility,_tmpTermsAndConditionsLink,_tmpTermsAndConditionsVisibility,_tmpExternalLink,_tmpButtonDestinationApp,_tmpButtonTitle,_tmpOfferId,_tmpUpdatedAt,_tmpCreatedAt,_tmpExternalLinkAndroid,_tmpIsOptinEnabled,_tmpIsTermsAndConditionsEnabled,_tmpOptinCampaignCode,_tmpReminderDateLabel,_tmpOptinCampaignButtonLabel,_tmpOptinTncsLabel,_tmpOptinTncsButtonLabel,_tmpOptinSuccessfulMsg,_tmpOptinErrorMsg,_tmpTncsLegalDescription,_tmpHeaderTitle);
              } else {
                _tmpStore = null;
              }
              // Rows that share a countryId are handed the same ArrayList instance by this lookup.
              ArrayList<CatalogItem> _tmpVouchersCollection = null;
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCountryId);
                _tmpVouchersCollection = _collectionLanguage.get(_tmpKey_1);
              }
              if (_tmpVouchersCollection == null) {
                _tmpVouchersCollection = new ArrayList<CatalogItem>();
              }
              ArrayList<CountryName> _tmpMenuItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfLanguageId);
                _tmpMenuItemsCollection = _collectionCountry.get(_tmpKey_2);
              }
              if (_tmpMenuItemsCollection == null) {
                _tmpMenuItemsCollection = new ArrayList<CountryName>();
              }
              ArrayList<StoreDetails> _tmpStoresCollection = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                // Each row's children come from its own id key, so two rows in the result never
                // share a children list unless they have the same id.
                _tmpStoresCollection = _collectionChild.get(_tmpKey_3);
              }
              if (_tmpStoresCollection == null) {
                _tmpStoresCollection = new ArrayList<StoreDetails>();
              }
              ArrayList<MenuItem2> _tmpExtraItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpExtraItemsCollection = _collectionExtra.get(_tmpKey_4);
              }
              if (_tmpExtraItemsCollection == null) {
                _tmpExtraItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfListImageId);
                _tmpItemsCollection = _collectionOffer.get(_tmpKey_5);
              }
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpOptionItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfHomeImageId);
                _tmpOptionItemsCollection = _collectionOption.get(_tmpKey_6);
              }
              if (_tmpOptionItemsCollection == null) {
                _tmpOptionItemsCollection = new ArrayList<MenuItem2>();
              }
              // One OfferSet per cursor row, added to the result in cursor order.
              _item_1 = new OfferSet();
              _item_1.setStore(_tmpStore);
              _item_1.setVouchers(_tmpVouchersCollection);
              _item_1.setOffers(_tmpMenuItemsCollection);
              _item_1.setStores(_tmpStoresCollection);
              _item_1.setMenuItems(_tmpExtraItemsCollection);
              _item_1.setExtraItems(_tmpItemsCollection);
              _item_1.setOptionItems(_tmpOptionItemsCollection);
              _result.add(_item_1);
            }
            // The read transaction is marked successful only after every OfferSet is built. An
            // exception in either pass skips this call and the transaction rolls back.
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
    }, p1);
  }

  /**
   * Same as getOfferSetsByIds but matched on mobileContentId. The result is one OfferSet
   * per matching row, in cursor order.
   */
  @Override
  public Object findAllByIds(final Integer[] mobileContentIds,
      Continuation<? super List<OfferSet>> p1) {
    // Built like getOfferSetsByIds but filtered on mobileContentId. Several rows that share one
    // mobileContentId each produce their own OfferSet.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from content where mobileContentId IN (");
    // A zero-length array gives an IN list that matches nothing. All six maps then stay empty,
    // each loader returns before querying, and the result is an empty list.
    final int _inputSize = mobileContentIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element takes the next placeholder in array order. Nulls bind NULL and match no row.
    for (Integer _item : mobileContentIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<OfferSet>>() {
      @Override
      public List<OfferSet> call() throws Exception {
        // The read transaction wraps the cursor and the loaders so the related lists match the
        // rows they belong to.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfMobileContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContentId");
            final int _cursorIndexOfParentContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentContentId");
            final int _cursorIndexOfContentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVisibility");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfListImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageId");
            final int _cursorIndexOfHomeImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPublishFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "publishFrom");
            final int _cursorIndexOfPublishTo = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfButtonDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestination");
            final int _cursorIndexOfButtonVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonVisibility");
            final int _cursorIndexOfExpandedTermsAndConditionsCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsCopy");
            final int _cursorIndexOfExpandedTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsVisibility");
            final int _cursorIndexOfTermsAndConditionsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsLink");
            final int _cursorIndexOfTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsVisibility");
            final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
            final int _cursorIndexOfButtonDestinationApp = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestinationApp");
            final int _cursorIndexOfButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTitle");
            final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfExternalLinkAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinkAndroid");
            final int _cursorIndexOfIsOptinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptinEnabled");
            final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfOptinCampaignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignCode");
            final int _cursorIndexOfReminderDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateLabel");
            final int _cursorIndexOfOptinCampaignButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignButtonLabel");
            final int _cursorIndexOfOptinTncsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsLabel");
            final int _cursorIndexOfOptinTncsButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsButtonLabel");
            final int _cursorIndexOfOptinSuccessfulMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinSuccessfulMsg");
            final int _cursorIndexOfOptinErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinErrorMsg");
            final int _cursorIndexOfTncsLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tncsLegalDescription");
            final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
            final LongSparseArray<ArrayList<CatalogItem>> _collectionLanguage = new LongSparseArray<ArrayList<CatalogItem>>();
            final LongSparseArray<ArrayList<CountryName>> _collectionCountry = new LongSparseArray<ArrayList<CountryName>>();
            final LongSparseArray<ArrayList<StoreDetails>> _collectionChild = new LongSparseArray<ArrayList<StoreDetails>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionExtra = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOffer = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOption = new LongSparseArray<ArrayList<MenuItem2>>();
            // The first pass registers keys only. A row with NULL in a key column adds nothing to
            // that column's map.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfCountryId);
                ArrayList<CatalogItem> _tmpVoucherCollection = _collectionLanguage.get(_tmpKey);
                if (_tmpVoucherCollection == null) {
                  _tmpVoucherCollection = new ArrayList<CatalogItem>();
                  _collectionLanguage.put(_tmpKey, _tmpVoucherCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLanguageId);
                ArrayList<CountryName> _tmpMenuItemCollection = _collectionCountry.get(_tmpKey_1);
                if (_tmpMenuItemCollection == null) {
                  _tmpMenuItemCollection = new ArrayList<CountryName>();
                  _collectionCountry.put(_tmpKey_1, _tmpMenuItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<StoreDetails> _tmpStoreCollection = _collectionChild.get(_tmpKey_2);
                if (_tmpStoreCollection == null) {
                  _tmpStoreCollection = new ArrayList<StoreDetails>();
                  _collectionChild.put(_tmpKey_2, _tmpStoreCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpExtraItemCollection = _collectionExtra.get(_tmpKey_3);
                if (_tmpExtraItemCollection == null) {
                  _tmpExtraItemCollection = new ArrayList<MenuItem2>();
                  _collectionExtra.put(_tmpKey_3, _tmpExtraItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfListImageId);
                ArrayList<MenuItem2> _tmpItemCollection = _collectionOffer.get(_tmpKey_4);
                if (_tmpItemCollection == null) {
                  _tmpItemCollection = new ArrayList<MenuItem2>();
                  _collectionOffer.put(_tmpKey_4, _tmpItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfHomeImageId);
                ArrayList<MenuItem2> _tmpOptionItemCollection = _collectionOption.get(_tmpKey_5);
                if (_tmpOptionItemCollection == null) {
                  _tmpOptionItemCollection = new ArrayList<MenuItem2>();
                  _collectionOption.put(_tmpKey_5, _tmpOptionItemCollection);
                }
              }
            }
            // This rewind is needed before the second moveToNext loop starts.
            _cursor.moveToPosition(-1);
            // The loaders run once for the whole result, not once per row: ten rows with the same
            // languageId cost one language query, not ten.
            loadCountries(_collectionLanguage);
            loadCountryNames(_collectionCountry);
            loadChildContents(_collectionChild);
            loadImages(_collectionExtra);
            loadImages(_collectionOffer);
            loadImages(_collectionOption);
            // The result list has exactly one slot per cursor row.
            final List<OfferSet> _result = new ArrayList<OfferSet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OfferSet _item_1;
              final StoreDetails _tmpStore;
              // For a matched row this test always finds a value, because mobileContentId compared
              // equal to a bound value and so cannot be NULL. The store is never null in this
              // method.
              if (!(_cursor.isNull(_cursorIndexOfMobileContentId) && _cursor.isNull(_cursorIndexOfParentContentId) && _cursor.isNull(_cursorIndexOfContentVisibility) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfListImageId) && _cursor.isNull(_cursorIndexOfHomeImageId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublishFrom) && _cursor.isNull(_cursorIndexOfPublishTo) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfButtonDestination) && _cursor.isNull(_cursorIndexOfButtonVisibility) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsCopy) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfTermsAndConditionsLink) && _cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfExternalLink) && _cursor.isNull(_cursorIndexOfButtonDestinationApp) && _cursor.isNull(_cursorIndexOfButtonTitle) && _cursor.isNull(_cursorIndexOfOfferId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfExternalLinkAndroid) && _cursor.isNull(_cursorIndexOfIsOptinEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfOptinCampaignCode) && _cursor.isNull(_cursorIndexOfReminderDateLabel) && _cursor.isNull(_cursorIndexOfOptinCampaignButtonLabel) && _cursor.isNull(_cursorIndexOfOptinTncsLabel) && _cursor.isNull(_cursorIndexOfOptinTncsButtonLabel) && _cursor.isNull(_cursorIndexOfOptinSuccessfulMsg) && _cursor.isNull(_cursorIndexOfOptinErrorMsg) && _cursor.isNull(_cursorIndexOfTncsLegalDescription) && _cursor.isNull(_cursorIndexOfHeaderTitle))) {
                final Integer _tmpMobileContentId;
                if (_cursor.isNull(_cursorIndexOfMobileContentId)) {
                  _tmpMobileContentId = null;
                } else {
                  _tmpMobileContentId = _cursor.getInt(_cursorIndexOfMobileContentId);
                }
                final Integer _tmpParentContentId;
                if (_cursor.isNull(_cursorIndexOfParentContentId)) {
                  _tmpParentContentId = null;
                } else {
                  _tmpParentContentId = _cursor.getInt(_cursorIndexOfParentContentId);
                }
                final String _tmpContentVisibility;
                _tmpContentVisibility = _cursor.getString(_cursorIndexOfContentVisibility);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                  _tmpImageId = null;
                } else {
                  _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                final Integer _tmpListImageId;
                if (_cursor.isNull(_cursorIndexOfListImageId)) {
                  _tmpListImageId = null;
                } else {
                  _tmpListImageId = _cursor.getInt(_cursorIndexOfListImageId);
                }
                final Integer _tmpHomeImageId;
                if (_cursor.isNull(_cursorIndexOfHomeImageId)) {
                  _tmpHomeImageId = null;
                } else {
                  _tmpHomeImageId = _cursor.getInt(_cursorIndexOfHomeImageId);
                }
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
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
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPublishFrom;
                _tmpPublishFrom = _cursor.getString(_cursorIndexOfPublishFrom);
                final String _tmpPublishTo;
                _tmpPublishTo = _cursor.getString(_cursorIndexOfPublishTo);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpButtonDestination;
                _tmpButtonDestination = _cursor.getString(_cursorIndexOfButtonDestination);
                final Boolean _tmpButtonVisibility;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfButtonVisibility)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfButtonVisibility);
                }
                _tmpButtonVisibility = _tmp == null ? null : _tmp != 0;
                final String _tmpExpandedTermsAndConditionsCopy;
                _tmpExpandedTermsAndConditionsCopy = _cursor.getString(_cursorIndexOfExpandedTermsAndConditionsCopy);
                final Boolean _tmpExpandedTermsAndConditionsVisibility;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedTermsAndConditionsVisibility);
                }
                _tmpExpandedTermsAndConditionsVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
                final String _tmpTermsAndConditionsLink;
                _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
                final Boolean _tmpTermsAndConditionsVisibility;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAndConditionsVisibility);
                }
                _tmpTermsAndConditionsVisibility = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpExternalLink;
                _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                final String _tmpButtonDestinationApp;
                _tmpButtonDestinationApp = _cursor.getString(_cursorIndexOfButtonDestinationApp);
                final String _tmpButtonTitle;
                _tmpButtonTitle = _cursor.getString(_cursorIndexOfButtonTitle);
                final Long _tmpOfferId;
                if (_cursor.isNull(_cursorIndexOfOfferId)) {
                  _tmpOfferId = null;
                } else {
                  _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
                }
                final String _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                final String _tmpExternalLinkAndroid;
                _tmpExternalLinkAndroid = _cursor.getString(_cursorIndexOfExternalLinkAndroid);
                final Boolean _tmpIsOptinEnabled;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsOptinEnabled)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsOptinEnabled);
                }
                _tmpIsOptinEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
                final Boolean _tmpIsTermsAndConditionsEnabled;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
                }
                _tmpIsTermsAndConditionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
                final String _tmpOptinCampaignCode;
                _tmpOptinCampaignCode = _cursor.getString(_cursorIndexOfOptinCampaignCode);
                final String _tmpReminderDateLabel;
                _tmpReminderDateLabel = _cursor.getString(_cursorIndexOfReminderDateLabel);
                final String _tmpOptinCampaignButtonLabel;
                _tmpOptinCampaignButtonLabel = _cursor.getString(_cursorIndexOfOptinCampaignButtonLabel);
                final String _tmpOptinTncsLabel;
                _tmpOptinTncsLabel = _cursor.getString(_cursorIndexOfOptinTncsLabel);
                final String _tmpOptinTncsButtonLabel;
                _tmpOptinTncsButtonLabel = _cursor.getString(_cursorIndexOfOptinTncsButtonLabel);
                final String _tmpOptinSuccessfulMsg;
                _tmpOptinSuccessfulMsg = _cursor.getString(_cursorIndexOfOptinSuccessfulMsg);
                final String _tmpOptinErrorMsg;
                _tmpOptinErrorMsg = _cursor.getString(_cursorIndexOfOptinErrorMsg);
                final String _tmpTncsLegalDescription;
                _tmpTncsLegalDescription = _cursor.getString(_cursorIndexOfTncsLegalDescription);
                final String _tmpHeaderTitle;
                _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
                _tmpStore = new StoreDetails(_tmpMobileContentId,_tmpParentContentId,_tmpContentVisibility,_tmpDescription,_tmpImageId,_tmpListImageId,_tmpHomeImageId,_tmpId,_tmpCountryId,_tmpLanguageId,_tmpName,_tmpPublishFrom,_tmpPublishTo,_tmpTitle,_tmpType,_tmpButtonDestination,_tmpButtonVisibility,_tmpExpandedTermsAndConditionsCopy,_tmpExpandedTermsAndConditionsVisibility,_tmpTermsAndConditionsLink,_tmpTermsAndConditionsVisibility,_tmpExternalLink,_tmpButtonDestinationApp,_tmpButtonTitle,_tmpOfferId,_tmpUpdatedAt,_tmpCreatedAt,_tmpExternalLinkAndroid,_tmpIsOptinEnabled,_tmpIsTermsAndConditionsEnabled,_tmpOptinCampaignCode,_tmpReminderDateLabel,_tmpOptinCampaignButtonLabel,_tmpOptinTncsLabel,_tmpOptinTncsButtonLabel,_tmpOptinSuccessfulMsg,_tmpOptinErrorMsg,_tmpTncsLegalDescription,_tmpHeaderTitle);
              } else {
                _tmpStore = null;
              }
              ArrayList<CatalogItem> _tmpVouchersCollection = null;
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCountryId);
                _tmpVouchersCollection = _collectionLanguage.get(_tmpKey_1);
              }
              if (_tmpVouchersCollection == null) {
                _tmpVouchersCollection = new ArrayList<CatalogItem>();
              }
              ArrayList<CountryName> _tmpMenuItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfLanguageId);
                _tmpMenuItemsCollection = _collectionCountry.get(_tmpKey_2);
              }
              if (_tmpMenuItemsCollection == null) {
                _tmpMenuItemsCollection = new ArrayList<CountryName>();
              }
              // Children lists are keyed by each row's own id, independent of the mobileContentId
              // used in the WHERE clause.
              ArrayList<StoreDetails> _tmpStoresCollection = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                _tmpStoresCollection = _collectionChild.get(_tmpKey_3);
              }
              if (_tmpStoresCollection == null) {
                _tmpStoresCollection = new ArrayList<StoreDetails>();
              }
              ArrayList<MenuItem2> _tmpExtraItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpExtraItemsCollection = _collectionExtra.get(_tmpKey_4);
              }
              if (_tmpExtraItemsCollection == null) {
                _tmpExtraItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfListImageId);
                _tmpItemsCollection = _collectionOffer.get(_tmpKey_5);
              }
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpOptionItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfHomeImageId);
                _tmpOptionItemsCollection = _collectionOption.get(_tmpKey_6);
              }
              if (_tmpOptionItemsCollection == null) {
                _tmpOptionItemsCollection = new ArrayList<MenuItem2>();
              }
              // Each OfferSet gets its own six lists, looked up per row. Rows with equal key
              // values receive the same list instances.
              _item_1 = new OfferSet();
              _item_1.setStore(_tmpStore);
              _item_1.setVouchers(_tmpVouchersCollection);
              _item_1.setOffers(_tmpMenuItemsCollection);
              _item_1.setStores(_tmpStoresCollection);
              _item_1.setMenuItems(_tmpExtraItemsCollection);
              _item_1.setExtraItems(_tmpItemsCollection);
              _item_1.setOptionItems(_tmpOptionItemsCollection);
              _result.add(_item_1);
            }
            // Marks the read transaction successful just before returning the full list.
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
    }, p1);
  }

  /**
   * Returns an OfferSet for every content row whose offerId is set, loading the six related lists
   * like the other multi-row readers. Rows without an offerId are not returned themselves, but
   * they can still appear inside another row's children list, because loadChildContents does not
   * filter on offerId.
   */
  @Override
  public Object getAllOfferSets(Continuation<? super List<OfferSet>> p0) {
    // The filter is the same condition deleteByIds applies: only rows with a non-NULL offerId are
    // read here or deleted there.
    final String _sql = "select * from content where offerId IS NOT NULL";
    // The query takes no arguments, yet the pooled query object is still acquired here and
    // released in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<OfferSet>>() {
      @Override
      public List<OfferSet> call() throws Exception {
        // The transaction covers the main cursor and the loader queries, so every related list
        // reflects the same state as the offer rows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfMobileContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContentId");
            final int _cursorIndexOfParentContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentContentId");
            final int _cursorIndexOfContentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVisibility");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfListImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "listImageId");
            final int _cursorIndexOfHomeImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPublishFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "publishFrom");
            final int _cursorIndexOfPublishTo = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfButtonDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestination");
            final int _cursorIndexOfButtonVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonVisibility");
            final int _cursorIndexOfExpandedTermsAndConditionsCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsCopy");
            final int _cursorIndexOfExpandedTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "expandedTermsAndConditionsVisibility");
            final int _cursorIndexOfTermsAndConditionsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsLink");
            final int _cursorIndexOfTermsAndConditionsVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditionsVisibility");
            final int _cursorIndexOfExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLink");
            final int _cursorIndexOfButtonDestinationApp = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDestinationApp");
            final int _cursorIndexOfButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTitle");
            final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfExternalLinkAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLinkAndroid");
            final int _cursorIndexOfIsOptinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptinEnabled");
            final int _cursorIndexOfIsTermsAndConditionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfOptinCampaignCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignCode");
            final int _cursorIndexOfReminderDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDateLabel");
            final int _cursorIndexOfOptinCampaignButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinCampaignButtonLabel");
            final int _cursorIndexOfOptinTncsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsLabel");
            final int _cursorIndexOfOptinTncsButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "optinTncsButtonLabel");
            final int _cursorIndexOfOptinSuccessfulMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinSuccessfulMsg");
            final int _cursorIndexOfOptinErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "optinErrorMsg");
            final int _cursorIndexOfTncsLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tncsLegalDescription");
            final int _cursorIndexOfHeaderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTitle");
            final LongSparseArray<ArrayList<CatalogItem>> _collectionLanguage = new LongSparseArray<ArrayList<CatalogItem>>();
            final LongSparseArray<ArrayList<CountryName>> _collectionCountry = new LongSparseArray<ArrayList<CountryName>>();
            final LongSparseArray<ArrayList<StoreDetails>> _collectionChild = new LongSparseArray<ArrayList<StoreDetails>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionExtra = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOffer = new LongSparseArray<ArrayList<MenuItem2>>();
            final LongSparseArray<ArrayList<MenuItem2>> _collectionOption = new LongSparseArray<ArrayList<MenuItem2>>();
            // With many offer rows, a key map can exceed the bind-parameter limit. The loaders
            // split such maps into batches, so the whole table can be read without one oversized
            // IN list.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfCountryId);
                ArrayList<CatalogItem> _tmpVoucherCollection = _collectionLanguage.get(_tmpKey);
                if (_tmpVoucherCollection == null) {
                  _tmpVoucherCollection = new ArrayList<CatalogItem>();
                  _collectionLanguage.put(_tmpKey, _tmpVoucherCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLanguageId);
                ArrayList<CountryName> _tmpMenuItemCollection = _collectionCountry.get(_tmpKey_1);
                if (_tmpMenuItemCollection == null) {
                  _tmpMenuItemCollection = new ArrayList<CountryName>();
                  _collectionCountry.put(_tmpKey_1, _tmpMenuItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<StoreDetails> _tmpStoreCollection = _collectionChild.get(_tmpKey_2);
                if (_tmpStoreCollection == null) {
                  _tmpStoreCollection = new ArrayList<StoreDetails>();
                  _collectionChild.put(_tmpKey_2, _tmpStoreCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfImageId);
                ArrayList<MenuItem2> _tmpExtraItemCollection = _collectionExtra.get(_tmpKey_3);
                if (_tmpExtraItemCollection == null) {
                  _tmpExtraItemCollection = new ArrayList<MenuItem2>();
                  _collectionExtra.put(_tmpKey_3, _tmpExtraItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfListImageId);
                ArrayList<MenuItem2> _tmpItemCollection = _collectionOffer.get(_tmpKey_4);
                if (_tmpItemCollection == null) {
                  _tmpItemCollection = new ArrayList<MenuItem2>();
                  _collectionOffer.put(_tmpKey_4, _tmpItemCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfHomeImageId);
                ArrayList<MenuItem2> _tmpOptionItemCollection = _collectionOption.get(_tmpKey_5);
                if (_tmpOptionItemCollection == null) {
                  _tmpOptionItemCollection = new ArrayList<MenuItem2>();
                  _collectionOption.put(_tmpKey_5, _tmpOptionItemCollection);
                }
              }
            }
            // Rewinds so that the result loop below can walk every row again from the start.
            _cursor.moveToPosition(-1);
            loadCountries(_collectionLanguage);
            loadCountryNames(_collectionCountry);
            // Children are loaded for every offer row's id, including rows that have no children;
            // those keep the empty list created in the first pass.
            loadChildContents(_collectionChild);
            loadImages(_collectionExtra);
            loadImages(_collectionOffer);
            loadImages(_collectionOption);
            // One entry per offer row, no more and no fewer.
            final List<OfferSet> _result = new ArrayList<OfferSet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OfferSet _item;
              final StoreDetails _tmpStore;
              // Every row here has a non-NULL offerId, so this test always finds a value and the
              // store field is never null in this method.
              if (!(_cursor.isNull(_cursorIndexOfMobileContentId) && _cursor.isNull(_cursorIndexOfParentContentId) && _cursor.isNull(_cursorIndexOfContentVisibility) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfListImageId) && _cursor.isNull(_cursorIndexOfHomeImageId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublishFrom) && _cursor.isNull(_cursorIndexOfPublishTo) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfButtonDestination) && _cursor.isNull(_cursorIndexOfButtonVisibility) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsCopy) && _cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfTermsAndConditionsLink) && _cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility) && _cursor.isNull(_cursorIndexOfExternalLink) && _cursor.isNull(_cursorIndexOfButtonDestinationApp) && _cursor.isNull(_cursorIndexOfButtonTitle) && _cursor.isNull(_cursorIndexOfOfferId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfExternalLinkAndroid) && _cursor.isNull(_cursorIndexOfIsOptinEnabled) && _cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) && _cursor.isNull(_cursorIndexOfOptinCampaignCode) && _cursor.isNull(_cursorIndexOfReminderDateLabel) && _cursor.isNull(_cursorIndexOfOptinCampaignButtonLabel) && _cursor.isNull(_cursorIndexOfOptinTncsLabel) && _cursor.isNull(_cursorIndexOfOptinTncsButtonLabel) && _cursor.isNull(_cursorIndexOfOptinSuccessfulMsg) && _cursor.isNull(_cursorIndexOfOptinErrorMsg) && _cursor.isNull(_cursorIndexOfTncsLegalDescription) && _cursor.isNull(_cursorIndexOfHeaderTitle))) {
                final Integer _tmpMobileContentId;
                if (_cursor.isNull(_cursorIndexOfMobileContentId)) {
                  _tmpMobileContentId = null;
                } else {
                  _tmpMobileContentId = _cursor.getInt(_cursorIndexOfMobileContentId);
                }
                final Integer _tmpParentContentId;
                if (_cursor.isNull(_cursorIndexOfParentContentId)) {
                  _tmpParentContentId = null;
                } else {
                  _tmpParentContentId = _cursor.getInt(_cursorIndexOfParentContentId);
                }
                final String _tmpContentVisibility;
                _tmpContentVisibility = _cursor.getString(_cursorIndexOfContentVisibility);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                  _tmpImageId = null;
                } else {
                  _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                }
                final Integer _tmpListImageId;
                if (_cursor.isNull(_cursorIndexOfListImageId)) {
                  _tmpListImageId = null;
                } else {
                  _tmpListImageId = _cursor.getInt(_cursorIndexOfListImageId);
                }
                final Integer _tmpHomeImageId;
                if (_cursor.isNull(_cursorIndexOfHomeImageId)) {
                  _tmpHomeImageId = null;
                } else {
                  _tmpHomeImageId = _cursor.getInt(_cursorIndexOfHomeImageId);
                }
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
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
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPublishFrom;
                _tmpPublishFrom = _cursor.getString(_cursorIndexOfPublishFrom);
                final String _tmpPublishTo;
                _tmpPublishTo = _cursor.getString(_cursorIndexOfPublishTo);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpButtonDestination;
                _tmpButtonDestination = _cursor.getString(_cursorIndexOfButtonDestination);
                final Boolean _tmpButtonVisibility;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfButtonVisibility)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfButtonVisibility);
                }
                _tmpButtonVisibility = _tmp == null ? null : _tmp != 0;
                final String _tmpExpandedTermsAndConditionsCopy;
                _tmpExpandedTermsAndConditionsCopy = _cursor.getString(_cursorIndexOfExpandedTermsAndConditionsCopy);
                final Boolean _tmpExpandedTermsAndConditionsVisibility;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExpandedTermsAndConditionsVisibility)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedTermsAndConditionsVisibility);
                }
                _tmpExpandedTermsAndConditionsVisibility = _tmp_1 == null ? null : _tmp_1 != 0;
                final String _tmpTermsAndConditionsLink;
                _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
                final Boolean _tmpTermsAndConditionsVisibility;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTermsAndConditionsVisibility)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAndConditionsVisibility);
                }
                _tmpTermsAndConditionsVisibility = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpExternalLink;
                _tmpExternalLink = _cursor.getString(_cursorIndexOfExternalLink);
                final String _tmpButtonDestinationApp;
                _tmpButtonDestinationApp = _cursor.getString(_cursorIndexOfButtonDestinationApp);
                final String _tmpButtonTitle;
                _tmpButtonTitle = _cursor.getString(_cursorIndexOfButtonTitle);
                final Long _tmpOfferId;
                if (_cursor.isNull(_cursorIndexOfOfferId)) {
                  _tmpOfferId = null;
                } else {
                  _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
                }
                final String _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                final String _tmpExternalLinkAndroid;
                _tmpExternalLinkAndroid = _cursor.getString(_cursorIndexOfExternalLinkAndroid);
                final Boolean _tmpIsOptinEnabled;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsOptinEnabled)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsOptinEnabled);
                }
                _tmpIsOptinEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
                final Boolean _tmpIsTermsAndConditionsEnabled;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsTermsAndConditionsEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsTermsAndConditionsEnabled);
                }
                _tmpIsTermsAndConditionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
                final String _tmpOptinCampaignCode;
                _tmpOptinCampaignCode = _cursor.getString(_cursorIndexOfOptinCampaignCode);
                final String _tmpReminderDateLabel;
                _tmpReminderDateLabel = _cursor.getString(_cursorIndexOfReminderDateLabel);
                final String _tmpOptinCampaignButtonLabel;
                _tmpOptinCampaignButtonLabel = _cursor.getString(_cursorIndexOfOptinCampaignButtonLabel);
                final String _tmpOptinTncsLabel;
                _tmpOptinTncsLabel = _cursor.getString(_cursorIndexOfOptinTncsLabel);
                final String _tmpOptinTncsButtonLabel;
                _tmpOptinTncsButtonLabel = _cursor.getString(_cursorIndexOfOptinTncsButtonLabel);
                final String _tmpOptinSuccessfulMsg;
                _tmpOptinSuccessfulMsg = _cursor.getString(_cursorIndexOfOptinSuccessfulMsg);
                final String _tmpOptinErrorMsg;
                _tmpOptinErrorMsg = _cursor.getString(_cursorIndexOfOptinErrorMsg);
                final String _tmpTncsLegalDescription;
                _tmpTncsLegalDescription = _cursor.getString(_cursorIndexOfTncsLegalDescription);
                final String _tmpHeaderTitle;
                _tmpHeaderTitle = _cursor.getString(_cursorIndexOfHeaderTitle);
                _tmpStore = new StoreDetails(_tmpMobileContentId,_tmpParentContentId,_tmpContentVisibility,_tmpDescription,_tmpImageId,_tmpListImageId,_tmpHomeImageId,_tmpId,_tmpCountryId,_tmpLanguageId,_tmpName,_tmpPublishFrom,_tmpPublishTo,_tmpTitle,_tmpType,_tmpButtonDestination,_tmpButtonVisibility,_tmpExpandedTermsAndConditionsCopy,_tmpExpandedTermsAndConditionsVisibility,_tmpTermsAndConditionsLink,_tmpTermsAndConditionsVisibility,_tmpExternalLink,_tmpButtonDestinationApp,_tmpButtonTitle,_tmpOfferId,_tmpUpdatedAt,_tmpCreatedAt,_tmpExternalLinkAndroid,_tmpIsOptinEnabled,_tmpIsTermsAndConditionsEnabled,_tmpOptinCampaignCode,_tmpReminderDateLabel,_tmpOptinCampaignButtonLabel,_tmpOptinTncsLabel,_tmpOptinTncsButtonLabel,_tmpOptinSuccessfulMsg,_tmpOptinErrorMsg,_tmpTncsLegalDescription,_tmpHeaderTitle);
              } else {
                _tmpStore = null;
              }
              ArrayList<CatalogItem> _tmpVouchersCollection = null;
              if (!_cursor.isNull(_cursorIndexOfCountryId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCountryId);
                _tmpVouchersCollection = _collectionLanguage.get(_tmpKey_1);
              }
              if (_tmpVouchersCollection == null) {
                _tmpVouchersCollection = new ArrayList<CatalogItem>();
              }
              ArrayList<CountryName> _tmpMenuItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfLanguageId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfLanguageId);
                _tmpMenuItemsCollection = _collectionCountry.get(_tmpKey_2);
              }
              if (_tmpMenuItemsCollection == null) {
                _tmpMenuItemsCollection = new ArrayList<CountryName>();
              }
              ArrayList<StoreDetails> _tmpStoresCollection = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                _tmpStoresCollection = _collectionChild.get(_tmpKey_3);
              }
              if (_tmpStoresCollection == null) {
                _tmpStoresCollection = new ArrayList<StoreDetails>();
              }
              ArrayList<MenuItem2> _tmpExtraItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfImageId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfImageId);
                _tmpExtraItemsCollection = _collectionExtra.get(_tmpKey_4);
              }
              if (_tmpExtraItemsCollection == null) {
                _tmpExtraItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfListImageId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfListImageId);
                _tmpItemsCollection = _collectionOffer.get(_tmpKey_5);
              }
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<MenuItem2>();
              }
              ArrayList<MenuItem2> _tmpOptionItemsCollection = null;
              if (!_cursor.isNull(_cursorIndexOfHomeImageId)) {
                final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfHomeImageId);
                _tmpOptionItemsCollection = _collectionOption.get(_tmpKey_6);
              }
              if (_tmpOptionItemsCollection == null) {
                _tmpOptionItemsCollection = new ArrayList<MenuItem2>();
              }
              // Each offer row gets a fresh OfferSet filled with the shared lists looked up for
              // its keys.
              _item = new OfferSet();
              _item.setStore(_tmpStore);
              _item.setVouchers(_tmpVouchersCollection);
              _item.setOffers(_tmpMenuItemsCollection);
              _item.setStores(_tmpStoresCollection);
              _item.setMenuItems(_tmpExtraItemsCollection);
              _item.setExtraItems(_tmpItemsCollection);
              _item.setOptionItems(_tmpOptionItemsCollection);
              _result.add(_item);
            }
            // Nothing was written, so committing only ends the read transaction cleanly before the
            // list is returned.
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
    }, p0);
  }

  /**
   * Sets homeImageId on the content row with the given id and returns Unit, leaving every other
   * column untouched. A null imageId clears the column. A null id changes no row, because `id =
   * NULL` is never true.
   */
  @Override
  public Object linkExtraItem(final Integer imageId, final Integer id,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement may already hold values from a previous call. Both placeholders are
        // rebound below, so stale values never reach execution.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHomeImageId.acquire();
        int _argIndex = 1;
        if (imageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, imageId);
        }
        // The row id always goes into the second placeholder, matching `where id =?` after the SET
        // value.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        // The bindings are applied before the transaction begins; only the execution runs inside
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends on every path, so the next link call can reuse the
          // compiled statement instead of compiling another.
          __preparedStmtOfUpdateHomeImageId.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Same flow as linkExtraItem but writes imageId, the column whose image list the OfferSet
   * readers pass to setMenuItems.
   */
  @Override
  public Object linkMenuItem(final Integer imageId, final Integer id,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared imageId UPDATE. While this call holds it, a concurrent caller gets a
        // newly compiled statement instead.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageId.acquire();
        int _argIndex = 1;
        if (imageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, imageId);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // The changed-row count is discarded, so the caller cannot tell an unknown id from a
          // successful update.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateImageId.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Writes listImageId, the column whose image list the OfferSet readers pass to setExtraItems. A
   * later getById on the same row then loads that image into the extra-items list.
   */
  @Override
  public Object linkOffer(final Integer listImageId, final Integer id,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the try block, so a failure to acquire leaves nothing to release and no
        // transaction open.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateListImageId.acquire();
        int _argIndex = 1;
        if (listImageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, listImageId);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // At most the rows whose id equals the bound value are changed. With unique ids, that is
          // zero or one row.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction before returning the statement to its shared slot, in the same
          // order as the other two link methods.
          __db.endTransaction();
          __preparedStmtOfUpdateListImageId.release(_stmt);
        }
      }
    }, p2);
  }
}
