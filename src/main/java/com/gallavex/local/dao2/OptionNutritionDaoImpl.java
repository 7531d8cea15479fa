/*
 * Stores and reads option nutrition ranges through Room. The constructor builds two reusable
 * statements over the one database: an insert-or-replace adapter and a delete-all statement. Each
 * suspending method wraps its work in a Callable and hands it to CoroutinesRoom.execute. The
 * writes pass true, so Room runs them on its transaction executor, and the read passes false. The
 * methods share no state besides the database and these two statements.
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

import app.product.modifiers.OptionNutrition;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to option_nutrition, one row per option and build type.
 */
public final class OptionNutritionDaoImpl extends TaxRateDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<OptionNutrition> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public OptionNutritionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OptionNutrition>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes with a stored one on the table's key
                // replaces it instead of failing, so saving again under an existing key
                // overwrites.
                return "INSERT OR REPLACE INTO `option_nutrition`(`optionId`,`buildType`,`minKilocalories`,`maxKilocalories`,`minKilojoules`,`maxKilojoules`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OptionNutrition value) {
                // Placeholders are numbered from 1 in the column order of the INSERT. The four
                // float values are widened to doubles here and narrowed back with getFloat in
                // find.
                statement.bindString(1, value.getOptionId());
                statement.bindLong(2, value.getBuildType());
                statement.bindDouble(3, value.getMinKilocalories());
                statement.bindDouble(4, value.getMaxKilocalories());
                statement.bindDouble(5, value.getMinKilojoules());
                statement.bindDouble(6, value.getMaxKilojoules());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM option_nutrition";
            }
        };
    }

    @Override
    public Object insert(final OptionNutrition item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful must come before endTransaction for the write to
                // commit. If insert throws, the finally block ends the transaction without it and
                // the row is rolled back.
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
    public Object insertAll(final List<? extends OptionNutrition> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list goes in one transaction, so a failure on any item rolls back
                    // the earlier items of the same call. An empty list writes nothing.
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
                // The shared statement is acquired before the transaction and released in finally
                // after it ends, so the compiled DELETE is handed back for the next call even when
                // the delete throws.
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
     * Every option_nutrition row of one build type. The key is buildType, the only Int column of
     * the table.
     */
    @Override
    public Object find(final int id, Continuation<? super List<OptionNutrition>> continuation) {
        // The query is built and bound on the caller's thread with its one argument. The Callable
        // only runs it and releases it afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM option_nutrition WHERE buildType = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(database, false, new Callable<List<OptionNutrition>>() {
            @Override
            public List<OptionNutrition> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Indexes are looked up by name once, before the loop, since SELECT * fixes no
                    // column order in code. A missing column throws here rather than being read
                    // wrongly.
                    final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
                    final int _cursorIndexOfBuildType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildType");
                    final int _cursorIndexOfMinKilocalories = CursorUtil.getColumnIndexOrThrow(_cursor, "minKilocalories");
                    final int _cursorIndexOfMaxKilocalories = CursorUtil.getColumnIndexOrThrow(_cursor, "maxKilocalories");
                    final int _cursorIndexOfMinKilojoules = CursorUtil.getColumnIndexOrThrow(_cursor, "minKilojoules");
                    final int _cursorIndexOfMaxKilojoules = CursorUtil.getColumnIndexOrThrow(_cursor, "maxKilojoules");
                    // Sized to the row count, so no match gives an empty list, never null. For
                    // example, find(2) over rows (a, 2) and (b, 3) returns only the row for a.
                    final List<OptionNutrition> _result = new ArrayList<OptionNutrition>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new OptionNutrition(_cursor.getString(_cursorIndexOfOptionId),
                                _cursor.getInt(_cursorIndexOfBuildType),
                                _cursor.getFloat(_cursorIndexOfMinKilocalories),
                                _cursor.getFloat(_cursorIndexOfMaxKilocalories),
                                _cursor.getFloat(_cursorIndexOfMinKilojoules),
                                _cursor.getFloat(_cursorIndexOfMaxKilojoules)));
                    }
                    return _result;
                } finally {
                    // Both steps run even when a read throws, closing the cursor and returning the
                    // query object to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
