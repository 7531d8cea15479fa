/*
 * Stores and reads rows of the `member` table through Room and, when reading one member by email,
 * attaches the `promo_group` rows whose `memberId` equals that email. Every public operation
 * builds a Callable and hands it, with the continuation, to CoroutinesRoom.execute. The writes and
 * getMember wrap their work in beginTransaction, setTransactionSuccessful and endTransaction. The
 * insertion adapter and the shared delete statement are built once in the constructor and reused
 * by insert and deleteAll. getMember first collects emails from its cursor into a map, then
 * loadPromoGroups fills that map's lists, and only then is the profile built from the same cursor.
 */
package com.gallavex.local.dao;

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

import app.catalog.ContactEntity;
import app.catalog.CustomerProfile;
import app.catalog.Location2;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Data access for the `member` table. Reading by email also attaches promo groups. Each public
 * operation passes a Callable to CoroutinesRoom.execute, and that Callable does the actual work.
 */
@SuppressWarnings("unchecked")
public final class MemberDao_Impl extends OptionNutritionDao {
    /**
     * Database given to the constructor; every query, statement and transaction in this class runs
     * against it.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor; insert passes the entity through its bind method into the
     * 20-column INSERT OR REPLACE statement.
     */
    private final EntityInsertionAdapter memberInsertionAdapter;

    /**
     * Holds the DELETE FROM member statement; deleteAll acquires it before each use and releases
     * it afterwards.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * No SQL is executed here; the two objects only hold their query text until insert or
     * deleteAll uses them.
     */
    public MemberDao_Impl(RoomDatabase database) {
        this.database = database;
        this.memberInsertionAdapter = new EntityInsertionAdapter<ContactEntity>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that clashes with an existing one on a unique
                // or primary key replaces that row. Every stored column is overwritten, and a null
                // field becomes NULL. The statement has 20 columns and 20 placeholders, so bind must
                // bind only positions 1 to 20.
                return "INSERT OR REPLACE INTO `member`(`birthDate`,`countryId`,`email`,`firstName`,`lastName`,`loyaltyBalance`,`mobileCountryCode`,`mobile`,`postCode`,`virtualCard`,`channelApp`,`channelEmail`,`channelSMS`,`typeCompetitions`,`typeNews`,`typeOffer`,`groupEndDate`,`groupId`,`groupName`,`groupStartDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity to the insert statement by placeholder position. Position k fills
            // the k-th column named in createQuery(), whichever getter supplies the value, so reordering
            // either list changes which column receives which value. Every getter result is
            // checked first: null goes through bindNull, so bindString (Strings) and bindLong (Integers) only ever
            // receive non-null values.
            @Override
            public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
                // Position 1 is the `birthDate` column, so getFirstName's value is stored there,
                // and getMember reads that column back as the first ContactEntity constructor
                // argument.
                if (value.getFirstName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFirstName());
                }

                // Position 2 is the `countryId` column; getTitleId's Integer goes there through
                // bindLong, and getMember reads it back as the second constructor argument.
                if (value.getTitleId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTitleId());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmail());
                }

                if (value.getAddressLine1() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAddressLine1());
                }

                if (value.getAddressLine2() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddressLine2());
                }


                if (value.getCountryCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getCountryCode());
                }

                if (value.getCity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCity());
                }

                if (value.getPostcode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPostcode());
                }

                if (value.getCounty() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCounty());
                }

                if (value.getLastName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastName());
                }

                if (value.getBirthYear() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getBirthYear());
                }
                if (value.getBirthMonth() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getBirthMonth());
                }
                if (value.getBirthDay() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getBirthDay());
                }
                if (value.getPreferenceId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getPreferenceId());
                }
                if (value.getChannelCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getChannelCode());
                }
                if (value.getMarketingOptIn() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getMarketingOptIn());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPhone());
                }
                if (value.getStatusCode() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getStatusCode());
                }
                if (value.getMiddleName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMiddleName());
                }
                if (value.getSalutation() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSalutation());
                }
            }
        };
        // The statement has no placeholders, so deleteAll binds nothing before executing it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM member";
            }
        };
    }


    /**
     * Fills the list of each member id key with its promo groups, querying at most 999 keys at a time.
     */
    private void loadPromoGroups(ArrayMap<String, ArrayList<Location2>> map) {
        // In this class the keys come from getMember and are member emails. The lists are filled
        // in place and nothing is returned, so an empty map means no query runs at all.
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map is split so that each IN list binds at most 999 arguments. For
        // 2500 keys the recursion runs on chunks of 999, 999 and 502.
        if (map.size() > 999) {
            // load too many item, split them
            ArrayMap<String, ArrayList<Location2>> __tmpInnerMap;
            __tmpInnerMap = new ArrayMap(999);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                // The chunk holds the same list objects as the caller's map, so rows added during
                // the recursive call land directly in the caller's lists and nothing needs copying
                // back.
                __tmpInnerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                // When a chunk reaches 999 keys it is loaded, and a fresh map is started so the
                // next recursive call sees only the keys that follow.
                if (__tmpIndex == 999) {
                    loadPromoGroups(__tmpInnerMap);
                    __tmpInnerMap = new ArrayMap(999);
                    __tmpIndex = 0;
                }
            }
            // Loads the last partial chunk, for example the 502 keys left over out of 2500. When
            // the key count is an exact multiple of 999, this step is skipped.
            if (__tmpIndex > 0) {
                loadPromoGroups(__tmpInnerMap);
            }
            // Returns here so the oversized map is never queried as a whole.
            return;
        }
        // query load
        final StringBuilder _stringBuilder =
                StringUtil.newStringBuilder();
        // The `memberId` column is compared against the map keys, which getMember fills with
        // member emails.
        _stringBuilder.append(
                "SELECT `id`,`name`,`startDate`,`endDate`,`memberId` FROM `promo_group` WHERE `memberId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Adds one placeholder per key, separated by commas; 3 keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt =
                RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key binds NULL, and NULL never satisfies an IN test in SQL, so that key gets
            // no rows.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Opens no transaction of its own; when called from getMember it runs inside that method's
        // open transaction.
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            final int itemMemberIdIndex = CursorUtil.getColumnIndex(_cursor, "memberId");
            // If the result has no `memberId` column, no row can be matched to a key, and the
            // lists stay as they were; the finally block still closes the cursor.
            if (itemMemberIdIndex == -1) {
                return;
            }
            // Unlike the lenient lookup above, these throw if a column is absent.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                // A row with a NULL memberId cannot belong to any key and is skipped.
                if (_cursor.isNull(itemMemberIdIndex)) {
                    continue;
                }
                _tmpKey = _cursor.getString(itemMemberIdIndex);
                // The lookup uses the row's memberId string. A row without a matching key is
                // ignored, and no new list is created for it.
                final ArrayList<Location2> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Integer _tmpId;
                    // NULL is checked first, so the Integer stays null rather than taking whatever
                    // getInt returns for a NULL column.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final String _tmpName;
                    // String columns are read with getString directly, with no isNull check.
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpStartDate;
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    final String _tmpEndDate;
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    final String _tmpMemberId;
                    _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                    // One Location2 is added per matching row, in cursor order, so a member with
                    // three promo group rows ends up with three entries.
                    Location2 _item_1 = new Location2(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpMemberId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Unit> complete) {
        // Passing true tells CoroutinesRoom.execute that this work is transactional; the Callable
        // still opens and closes its own transaction explicitly.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before beginTransaction() and handed back through release in the finally
                // block, after endTransaction(). It is returned even when execution throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only after executeUpdateDelete() completes. If executeUpdateDelete() throws, the finally block
                    // still runs endTransaction().
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, complete);
    }

    @Override
    public Object getMember(String email, kotlin.coroutines.Continuation<? super CustomerProfile> complete) {
        // With limit 1, at most one row comes back, so the map built below holds at most one
        // email, and moveToFirst later reads that same row.
        final String _sql = "SELECT * FROM member where email = ? limit 1";
        // The query and its argument are prepared on the calling thread, before execute; the
        // Callable only runs the query and releases it in its inner finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null email binds NULL. Because `email = NULL` is never true in SQL, no row matches and
        // the method returns null.
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        return CoroutinesRoom.execute(database, true, new Callable<CustomerProfile>() {
            @Override
            public CustomerProfile call() throws Exception {
                // beginTransaction() is called before the query and endTransaction() in the outer finally. The cursor reads,
                // the promo group load and setTransactionSuccessful() all happen between them, and setTransactionSuccessful() is skipped when
                // anything throws.
                database.beginTransaction();
                try {
                    // The cursor is read twice: once to collect emails for loadPromoGroups, and
                    // again from the first row to build the profile.
                    final Cursor _cursor = DBUtil.query(database, _statement, true);
                    try {
                        // Indexes are looked up by name from `SELECT *`, so the table's column
                        // order does not matter, but any of these 20 columns being absent throws.
                        final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
                        final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                        final int _cursorIndexOfLoyaltyBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyBalance");
                        final int _cursorIndexOfMobileCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileCountryCode");
                        final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                        final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postCode");
                        final int _cursorIndexOfVirtualCard = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualCard");
                        final int _cursorIndexOfChannelApp = CursorUtil.getColumnIndexOrThrow(_cursor, "channelApp");
                        final int _cursorIndexOfChannelEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "channelEmail");
                        final int _cursorIndexOfChannelSMS = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSMS");
                        final int _cursorIndexOfTypeCompetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCompetitions");
                        final int _cursorIndexOfTypeNews = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNews");
                        final int _cursorIndexOfTypeOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeOffer");
                        final int _cursorIndexOfGroupEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "groupEndDate");
                        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                        final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                        final int _cursorIndexOfGroupStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStartDate");
                        // Maps each email found to an empty list that loadPromoGroups will fill;
                        // because of limit 1, it ends up with zero keys or one.
                        ArrayMap<String, ArrayList<Location2>> _collectionItems = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            // A row with a NULL email gets no map entry, and that profile later
                            // receives an empty promo group list.
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                continue;
                            }
                            _tmpKey = _cursor.getString(_cursorIndexOfEmail);
                            // Keeps a single list per email, even if the same email appeared on
                            // more than one row.
                            if (_collectionItems.get(_tmpKey) == null) {
                                _collectionItems.put(_tmpKey, new ArrayList<Location2>());
                            }
                        }

                        // Rewinds to before the first row, because the loop above left the cursor
                        // past the last one.
                        _cursor.moveToPosition(-1);
                        // Runs inside this method's open transaction, so the promo groups are read
                        // from the same database state as the member row.
                        loadPromoGroups(_collectionItems);

                        final CustomerProfile _result;
                        // When there is no row, for example for an unknown or null email, the
                        // result is null rather than an empty profile.
                        if (_cursor.moveToFirst()) {
                            final ContactEntity _tmpContactEntity;
                            // a row whose columns are all NULL gives no member entity
                            if (!(_cursor.isNull(_cursorIndexOfBirthDate) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfLoyaltyBalance) && _cursor.isNull(_cursorIndexOfMobileCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfPostCode) && _cursor.isNull(_cursorIndexOfVirtualCard) && _cursor.isNull(_cursorIndexOfChannelApp) && _cursor.isNull(_cursorIndexOfChannelEmail) && _cursor.isNull(_cursorIndexOfChannelSMS) && _cursor.isNull(_cursorIndexOfTypeCompetitions) && _cursor.isNull(_cursorIndexOfTypeNews) && _cursor.isNull(_cursorIndexOfTypeOffer) && _cursor.isNull(_cursorIndexOfGroupEndDate) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupStartDate))) {
                                // String columns are read with getString directly, while the
                                // Integer columns below check isNull first so that NULL stays
                                // null.
                                final String _tmpBirthDate;
                                _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                                final Integer _tmpCountryId;
                                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                                    _tmpCountryId = null;
                                } else {
                                    _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                                }
                                final String _tmpEmail;
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                                final String _tmpFirstName;
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                                final String _tmpLastName;
                                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                                final Integer _tmpLoyaltyBalance;
                                if (_cursor.isNull(_cursorIndexOfLoyaltyBalance)) {
                                    _tmpLoyaltyBalance = null;
                                } else {
                                    _tmpLoyaltyBalance = _cursor.getInt(_cursorIndexOfLoyaltyBalance);
                                }
                                final String _tmpMobileCountryCode;
                                _tmpMobileCountryCode = _cursor.getString(_cursorIndexOfMobileCountryCode);
                                final String _tmpMobile;
                                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                                final String _tmpPostCode;
                                _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
                                final String _tmpVirtualCard;
                                _tmpVirtualCard = _cursor.getString(_cursorIndexOfVirtualCard);
                                final Integer _tmpChannelApp;
                                if (_cursor.isNull(_cursorIndexOfChannelApp)) {
                                    _tmpChannelApp = null;
                                } else {
                                    _tmpChannelApp = _cursor.getInt(_cursorIndexOfChannelApp);
                                }
                                final Integer _tmpChannelEmail;
                                if (_cursor.isNull(_cursorIndexOfChannelEmail)) {
                                    _tmpChannelEmail = null;
                                } else {
                                    _tmpChannelEmail = _cursor.getInt(_cursorIndexOfChannelEmail);
                                }
                                final Integer _tmpChannelSMS;
                                if (_cursor.isNull(_cursorIndexOfChannelSMS)) {
                                    _tmpChannelSMS = null;
                                } else {
                                    _tmpChannelSMS = _cursor.getInt(_cursorIndexOfChannelSMS);
                                }
                                final Integer _tmpTypeCompetitions;
                                if (_cursor.isNull(_cursorIndexOfTypeCompetitions)) {
                                    _tmpTypeCompetitions = null;
                                } else {
                                    _tmpTypeCompetitions = _cursor.getInt(_cursorIndexOfTypeCompetitions);
                                }
                                final Integer _tmpTypeNews;
                                if (_cursor.isNull(_cursorIndexOfTypeNews)) {
                                    _tmpTypeNews = null;
                                } else {
                                    _tmpTypeNews = _cursor.getInt(_cursorIndexOfTypeNews);
                                }
                                final Integer _tmpTypeOffer;
                                if (_cursor.isNull(_cursorIndexOfTypeOffer)) {
                                    _tmpTypeOffer = null;
                                } else {
                                    _tmpTypeOffer = _cursor.getInt(_cursorIndexOfTypeOffer);
                                }
                                final String _tmpGroupEndDate;
                                _tmpGroupEndDate = _cursor.getString(_cursorIndexOfGroupEndDate);
                                final Integer _tmpGroupId;
                                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                                    _tmpGroupId = null;
                                } else {
                                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                                }
                                final String _tmpGroupName;
                                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                                final String _tmpGroupStartDate;
                                _tmpGroupStartDate = _cursor.getString(_cursorIndexOfGroupStartDate);
                                // Constructor arguments follow the same 20-column order as the
                                // INSERT statement, so the value bound at position k is read back
                                // as argument k.
                                _tmpContactEntity = new ContactEntity(_tmpBirthDate,_tmpCountryId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpLoyaltyBalance,_tmpMobileCountryCode,_tmpMobile,_tmpPostCode,_tmpVirtualCard,_tmpChannelApp,_tmpChannelEmail,_tmpChannelSMS,_tmpTypeCompetitions,_tmpTypeNews,_tmpTypeOffer,_tmpGroupEndDate,_tmpGroupId,_tmpGroupName,_tmpGroupStartDate);
                            } else {
                                _tmpContactEntity = null;
                            }
                            final String _tmpKey;
                            ArrayList<Location2> _tmpPromoGroupEntityCollection;
                            // The list is fetched again by the row's email. A NULL email or a
                            // missing entry falls back to a new empty list, so setItems never
                            // receives null.
                            if (!_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpKey = _cursor.getString(_cursorIndexOfEmail);
                                _tmpPromoGroupEntityCollection = _collectionItems.get(_tmpKey);
                            } else {
                                _tmpPromoGroupEntityCollection = null;
                            }
                            if (_tmpPromoGroupEntityCollection == null) {
                                _tmpPromoGroupEntityCollection = new ArrayList<Location2>();
                            }
                            // The profile always gets a list, possibly empty, and its contact is
                            // null only when all 20 columns were NULL.
                            _result = new CustomerProfile();
                            _result.setContact(_tmpContactEntity);
                            _result.setItems(_tmpPromoGroupEntityCollection);
                        } else {
                            _result = null;
                        }
                        // setTransactionSuccessful() runs only once the result is complete. An exception before this
                        // point skips setTransactionSuccessful(), but the cursor is still closed, the statement released
                        // and endTransaction() called.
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
        }, complete);
    }



    @Override
    public Object insert(ContactEntity entity, kotlin.coroutines.Continuation<? super Unit> complete) {
        // The single insert through insert runs between beginTransaction() and setTransactionSuccessful(). endTransaction() runs in the finally block
        // whether the insert succeeds or fails.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // A row that clashes on a key replaces the stored member row through the
                    // adapter's INSERT OR REPLACE; nothing here writes to `promo_group`.
                    memberInsertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, complete);
    }

    // Always throws; this DAO has no implementation for it.
    public Object insertAll(List entities, kotlin.coroutines.Continuation complete) {
        // Fails before any Callable or transaction is created, so no database work happens on this
        // path.
        throw new AbstractMethodError();
    }
}
