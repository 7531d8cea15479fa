/*
 * Writes and clears menu_build_type rows for MenuBuildType values through Room's coroutine helper.
 * insertAll stores a whole list with INSERT OR REPLACE inside one transaction, and deleteAll
 * empties the table with a shared compiled statement. The two calls are independent and each runs
 * in its own transaction.
 */
package com.gallavex.local.dao2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.MenuBuildType;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MenuBuildTypeDao extends ModifierGroupDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<MenuBuildType> menuBuildTypeInserter;

    /**
     * Compiled once and reused across deleteAll calls through acquire and release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public MenuBuildTypeDao(RoomDatabase __db) {
        this.database = __db;
        // The id is a string key here, bound with bindString; a row with the same id is replaced.
        this.menuBuildTypeInserter = new EntityInsertionAdapter<MenuBuildType>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `menu_build_type`(`id`,`culture`,`displayName`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MenuBuildType value) {
                // Id, culture and display name bind to parameters 1 to 3 in column order; each
                // null getter binds SQL NULL.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getCulture() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCulture());
                }

                if (value.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayName());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM menu_build_type";
                return _query;
            }
        };
    }

    @Override
    public Object insertAll(final List<? extends MenuBuildType> buildTypes,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction wraps the adapter's per-row inserts, so if any row fails,
                // endTransaction rolls back the rows already written because success was never
                // marked.
                database.beginTransaction();
                try {
                    menuBuildTypeInserter.insert(buildTypes);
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
                // The shared statement is taken before the transaction and given back in finally
                // after endTransaction, so it returns to the pool whether the delete succeeds or
                // throws.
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
        }, continuation);
    }

    public Object insert(MenuBuildType entity, Continuation continuation) {
        throw new AbstractMethodError();
    }
}
