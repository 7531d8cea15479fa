/*
 * Writes ItemHeader values into menu_nutrition and can empty that table; it has no method that
 * reads it. insert and insertAll share one insertion adapter built in the constructor, and
 * deleteAll reuses one shared DELETE statement. Each call runs as a suspending Room coroutine
 * inside its own transaction on the database passed in.
 */
package com.gallavex.local.dao2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.ItemHeader;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to menu_nutrition. ItemHeader fields fill the columns by position: title goes to
 * culture, subtitle to name and imageUrl to displayName, the same pairs the nutrition readers use.
 */
public final class MenuNutritionDaoImpl extends NutritionDao {
    /**
     * Set once in the constructor; both helpers compile their SQL against this database and every
     * call reuses them.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ItemHeader> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public MenuNutritionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ItemHeader>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a row that breaks a unique or primary key constraint replace the
                // stored row rather than abort the insert.
                return "INSERT OR REPLACE INTO `menu_nutrition`(`id`,`culture`,`name`,`displayName`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ItemHeader value) {
                // id is bound with no null branch, so each ItemHeader needs a non-null id; the
                // three text columns fall back to NULL.
                statement.bindString(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getSubtitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSubtitle());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImageUrl());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM menu_nutrition";
            }
        };
    }

    @Override
    public Object insert(final ItemHeader item, Continuation<? super Unit> continuation) {
        // Room runs the callable as a transaction call; the explicit begin, success mark and end
        // commit the single row, or roll it back if the insert throws.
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
    public Object insertAll(final List<? extends ItemHeader> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // All rows share one transaction, so a failure on any item keeps none of them,
                    // and an empty list writes nothing.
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
                // shared statement is returned even when the delete fails.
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
