/*
 * Stores and reads price rows through Room for ProductDetail objects. The constructor prepares an
 * insert-or-replace adapter and a delete-all statement, both reused across calls. Each suspending
 * method hands a Callable to CoroutinesRoom.execute; the writes pass true and the lookup passes
 * false. Nullable fields are written as SQL NULL and read back as null.
 */
package com.gallavex.local.dao2;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.product.modifiers.ProductDetail;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to price. ProductDetail fields fill the columns by position: subtitle goes to
 * storeId, description to matchId, code to schema and imageUrl to plu.
 */
public final class PriceDaoImpl extends PriceLevelDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ProductDetail> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public PriceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProductDetail>(database) {
            @Override
            public String createQuery() {
                // A new row with the key of a stored one replaces it instead of failing.
                return "INSERT OR REPLACE INTO `price`(`id`,`storeId`,`matchId`,`schema`,`price`,`plu`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductDetail value) {
                // Every field after id is null-checked and written as SQL NULL when absent, since
                // bindString and bindDouble take no null.
                statement.bindString(1, value.getId());
                if (value.getSubtitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSubtitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }
                if (value.getCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCode());
                }
                if (value.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    // getPrice is a boxed Double, unboxed only after the null check, so a null
                    // price and 0.0 stay distinct in the column.
                    statement.bindDouble(5, value.getPrice());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImageUrl());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM price";
            }
        };
    }

    @Override
    public Object insert(final ProductDetail item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // A throw from insert skips setTransactionSuccessful, so endTransaction rolls the
                // row back.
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
    public Object insertAll(final List<? extends ProductDetail> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The list is written in one transaction: either every item is kept or, on a
                    // failure, none from this call is.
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
                // The statement is acquired before the transaction and released after it in
                // finally, so the compiled statement is handed back for reuse even when the delete
                // throws.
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

    /**
     * Every price row stored under one store key. The key is the storeId column, which holds the
     * subtitle the rows were saved with.
     */
    @Override
    public Object findByName(final String storeId, Continuation<? super List<ProductDetail>> continuation) {
        // The query is acquired and bound before execute, so the Callable only runs it. The
        // Callable's finally releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM price WHERE storeId = ?", 1);
        // A null key binds NULL, and storeId = NULL is never true in SQL. So findByName(null)
        // returns an empty list, even for rows saved with a null subtitle.
        if (storeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storeId);
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<ProductDetail>>() {
            @Override
            public List<ProductDetail> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Columns are found by name once, before the loop. A missing column throws at
                    // once.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
                    final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfPlu = CursorUtil.getColumnIndexOrThrow(_cursor, "plu");
                    final List<ProductDetail> _result = new ArrayList<ProductDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // getDouble reads NULL as 0.0, so the isNull check keeps a missing price
                        // null. For example, a row saved with a null price comes back null, while
                        // one saved with 0.0 comes back 0.0.
                        final Double _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getDouble(_cursorIndexOfPrice);
                        _result.add(new ProductDetail(_cursor.getString(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfStoreId),
                                _cursor.getString(_cursorIndexOfMatchId),
                                _cursor.getString(_cursorIndexOfSchema),
                                _tmpPrice,
                                _cursor.getString(_cursorIndexOfPlu)));
                    }
                    return _result;
                } finally {
                    // Both steps run even when a read throws, so the cursor is closed and the
                    // query is returned to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
