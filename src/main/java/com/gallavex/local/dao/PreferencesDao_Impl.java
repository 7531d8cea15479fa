package com.gallavex.local.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.catalog.MarketingPreferences;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `preferences` table. deleteAll is the only operation here with a working
 * body.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public final class PreferencesDao_Impl extends TerminalDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter preferencesInsertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public PreferencesDao_Impl(RoomDatabase database) {
        this.database = database;
        this.preferencesInsertionAdapter = new EntityInsertionAdapter<MarketingPreferences>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a clashing row is overwritten in full, and null fields
                // become NULL. There are eleven columns and eleven placeholders, and bind fills
                // positions 1 to 11 in this column order.
                return "INSERT OR REPLACE INTO `preferences`(`userId`,`mobCountryRegionID`,`mobCountryRegionName`,`mobileNumber`,`postcode`,`channelApp`,`channelEmail`,`channelSMS`,`typeCompetitions`,`typeNews`,`typeOffer`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Integer fields go through bindLong and String fields through bindString, each only when non-null; a
            // null goes through bindNull. Position 1 puts getCustomerId into `userId`.
            @Override
            public void bind(SupportSQLiteStatement stmt, MarketingPreferences value) {
                if (value.getCustomerId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getCustomerId());
                }
                if (value.getMobCountryRegionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getMobCountryRegionId());
                }
                if (value.getMobCountryRegionName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMobCountryRegionName());
                }

                if (value.getMobileNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMobileNumber());
                }

                if (value.getPostcode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPostcode());
                }

                if (value.getChannelApp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getChannelApp());
                }
                if (value.getChannelEmail() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getChannelEmail());
                }
                if (value.getChannelSms() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getChannelSms());
                }
                if (value.getTypeCompetitions() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTypeCompetitions());
                }
                if (value.getTypeNews() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getTypeNews());
                }
                if (value.getTypeOffer() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getTypeOffer());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM preferences";
            }
        };
    }

    // Always throws; this DAO has no implementation for it.
    public Object insert(MarketingPreferences entity, kotlin.coroutines.Continuation complete) {
        throw new AbstractMethodError();
    }

    // Always throws; this DAO has no implementation for it.
    public Object insertAll(List entities, kotlin.coroutines.Continuation complete) {
        throw new AbstractMethodError();
    }

    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Unit> complete) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before beginTransaction() and handed back through release in the finally
                // block, after endTransaction(). It is returned even when executeUpdateDelete() throws, and setTransactionSuccessful() is skipped in
                // that case.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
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
}
