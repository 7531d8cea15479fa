/*
 * Writes QuantityRange values into modifier_group_item and can empty that table; nothing here
 * reads it. insert and insertAll reuse one insertion adapter built in the constructor, and
 * deleteAll reuses one shared DELETE statement. Each call runs as a suspending Room coroutine
 * wrapped in its own transaction on the database passed in.
 */
package com.gallavex.local.dao2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.QuantityRange;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to modifier_group_item. QuantityRange fields fill the columns by position:
 * maxQuantity goes to min, minQuantity to max and label to modifierGroupId, the same pairs the
 * modifier-group-item joins read back.
 */
public final class ModifierGroupItemDaoImpl extends ModifierGroupItemDao {
    /**
     * Assigned once in the constructor; the adapter and delete statement are bound to this
     * database and shared by every call.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<QuantityRange> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ModifierGroupItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<QuantityRange>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique or primary key constraint
                // replaces the stored row instead of aborting the insert.
                return "INSERT OR REPLACE INTO `modifier_group_item`(`id`,`min`,`max`,`modifierGroupId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuantityRange value) {
                // id has no null branch, so every QuantityRange must carry a non-null id.
                statement.bindString(1, value.getId());
                if (value.getMaxQuantity() == null) {
                    statement.bindNull(2);
                } else {
                    // Quantities are stored as SQLite integers through bindLong; a null quantity
                    // leaves the column NULL, so an absent bound stays distinct from 0.
                    statement.bindLong(2, value.getMaxQuantity());
                }
                if (value.getMinQuantity() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getMinQuantity());
                }
                if (value.getLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLabel());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM modifier_group_item";
            }
        };
    }

    @Override
    public Object insert(final QuantityRange item, Continuation<? super Unit> continuation) {
        // Begin, success mark and end wrap the single insert, so a throw rolls it back through the
        // finally block.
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
    public Object insertAll(final List<? extends QuantityRange> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // One transaction covers the whole list: either every row is written or, on a
                    // failure, none is.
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
                // Acquired before the transaction and released in finally after endTransaction, so
                // it is returned to the pool on every exit.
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
