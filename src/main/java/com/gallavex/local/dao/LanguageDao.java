/*
 * Stores and looks up rows of the language table through Room, mapping each row to a CountryName
 * with abbr, id and name. Every method passes a Callable and the continuation to
 * CoroutinesRoom.execute. Writes pass true and wrap their statement in an explicit transaction,
 * while the single read passes false. Inserts use one INSERT OR REPLACE adapter and the table-wide
 * delete uses one reusable statement, both built in the constructor.
 */
package com.gallavex.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.catalog.CountryName;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of the DAO for the {@code language} table. */
public final class LanguageDao extends DefaultOptionDao {
    private final RoomDatabase database;
    /**
     * Binds abbr, id and name, in that order, to the three placeholders; insert and insertAll both
     * use it.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public LanguageDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<CountryName>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CountryName language) {
                // Each nullable field binds SQL NULL instead of a value.
                if (language.getAbbr() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, language.getAbbr());
                }
                if (language.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, language.getId().intValue());
                }
                if (language.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, language.getName());
                }
            }

            @Override
            public String createQuery() {
                // A row that conflicts on a uniqueness constraint is replaced, so re-inserting the
                // same key overwrites the existing row.
                return "INSERT OR REPLACE INTO `language`(`abbr`,`id`,`name`) VALUES (?,?,?)";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of language is removed.
                return "DELETE FROM language";
            }
        };
    }

    @Override
    public Object insertAll(List<? extends CountryName> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If any entity fails, the transaction ends without setTransactionSuccessful and
                // rolls back every row of this list.
                LanguageDao.this.database.beginTransaction();
                try {
                    LanguageDao.this.insertionAdapter.insert(entities);
                    LanguageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LanguageDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllDefaultOptions(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired inside the callable and released in finally after the transaction ends,
                // so the shared statement is returned even if the delete throws.
                SupportSQLiteStatement statement = LanguageDao.this.deleteAllStatement.acquire();
                LanguageDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    LanguageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LanguageDao.this.database.endTransaction();
                    LanguageDao.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object findCountryName(String abbr, Continuation<? super CountryName> continuation) {
        // COLLATE NOCASE makes the comparison ignore case, so 'EN' finds a row stored as 'en';
        // SQLite's NOCASE folds only ASCII letters. With no ORDER BY, limit 1 returns whichever
        // match SQLite yields first. A null abbr binds NULL and finds nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM language where abbr =?  COLLATE NOCASE limit 1", 1);
        if (abbr == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, abbr);
        }
        // The bound query is released inside the callable rather than here, because the callable
        // runs later.
        return CoroutinesRoom.execute(database, false, new Callable<CountryName>() {
            @Override
            public CountryName call() {
                Cursor cursor = DBUtil.query(LanguageDao.this.database, query, false);
                CountryName result;
                try {
                    int abbrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abbr");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // When no row matches, result stays null and the caller receives that null.
                    boolean moveToFirst = cursor.moveToFirst();
                    Integer missing = null;
                    result = null;
                    if (moveToFirst) {
                        String languageAbbr = cursor.getString(abbrIndex);
                        // id is checked with isNull, so a NULL column becomes a null Integer
                        // instead of going through the primitive getter.
                        Integer id = !cursor.isNull(idIndex) ? Integer.valueOf(cursor.getInt(idIndex)) : missing;
                        String name = cursor.getString(nameIndex);
                        result = new CountryName(languageAbbr, id, name);
                    }
                } finally {
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // query even when reading fails.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insert(CountryName entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                LanguageDao.this.database.beginTransaction();
                try {
                    // Uses the same commit-or-roll-back transaction as insertAll, for a single
                    // entity.
                    LanguageDao.this.insertionAdapter.insert(entity);
                    LanguageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LanguageDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
