package com.gallavex.local.dao;

import androidx.room.a;
import androidx.room.d_2;
import androidx.room.k_2;
import androidx.room.r;

import app.catalog.MarketingPreferences;

import b.u.a.f_2;
import f.v;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `preferences` table. deleteAll is the only operation here with a working
 * body.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public final class PreferencesDao_Impl extends PreferencesDao {
    private final k_2 database;

    private final d_2 preferencesInsertionAdapter;

    private final r deleteAllStatement;

    public PreferencesDao_Impl(k_2 database) {
        this.database = database;
        this.preferencesInsertionAdapter = new d_2<MarketingPreferences>(database) {
            @Override
            public String d() {
                // With INSERT OR REPLACE, a clashing row is overwritten in full, and null fields
                // become NULL. There are eleven columns and eleven placeholders, and g fills
                // positions 1 to 11 in this column order.
                return "INSERT OR REPLACE INTO `preferences`(`userId`,`mobCountryRegionID`,`mobCountryRegionName`,`mobileNumber`,`postcode`,`channelApp`,`channelEmail`,`channelSMS`,`typeCompetitions`,`typeNews`,`typeOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Integer fields go through F and String fields through m, each only when non-null; a
            // null goes through b0. Position 1 puts getCustomerId into `userId`.
            @Override
            public void g(f_2 stmt, MarketingPreferences value) {
                if (value.getCustomerId() == null) {
                    stmt.b0(1);
                } else {
                    stmt.F(1, value.getCustomerId());
                }
                if (value.getMobCountryRegionId() == null) {
                    stmt.b0(2);
                } else {
                    stmt.F(2, value.getMobCountryRegionId());
                }
                if (value.getMobCountryRegionName() == null) {
                    stmt.b0(3);
                } else {
                    stmt.m(3, value.getMobCountryRegionName());
                }

                if (value.getMobileNumber() == null) {
                    stmt.b0(4);
                } else {
                    stmt.m(4, value.getMobileNumber());
                }

                if (value.getPostcode() == null) {
                    stmt.b0(5);
                } else {
                    stmt.m(5, value.getPostcode());
                }

                if (value.getChannelApp() == null) {
                    stmt.b0(6);
                } else {
                    stmt.F(6, value.getChannelApp());
                }
                if (value.getChannelEmail() == null) {
                    stmt.b0(7);
                } else {
                    stmt.F(7, value.getChannelEmail());
                }
                if (value.getChannelSms() == null) {
                    stmt.b0(8);
                } else {
                    stmt.F(8, value.getChannelSms());
                }
                if (value.getTypeCompetitions() == null) {
                    stmt.b0(9);
                } else {
                    stmt.F(9, value.getTypeCompetitions());
                }
                if (value.getTypeNews() == null) {
                    stmt.b0(10);
                } else {
                    stmt.F(10, value.getTypeNews());
                }
                if (value.getTypeOffer() == null) {
                    stmt.b0(11);
                } else {
                    stmt.F(11, value.getTypeOffer());
                }
            }
        };
        this.deleteAllStatement = new r(database) {
            @Override
            public String d() {
                return "DELETE FROM preferences";
            }
        };
    }

    // Always throws; this DAO has no implementation for it.
    protected Object insert(Object entity, f.y.d_2 complete) {
        throw new AbstractMethodError();
    }

    // Always throws; this DAO has no implementation for it.
    protected Object insertAll(List entities, f.y.d_2 complete) {
        throw new AbstractMethodError();
    }

    @Override
    public Object deleteAll(f.y.d_2<? super v> complete) {
        return a.a(database, true, new Callable<v>() {
            @Override
            public v call() throws Exception {
                // The statement is taken before c() and handed back through f in the finally
                // block, after g(). It is returned even when o() throws, and u() is skipped in
                // that case.
                final f_2 _stmt = deleteAllStatement.a();
                database.c();
                try {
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
}
