/*
 * Writes promo_group rows for Location2 values through Room. The constructor builds one insert
 * adapter tied to the database. insertAll runs that adapter over a whole list inside a single
 * transaction on Room's coroutine path, so the list is stored all at once or not at all. A row
 * whose key already exists is overwritten rather than rejected.
 */
package com.gallavex.local.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.catalog.Location2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PromoGroupDao extends VoucherDao {
    private final RoomDatabase database;

    /**
     * Compiled once per DAO and reused; the query and bind below must list the same five columns
     * in the same order.
     */
    private final EntityInsertionAdapter<Location2> promoGroupInserter;

    public PromoGroupDao(RoomDatabase __db) {
        this.database = __db;
        promoGroupInserter = new EntityInsertionAdapter<Location2>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a Location2 whose id matches a stored row replaces that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `promo_group`(`id`,`name`,`startDate`,`endDate`,`memberId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Location2 value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                // Street, city, postal code and country fill name, startDate, endDate and memberId
                // in that order; a null getter binds SQL NULL.
                if (value.getStreet() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStreet());
                }

                if (value.getCity() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCity());
                }

                if (value.getPostalCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPostalCode());
                }

                if (value.getCountry() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCountry());
                }
            }
        };
    }

    @Override
    public Object insertAll(final List<? extends Location2> entities,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The adapter inserts each entity in turn. If any insert throws,
                // setTransactionSuccessful is never reached, so endTransaction in finally rolls
                // back the whole batch.
                database.beginTransaction();
                try {
                    promoGroupInserter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public Object insert(Location2 entity, Continuation continuation) {
        throw new AbstractMethodError();
    }
}
