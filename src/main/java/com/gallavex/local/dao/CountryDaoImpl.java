/*
 * Stores and reads rows of the `country` table through Room. Each operation wraps its SQL in a
 * Callable that CoroutinesRoom.execute runs, resuming the given Continuation with the result. The
 * insertion adapter writes a CatalogItem into the eight columns in a fixed order. getAllCountries
 * and findCatalogItem read those columns back into CatalogItem constructor arguments in the same
 * order, so the write and read mappings must change together. Every write opens a transaction,
 * marks it successful only after the statement runs, and ends it in finally, so an exception rolls
 * the change back.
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

import app.catalog.CatalogItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CountryDaoImpl extends ContentDao {
    private final RoomDatabase database;
    /**
     * Shared by insert and insertAll. Room compiles its INSERT OR REPLACE once and rebinds it for
     * every item, so a row that conflicts on a unique key replaces the stored row instead of
     * failing.
     */
    private final EntityInsertionAdapter<CatalogItem> insertAdapter;
    /**
     * Reusable statements are acquired before each use and released after it, so calls never hold
     * a statement between executions.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement updateRegistrationStatement;

    public CountryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CatalogItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `country`(`abbr`,`id`,`name`,`countryId`,`environment`,`plasticVisibility`,`forRegistration`,`mobileCode`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Binds placeholders 1 to 8 in the column order of createQuery: abbr, id, name,
            // countryId, environment, plasticVisibility, forRegistration, mobileCode. Reordering
            // either side breaks the mapping without any error.
            @Override
            public void bind(SupportSQLiteStatement statement, CatalogItem catalogItem) {
                // Every nullable getter is bound as SQL NULL when absent, so missing values are
                // stored as NULL, not as zero or an empty string.
                if (catalogItem.getSku() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, catalogItem.getSku());
                }
                if (catalogItem.getId() == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer is unboxed to int and widened to long by bindLong, so the stored
                    // value equals the Java int exactly.
                    statement.bindLong(2, catalogItem.getId().intValue());
                }
                if (catalogItem.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, catalogItem.getName());
                }
                if (catalogItem.getPosition() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, catalogItem.getPosition().intValue());
                }
                if (catalogItem.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, catalogItem.getImageUrl());
                }
                // Booleans are stored as 1 or 0 and a null Boolean stays NULL. For example,
                // getAvailable() true binds 1 into plasticVisibility (placeholder 6), and
                // getVisible() false binds 0 into forRegistration (placeholder 7).
                Integer visibleValue = null;
                Integer availableValue = catalogItem.getAvailable() == null ? null : Integer.valueOf(catalogItem.getAvailable().booleanValue() ? 1 : 0);
                if (availableValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, availableValue.intValue());
                }
                if (catalogItem.getVisible() != null) {
                    visibleValue = Integer.valueOf(catalogItem.getVisible().booleanValue() ? 1 : 0);
                }
                if (visibleValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, visibleValue.intValue());
                }
                if (catalogItem.getCategory() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, catalogItem.getCategory());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM country";
            }
        };
        this.updateRegistrationStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The first placeholder is the flag and the second the id; updateForRegistration
                // binds them in that order.
                return "UPDATE country SET forRegistration =? where id =?";
            }
        };
    }

    @Override
    public Object insertAll(final List<? extends CatalogItem> list, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the Callable in its transaction context. The explicit begin
        // and end inside group every item of the list, so a failure on any item rolls back the
        // whole list. An empty list inserts nothing and commits an empty transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                CountryDaoImpl.this.database.beginTransaction();
                try {
                    CountryDaoImpl.this.insertAdapter.insert(list);
                    // Reached only when every insert succeeded. endTransaction in finally commits
                    // if this flag was set and rolls back otherwise.
                    CountryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CatalogItem catalogItem, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                CountryDaoImpl.this.database.beginTransaction();
                try {
                    CountryDaoImpl.this.insertAdapter.insert(catalogItem);
                    CountryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object countCountry(Integer id, Continuation<? super Integer> continuation) {
        // The query is acquired and bound on the calling thread. It is released inside the
        // Callable only after its cursor closes, because released queries return to Room's pool
        // and may be reused.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count() FROM country WHERE id =?", 1);
        // A null id binds NULL. In SQL, `id = NULL` is never true, so the count for a null id is
        // 0.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.intValue());
        }
        return CoroutinesRoom.execute(this.database, false, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor cursor = DBUtil.query(CountryDaoImpl.this.database, query, false);
                try {
                    // count() without GROUP BY always yields exactly one row, so this normally
                    // returns the count, for example 0 or 1. It returns null only if the cursor
                    // has no row or a NULL value.
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllContents(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The statement is acquired before the transaction and released in finally after
                // the transaction ends, so it returns to its shared slot even when the delete
                // throws.
                SupportSQLiteStatement statement = CountryDaoImpl.this.deleteAllStatement.acquire();
                CountryDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CountryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryDaoImpl.this.database.endTransaction();
                    CountryDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllCountries(Continuation<? super List<CatalogItem>> continuation) {
        // The query has no placeholders, so it is acquired with an argument count of 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM country", 0);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<CatalogItem>>() {
            @Override // java.util.concurrent.Callable
            public List<CatalogItem> call() {
                Boolean forRegistration;
                Boolean plasticVisibility;
                Cursor cursor = DBUtil.query(CountryDaoImpl.this.database, query, false);
                try {
                    // Column indexes are looked up by name once before the loop, so reading does
                    // not depend on the table's physical column order. getColumnIndexOrThrow fails
                    // fast if a column is missing.
                    int indexOfAbbr = CursorUtil.getColumnIndexOrThrow(cursor, "abbr");
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
                    int indexOfEnvironment = CursorUtil.getColumnIndexOrThrow(cursor, "environment");
                    int indexOfPlasticVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "plasticVisibility");
                    int indexOfForRegistration = CursorUtil.getColumnIndexOrThrow(cursor, "forRegistration");
                    int indexOfMobileCode = CursorUtil.getColumnIndexOrThrow(cursor, "mobileCode");
                    // The list is sized from the row count. An empty table yields an empty list,
                    // never null.
                    List<CatalogItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String abbr = cursor.getString(indexOfAbbr);
                        Integer id = cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId));
                        String name = cursor.getString(indexOfName);
                        Integer countryId = cursor.isNull(indexOfCountryId) ? null : Integer.valueOf(cursor.getInt(indexOfCountryId));
                        String environment = cursor.getString(indexOfEnvironment);
                        Integer plasticVisibilityValue = cursor.isNull(indexOfPlasticVisibility) ? null : Integer.valueOf(cursor.getInt(indexOfPlasticVisibility));
                        // registrationFlag starts true and is cleared only for a stored 0, so any
                        // nonzero value (for example 2) reads back as true. This gives the same
                        // result as the != 0 test used for plasticVisibility. A NULL column stays
                        // null.
                        Boolean registrationFlag = true;
                        if (plasticVisibilityValue == null) {
                            plasticVisibility = null;
                        } else {
                            plasticVisibility = Boolean.valueOf(plasticVisibilityValue.intValue() != 0);
                        }
                        Integer forRegistrationValue = cursor.isNull(indexOfForRegistration) ? null : Integer.valueOf(cursor.getInt(indexOfForRegistration));
                        if (forRegistrationValue == null) {
                            forRegistration = null;
                        } else {
                            if (forRegistrationValue.intValue() == 0) {
                                registrationFlag = false;
                            }
                            forRegistration = registrationFlag;
                        }
                        // Constructor arguments follow the column order used by the insertion
                        // adapter. mobileCode is read last, straight from the cursor.
                        list.add(new CatalogItem(abbr, id, name, countryId, environment, plasticVisibility, forRegistration, cursor.getString(indexOfMobileCode)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findCatalogItem(String abbr, Continuation<? super CatalogItem> continuation) {
        // COLLATE NOCASE compares ASCII letters case-insensitively, so "de" finds a row stored as
        // "DE". limit 1 returns just one row when several match. A null abbr binds NULL, which
        // matches no row, so the result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM country where abbr =?  COLLATE NOCASE limit 1", 1);
        if (abbr == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, abbr);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable<CatalogItem>() {
            @Override // java.util.concurrent.Callable
            public CatalogItem call() {
                CatalogItem catalogItem;
                Boolean plasticVisibility;
                Boolean forRegistration;
                RoomDatabase roomDatabase = CountryDaoImpl.this.database;
                RoomSQLiteQuery abbrQuery = query;
                Cursor cursor = DBUtil.query(roomDatabase, abbrQuery, false);
                try {
                    int indexOfAbbr = CursorUtil.getColumnIndexOrThrow(cursor, "abbr");
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
                    int indexOfEnvironment = CursorUtil.getColumnIndexOrThrow(cursor, "environment");
                    int indexOfPlasticVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "plasticVisibility");
                    int indexOfForRegistration = CursorUtil.getColumnIndexOrThrow(cursor, "forRegistration");
                    int indexOfMobileCode = CursorUtil.getColumnIndexOrThrow(cursor, "mobileCode");
                    // Only the first row is read. With no match the cursor is empty and the method
                    // resumes with null.
                    if (cursor.moveToFirst()) {
                        String countryAbbr = cursor.getString(indexOfAbbr);
                        Integer id = cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId));
                        String name = cursor.getString(indexOfName);
                        Integer countryId = cursor.isNull(indexOfCountryId) ? null : Integer.valueOf(cursor.getInt(indexOfCountryId));
                        String environment = cursor.getString(indexOfEnvironment);
                        Integer plasticVisibilityValue = cursor.isNull(indexOfPlasticVisibility) ? null : Integer.valueOf(cursor.getInt(indexOfPlasticVisibility));
                        if (plasticVisibilityValue == null) {
                            plasticVisibility = null;
                        } else {
                            plasticVisibility = Boolean.valueOf(plasticVisibilityValue.intValue() != 0);
                        }
                        Integer forRegistrationValue = cursor.isNull(indexOfForRegistration) ? null : Integer.valueOf(cursor.getInt(indexOfForRegistration));
                        if (forRegistrationValue == null) {
                            forRegistration = null;
                        } else {
                            // Same 1/0 to Boolean rule as plasticVisibility: a NULL column yields
                            // null and any nonzero value yields true.
                            forRegistration = Boolean.valueOf(forRegistrationValue.intValue() != 0);
                        }
                        catalogItem = new CatalogItem(countryAbbr, id, name, countryId, environment, plasticVisibility, forRegistration, cursor.getString(indexOfMobileCode));
                    } else {
                        catalogItem = null;
                    }
                    return catalogItem;
                } finally {
                    cursor.close();
                    abbrQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateForRegistration(final boolean forRegistration, final Integer id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement statement = CountryDaoImpl.this.updateRegistrationStatement.acquire();
                statement.bindLong(1, forRegistration ? 1L : 0L);
                if (id == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, id.intValue());
                }
                // The statement is bound before the transaction begins. If binding throws, no
                // transaction is opened, but the acquired statement is not released either,
                // because the try has not started yet.
                CountryDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CountryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryDaoImpl.this.database.endTransaction();
                    CountryDaoImpl.this.updateRegistrationStatement.release(statement);
                }
            }
        }, continuation);
    }
}
