/*
 * Reads and writes rows of the content_version table through Room for LocalizedName objects,
 * filling in the abstract suspend methods of CountryDao. The constructor prepares one insert
 * adapter and one reusable UPDATE statement, both tied to the same RoomDatabase that every query
 * method runs on. Each method hands its database work to CoroutinesRoom.execute together with the
 * caller's Continuation, so the result reaches the caller through the coroutine. Writes go to
 * Room's transaction executor and open an explicit transaction, while the lookup runs as a plain
 * read.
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

import app.catalog.LocalizedName;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each Kotlin suspend method is implemented here with a trailing Continuation parameter and an
 * Object return, as Kotlin's calling convention for suspend functions requires when written in
 * Java.
 */
public final class ContentVersionDao extends CountryDao {

    /**
     * Every adapter, statement and query in this class is tied to this one database, so they share
     * its executors and its transactions.
     */
    private final RoomDatabase __db;

    /**
     * Shared insert adapter: its INSERT is prepared once and reused for each insert call instead
     * of being built per call.
     */
    private final EntityInsertionAdapter<LocalizedName> __insertionAdapterOfLocalizedName;

    /**
     * Reusable UPDATE statement: acquire hands it out and release must follow, as updateCode does
     * in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfVersionUpdate;

    public ContentVersionDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalizedName = new EntityInsertionAdapter<LocalizedName>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a new row that clashes with a stored row on a unique or
                // primary key removes the old row first, so inserting the same key twice leaves
                // only the second LocalizedName.
                return "INSERT OR REPLACE INTO `content_version`(`id`,`name`,`countryId`,`languageId`,`environment`,`version`,`device`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalizedName entity) {
                // Nullable boxed fields bind SQL NULL instead of being unboxed, which would throw
                // NullPointerException; non-null ids are widened to long for bindLong. Positions 1
                // to 7 follow the column list in createQuery.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCountryId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getCountryId().longValue());
                }
                if (entity.getLanguageId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getLanguageId().longValue());
                }
                // The last three fields map to columns by position: code to environment,
                // description to version and nativeName to device. findLocalizedName reads them
                // back in the same pairs.
                if (entity.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCode());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }
                if (entity.getNativeName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNativeName());
                }
            }
        };
        this.__preparedStmtOfVersionUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder order is version, languageId, countryId. This matches the binds
                // in updateCode, not the order of that method's parameters.
                final String _query = "UPDATE content_version SET version = ? WHERE languageId = ? COLLATE NOCASE and countryId = ? COLLATE NOCASE";
                return _query;
            }
        };
    }

    /**
     * Looks up the first content_version row for a language and country pair and completes the
     * Continuation with it, or with null when no row matches. Arguments are bound before the
     * Callable is built, and the pooled query is released only after the Callable has read the
     * cursor.
     */
    @Override
    public Object findLocalizedName(final Integer languageId, final Integer countryId,
            final Continuation<? super LocalizedName> param) {
        final String _sql = "SELECT * FROM content_version WHERE languageId = ? COLLATE NOCASE and countryId = ? COLLATE NOCASE limit 1";
        // Takes a pooled query sized for two arguments; it is handed back in the finally block
        // below, after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null id binds SQL NULL, and because NULL = NULL is not true in SQL, a null languageId
        // or countryId matches no row and the result is null.
        if (languageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, languageId);
        }
        _argIndex = 2;
        if (countryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, countryId);
        }
        // false marks this as a read, dispatched without a transaction of its own.
        return CoroutinesRoom.execute(__db, false, new Callable<LocalizedName>() {
            @Override
            public LocalizedName call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column indices are looked up by name once, before any row is read; a missing
                    // column throws instead of giving -1.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
                    final LocalizedName _result;
                    // With limit 1 there is at most one row; an empty cursor leaves moveToFirst
                    // false and the result null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpId;
                        // Integer columns are checked with isNull first because getInt can return
                        // 0 for NULL, which would turn a missing id into 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Integer _tmpLanguageId;
                        // Position, not the local name, decides the mapping: the countryId column
                        // becomes the third constructor argument and the languageId column the
                        // fourth, the same order as the columns in the INSERT.
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpLanguageId = null;
                        } else {
                            _tmpLanguageId = _cursor.getInt(_cursorIndexOfCountryId);
                        }
                        final Integer _tmpCountryId;
                        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                            _tmpCountryId = null;
                        } else {
                            _tmpCountryId = _cursor.getInt(_cursorIndexOfLanguageId);
                        }
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpNativeName;
                        _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
                        _result = new LocalizedName(_tmpId,_tmpName,_tmpLanguageId,_tmpCountryId,_tmpCode,_tmpDescription,_tmpNativeName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor before releasing the statement returns the pooled query
                    // only once nothing reads from it; both run even if a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, param);
    }

    /**
     * Sets the version column on every row matching the language and country pair; a pair with no
     * row changes nothing and inserts nothing. true sends the work to Room's transaction executor,
     * and the explicit transaction below commits the single UPDATE.
     */
    @Override
    public Object updateCode(final Integer languageId, final Integer countryId,
            final String version, final Continuation<? super Unit> param) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens inside the Callable on the executor thread, after the shared
                // statement is acquired, so the values in the statement belong to this call.
                final SupportSQLiteStatement _stmt = __preparedStmtOfVersionUpdate.acquire();
                int _argIndex = 1;
                if (version == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, version);
                }
                _argIndex = 2;
                if (languageId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, languageId);
                }
                _argIndex = 3;
                if (countryId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, countryId);
                }
                // setTransactionSuccessful is reached only if the update does not throw; otherwise
                // endTransaction rolls the change back. The statement is released after the
                // transaction ends so it can be reused.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfVersionUpdate.release(_stmt);
                }
            }
        }, param);
    }

    /**
     * Writes one LocalizedName inside its own transaction; through INSERT OR REPLACE a stored row
     * with the same key is replaced rather than raising a constraint error.
     */
    @Override
    public Object insert(final LocalizedName version,
            final Continuation<? super Unit> param) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfLocalizedName.insert(version);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, param);
    }

    public Object insertAll(List items, Continuation param) {
        throw new AbstractMethodError();
    }
}
