/*
 * Writes PriceInfo values into nutrition_value and can empty that table; it declares no read.
 * insert and insertAll share one insertion adapter built in the constructor, and deleteAll reuses
 * one shared DELETE statement. Each call runs as a suspending Room coroutine wrapped in its own
 * transaction on the given database.
 */
package com.gallavex.local.dao2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.PriceInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to nutrition_value. PriceInfo fields fill the columns by position: name goes to
 * nutritionId, price to value, currency to parentType and unit to parentId, the same pairs the
 * nutrition joins read back.
 */
public final class NutritionValueDaoImpl extends ComponentDao {
    /**
     * Assigned once in the constructor; both helpers compile against this database and every call
     * reuses them.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PriceInfo> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public NutritionValueDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PriceInfo>(database) {
            @Override
            public String createQuery() {
                // Five columns are written; OR REPLACE lets a row that breaks a unique or primary
                // key constraint replace the stored one instead of aborting.
                return "INSERT OR REPLACE INTO `nutrition_value`(`id`,`nutritionId`,`value`,`parentType`,`parentId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PriceInfo value) {
                // id has no null branch, so every PriceInfo needs a non-null id; the other four
                // columns bind NULL when their getter returns null.
                statement.bindString(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPrice() == null) {
                    statement.bindNull(3);
                } else {
                    // The price is stored as an SQLite REAL through bindDouble; null leaves value
                    // NULL rather than 0.0.
                    statement.bindDouble(3, value.getPrice());
                }
                if (value.getCurrency() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCurrency());
                }
                if (value.getUnit() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUnit());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM nutrition_value";
            }
        };
    }

    @Override
    public Object insert(final PriceInfo item, Continuation<? super Unit> continuation) {
        // The explicit transaction commits the single row, or rolls it back through finally if the
        // insert throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends PriceInfo> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list shares one transaction, so one failing row means none is
                    // kept.
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in finally after it ends, so the
                // shared statement is returned on every exit.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(_stmt);
                }
            }
        }, continuation);
    }
}
