package com.gallavex.local.dao;

import android.database.Cursor;

import androidx.room.a;
import androidx.room.d_2;
import androidx.room.k_2;
import androidx.room.o;
import androidx.room.r;
import androidx.room.v.b_2;
import androidx.room.v.c_2;
import androidx.room.v.e_2;

import app.catalog.ContactEntity;
import app.catalog.CustomerProfile;
import app.catalog.Location2;

import b.u.a.f_2;
import f.v;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Data access for the `member` table. Reading by email also attaches promo groups. Each public
 * operation passes a Callable to a.a, and that Callable does the actual work.
 */
@SuppressWarnings("unchecked")
public final class MemberDao_Impl extends MemberDao {
    private final k_2 database;
    private final d_2 memberInsertionAdapter;

    private final r deleteAllStatement;

    /**
     * The insertion adapter and the delete statement are built once here and reused by every call
     * on this instance.
     */
    public MemberDao_Impl(k_2 database) {
        this.database = database;
        this.memberInsertionAdapter = new d_2<ContactEntity>(database) {
            @Override
            public String d() {
                // With INSERT OR REPLACE, a new row that clashes with an existing one on a unique
                // or primary key replaces that row. Every stored column is overwritten, and a null
                // field becomes NULL. The statement has 20 columns and 20 placeholders, so g must
                // bind only positions 1 to 20.
                return "INSERT OR REPLACE INTO `member`(`birthDate`,`countryId`,`email`,`firstName`,`lastName`,`loyaltyBalance`,`mobileCountryCode`,`mobile`,`postCode`,`virtualCard`,`channelApp`,`channelEmail`,`channelSMS`,`typeCompetitions`,`typeNews`,`typeOffer`,`groupEndDate`,`groupId`,`groupName`,`groupStartDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity to the insert statement by placeholder position. Position k fills
            // the k-th column named in d(), whichever getter supplies the value, so reordering
            // either list changes which column receives which value. Every getter result is
            // checked first: null goes through b0, so m (Strings) and F (Integers) only ever
            // receive non-null values.
            @Override
            public void g(f_2 stmt, ContactEntity value) {
                if (value.getFirstName() == null) {
                    stmt.b0(1);
                } else {
                    stmt.m(1, value.getFirstName());
                }

                if (value.getTitleId() == null) {
                    stmt.b0(2);
                } else {
                    stmt.F(2, value.getTitleId());
                }
                if (value.getEmail() == null) {
                    stmt.b0(3);
                } else {
                    stmt.m(3, value.getEmail());
                }

                if (value.getAddressLine1() == null) {
                    stmt.b0(4);
                } else {
                    stmt.m(4, value.getAddressLine1());
                }

                if (value.getAddressLine2() == null) {
                    stmt.b0(5);
                } else {
                    stmt.m(5, value.getAddressLine2());
                }


                if (value.getCountryCode() == null) {
                    stmt.b0(6);
                } else {
                    stmt.F(6, value.getCountryCode());
                }

                if (value.getCity() == null) {
                    stmt.b0(7);
                } else {
                    stmt.m(7, value.getCity());
                }

                if (value.getCounty() == null) {
                    stmt.b0(8);
                } else {
                    stmt.m(8, value.getCounty());
                }

                if (value.getLastName() == null) {
                    stmt.b0(9);
                } else {
                    stmt.m(9, value.getLastName());
                }

                if (value.getPhone() == null) {
                    stmt.b0(10);
                } else {
                    stmt.m(10, value.getPhone());
                }

                if (value.getBirthYear() == null) {
                    stmt.b0(11);
                } else {
                    stmt.F(11, value.getBirthYear());
                }
                if (value.getBirthMonth() == null) {
                    stmt.b0(12);
                } else {
                    stmt.F(12, value.getBirthMonth());
                }
                if (value.getBirthDay() == null) {
                    stmt.b0(13);
                } else {
                    stmt.F(13, value.getBirthDay());
                }
                if (value.getChannelCode() == null) {
                    stmt.b0(14);
                } else {
                    stmt.F(14, value.getChannelCode());
                }
                if (value.getMarketingOptIn() == null) {
                    stmt.b0(15);
                } else {
                    stmt.F(15, value.getMarketingOptIn());
                }
                if (value.getStatusCode() == null) {
                    stmt.b0(16);
                } else {
                    stmt.F(16, value.getStatusCode());
                }
                if (value.getPostcode() == null) {
                    stmt.b0(17);
                } else {
                    stmt.m(17, value.getPostcode());
                }
                if (value.getPreferenceId() == null) {
                    stmt.b0(18);
                } else {
                    stmt.F(18, value.getPreferenceId());
                }
                if (value.getMiddleName() == null) {
                    stmt.b0(19);
                } else {
                    stmt.m(19, value.getMiddleName());
                }
                if (value.getSalutation() == null) {
                    stmt.b0(20);
                } else {
                    stmt.m(20, value.getSalutation());
                }
            }
        };
        // Removes every row of `member`. This statement does not touch `promo_group`.
        this.deleteAllStatement = new r(database) {
            @Override
            public String d() {
                return "DELETE FROM member";
            }
        };
    }


    /**
     * Fills the list of each member id key with its promo groups, querying at most 999 keys at a time.
     */
    private void loadPromoGroups(b.d.a<String, ArrayList<Location2>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // An empty key set returns at once, so no query with an empty IN () list is ever built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Each key becomes one bound parameter. To stay within 999 parameters per statement, a
        // larger map is split into batches of 999, and each batch is loaded by a recursive call.
        // Example: 2500 keys give batches of 999, 999 and 502. Exactly 999 keys take the
        // single-query path below.
        if (map.size() > 999) {
            // load too many item, split them
            b.d.a<String, ArrayList<Location2>> __tmpInnerMap;
            __tmpInnerMap = new b.d.a(999);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                // Each batch entry carries the list taken from map at the same index. Results
                // reach the caller only through those lists.
                __tmpInnerMap.put(map.l(__mapIndex), map.p(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    loadPromoGroups(__tmpInnerMap);
                    __tmpInnerMap = new b.d.a(999);
                    __tmpIndex = 0;
                }
            }
            // Sends the last partial batch. When the size is an exact multiple of 999 the counter
            // is already 0, so no batch is sent twice.
            if (__tmpIndex > 0) {
                loadPromoGroups(__tmpInnerMap);
            }
            return;
        }
        // query load
        final StringBuilder _stringBuilder =
                e_2.b();
        _stringBuilder.append(
                "SELECT `id`,`name`,`startDate`,`endDate`,`memberId` FROM `promo_group` WHERE `memberId` IN (");
        final int _inputSize = __mapKeySet.size();
        e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the number of keys, which matches the indices 1 to n bound in
        // the loop below.
        final o _stmt =
                o.d(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key binds NULL. In SQL, `memberId IN (NULL)` matches no row, so the list for
            // a null key stays empty.
            if (_item == null) {
                _stmt.b0(_argIndex);
            } else {
                _stmt.m(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = c_2.b(database, _stmt, false);
        try {
            final int itemMemberIdIndex = b_2.b(_cursor, "memberId");
            // When the memberId lookup gives -1, the method returns with every list left as it
            // was. The finally block still closes the cursor.
            if (itemMemberIdIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = b_2.c(_cursor, "id");
            final int _cursorIndexOfName = b_2.c(_cursor, "name");
            final int _cursorIndexOfStartDate = b_2.c(_cursor, "startDate");
            final int _cursorIndexOfEndDate = b_2.c(_cursor, "endDate");
            final int _cursorIndexOfMemberId = b_2.c(_cursor, "memberId");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                // A row with no memberId cannot be matched to a key, so it is skipped.
                if (_cursor.isNull(itemMemberIdIndex)) {
                    continue;
                }
                _tmpKey = _cursor.getString(itemMemberIdIndex);
                final ArrayList<Location2> _tmpRelation = map.get(_tmpKey);
                // Rows whose memberId is not a key in this map are dropped. Duplicate rows for one
                // key each add their own entry.
                if (_tmpRelation != null) {
                    final Integer _tmpId;
                    // The id is read only after a NULL check, so a NULL id stays null instead of
                    // being read as a number.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpStartDate;
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    final String _tmpEndDate;
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    final String _tmpMemberId;
                    _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                    Location2 _item_1 = new Location2(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpMemberId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object deleteAll(f.y.d_2<? super v> complete) {
        return a.a(database, true, new Callable<v>() {
            @Override
            public v call() throws Exception {
                // The statement is taken before c() and handed back through f in the finally
                // block, after g(). It is returned even when execution throws.
                final f_2 _stmt = deleteAllStatement.a();
                database.c();
                try {
                    // u() is reached only after o() completes. If o() throws, the finally block
                    // still runs g().
                    _stmt.o();
                    database.u();
                    return v.a;
                } finally {
                    database.g();
                    deleteAllStatement.f(_stmt);
                }
            }
        }, complete);
    }

    @Override
    public Object getByEmail(String email, f.y.d_2<? super CustomerProfile> complete) {
        // Because of `limit 1`, at most one member row is read, so the result holds one contact or
        // none.
        final String _sql = "SELECT * FROM member where email = ? limit 1";
        final o _statement = o.d(_sql, 1);
        int _argIndex = 1;
        // A null email binds NULL. In SQL, `email = NULL` is never true, so a null argument always
        // yields a null result.
        if (email == null) {
            _statement.b0(_argIndex);
        } else {
            _statement.m(_argIndex, email);
        }
        return a.a(database, true, new Callable<CustomerProfile>() {
            @Override
            public CustomerProfile call() throws Exception {
                // c() is called before the query and g() in the outer finally. The cursor reads,
                // the promo group load and u() all happen between them, and u() is skipped when
                // anything throws.
                database.c();
                try {
                    final Cursor _cursor = c_2.b(database, _statement, true);
                    try {
                        final int _cursorIndexOfBirthDate = b_2.c(_cursor, "birthDate");
                        final int _cursorIndexOfCountryId = b_2.c(_cursor, "countryId");
                        final int _cursorIndexOfEmail = b_2.c(_cursor, "email");
                        final int _cursorIndexOfFirstName = b_2.c(_cursor, "firstName");
                        final int _cursorIndexOfLastName = b_2.c(_cursor, "lastName");
                        final int _cursorIndexOfLoyaltyBalance = b_2.c(_cursor, "loyaltyBalance");
                        final int _cursorIndexOfMobileCountryCode = b_2.c(_cursor, "mobileCountryCode");
                        final int _cursorIndexOfMobile = b_2.c(_cursor, "mobile");
                        final int _cursorIndexOfPostCode = b_2.c(_cursor, "postCode");
                        final int _cursorIndexOfVirtualCard = b_2.c(_cursor, "virtualCard");
                        final int _cursorIndexOfChannelApp = b_2.c(_cursor, "channelApp");
                        final int _cursorIndexOfChannelEmail = b_2.c(_cursor, "channelEmail");
                        final int _cursorIndexOfChannelSMS = b_2.c(_cursor, "channelSMS");
                        final int _cursorIndexOfTypeCompetitions = b_2.c(_cursor, "typeCompetitions");
                        final int _cursorIndexOfTypeNews = b_2.c(_cursor, "typeNews");
                        final int _cursorIndexOfTypeOffer = b_2.c(_cursor, "typeOffer");
                        final int _cursorIndexOfGroupEndDate = b_2.c(_cursor, "groupEndDate");
                        final int _cursorIndexOfGroupId = b_2.c(_cursor, "groupId");
                        final int _cursorIndexOfGroupName = b_2.c(_cursor, "groupName");
                        final int _cursorIndexOfGroupStartDate = b_2.c(_cursor, "groupStartDate");
                        // The first pass over the cursor creates one empty list per distinct
                        // non-null email, so loadPromoGroups can fill all of them in one call.
                        b.d.a<String, ArrayList<Location2>> _collectionItems = new b.d.a<>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                continue;
                            }
                            _tmpKey = _cursor.getString(_cursorIndexOfEmail);
                            // A repeated email keeps its first list instead of replacing it.
                            if (_collectionItems.get(_tmpKey) == null) {
                                _collectionItems.put(_tmpKey, new ArrayList<Location2>());
                            }
                        }

                        // Rewinds to before the first row so the same cursor can be read again.
                        // loadPromoGroups runs its own query and cursor.
                        _cursor.moveToPosition(-1);
                        // The keys passed here are email values, and loadPromoGroups matches them
                        // against `promo_group.memberId`.
                        loadPromoGroups(_collectionItems);

                        final CustomerProfile _result;
                        // With no row the result is null. A row always produces a profile, even
                        // when its contact is null.
                        if (_cursor.moveToFirst()) {
                            final ContactEntity _tmpContactEntity;
                            // a row whose columns are all NULL gives no member entity
                            if (!(_cursor.isNull(_cursorIndexOfBirthDate) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfLoyaltyBalance) && _cursor.isNull(_cursorIndexOfMobileCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfPostCode) && _cursor.isNull(_cursorIndexOfVirtualCard) && _cursor.isNull(_cursorIndexOfChannelApp) && _cursor.isNull(_cursorIndexOfChannelEmail) && _cursor.isNull(_cursorIndexOfChannelSMS) && _cursor.isNull(_cursorIndexOfTypeCompetitions) && _cursor.isNull(_cursorIndexOfTypeNews) && _cursor.isNull(_cursorIndexOfTypeOffer) && _cursor.isNull(_cursorIndexOfGroupEndDate) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupStartDate))) {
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
                                _tmpContactEntity = new ContactEntity(_tmpBirthDate,_tmpCountryId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpLoyaltyBalance,_tmpMobileCountryCode,_tmpMobile,_tmpPostCode,_tmpVirtualCard,_tmpChannelApp,_tmpChannelEmail,_tmpChannelSMS,_tmpTypeCompetitions,_tmpTypeNews,_tmpTypeOffer,_tmpGroupEndDate,_tmpGroupId,_tmpGroupName,_tmpGroupStartDate);
                            } else {
                                _tmpContactEntity = null;
                            }
                            final String _tmpKey;
                            ArrayList<Location2> _tmpPromoGroupEntityCollection;
                            // A null email has no key in the map, so the items fall back to an
                            // empty list below.
                            if (!_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpKey = _cursor.getString(_cursorIndexOfEmail);
                                _tmpPromoGroupEntityCollection = _collectionItems.get(_tmpKey);
                            } else {
                                _tmpPromoGroupEntityCollection = null;
                            }
                            // items is never null. A missing entry becomes a new empty list.
                            if (_tmpPromoGroupEntityCollection == null) {
                                _tmpPromoGroupEntityCollection = new ArrayList<Location2>();
                            }
                            _result = new CustomerProfile();
                            _result.setContact(_tmpContactEntity);
                            _result.setItems(_tmpPromoGroupEntityCollection);
                        } else {
                            _result = null;
                        }
                        // u() runs only once the result is complete. An exception before this
                        // point skips u(), but the cursor is still closed, the statement released
                        // and g() called.
                        database.u();
                        return _result;
                    } finally {
                        // The cursor is closed before the statement is released. Both happen on
                        // every path, including exceptions.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.g();
                }
            }
        }, complete);
    }



    @Override
    protected Object insert(ContactEntity entity, f.y.d_2<? super v> complete) {
        // The single insert through i runs between c() and u(). g() runs in the finally block
        // whether the insert succeeds or fails.
        return a.a(database, true, new Callable<v>() {
            @Override
            public v call() throws Exception {
                database.c();
                try {
                    memberInsertionAdapter.i(entity);
                    database.u();
                    return v.a;
                } finally {
                    database.g();
                }
            }
        }, complete);
    }

    // Always throws; this DAO has no implementation for it.
    protected Object insertAll(List entities, f.y.d_2 complete) {
        throw new AbstractMethodError();
    }
}
