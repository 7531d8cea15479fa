/*
 * Stores and reads rows of the SQLite table image through Room, mapping each row to and from a
 * MenuItem2. Each public method passes a Callable and the caller's continuation to
 * CoroutinesRoom.execute. Writes pass true and reads pass false. The insert methods share one
 * INSERT OR REPLACE adapter, and the delete method reuses one DELETE statement, both built in the
 * constructor. Reads acquire a fresh RoomSQLiteQuery, bind it before execute and release it once
 * the cursor is closed.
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

import app.catalog.MenuItem2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of the DAO for the {@code image} table. */
public final class ImageDao extends MenuOptionDao {
    private final RoomDatabase database;
    /**
     * Binds one MenuItem2 into the ten placeholders of the INSERT OR REPLACE statement. Both
     * insert and insertAll use it.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Reusable DELETE statement. Each acquire must be matched by a release so the statement can be
     * handed out again.
     */
    private final SharedSQLiteStatement deleteByIdNotUpdatedAtStatement;

    public ImageDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<MenuItem2>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MenuItem2 image) {
                // Placeholders are filled by position, not by name. The getters in order (id,
                // name, description, imageUrl, code, category, price, available, sortOrder, notes)
                // land in the columns id, name, url, ext, absolutePath, hash, ratio, downloaded,
                // priority and updatedAt. Reordering either list changes which value reaches which
                // column. Each nullable getter binds SQL NULL instead of being unboxed.
                if (image.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, image.getId().intValue());
                }
                if (image.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, image.getName());
                }
                if (image.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, image.getDescription());
                }
                if (image.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, image.getImageUrl());
                }
                if (image.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, image.getCode());
                }
                if (image.getCategory() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, image.getCategory());
                }
                if (image.getPrice() == null) {
                    statement.bindNull(7);
                } else {
                    // The price is narrowed to float and then bound as a double; findById reads
                    // the ratio column back with getFloat.
                    statement.bindDouble(7, image.getPrice().floatValue());
                }
                // available is a primitive boolean stored as 1 or 0; findById treats any non-zero
                // value as true.
                statement.bindLong(8, (long) (image.getAvailable() ? 1 : 0));
                if (image.getSortOrder() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, image.getSortOrder().intValue());
                }
                if (image.getNotes() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, image.getNotes());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a uniqueness
                // constraint overwrites that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `image`(`id`,`name`,`url`,`ext`,`absolutePath`,`hash`,`ratio`,`downloaded`,`priority`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deleteByIdNotUpdatedAtStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes the row with the given id only when its stored updatedAt differs from
                // the argument. For example, id 7 stored with '2' is deleted for argument '3' and
                // kept for argument '2'. Under SQL null rules, a NULL id argument, a NULL
                // updatedAt argument or a NULL stored updatedAt makes the condition unknown, so
                // nothing is deleted.
                return "DELETE FROM image WHERE id =? and not updatedAt =?";
            }
        };
    }

    @Override
    public Object insertAll(List<? extends MenuItem2> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction makes the list insert all-or-nothing. If any row
                // throws, endTransaction runs without setTransactionSuccessful and rolls back the
                // rows already written.
                ImageDao.this.database.beginTransaction();
                try {
                    ImageDao.this.insertionAdapter.insert(entities);
                    ImageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ImageDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteMenuOptions(Integer id, String updatedAt, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound inside the callable, so it is held only
                // while this write runs.
                SupportSQLiteStatement statement = ImageDao.this.deleteByIdNotUpdatedAtStatement.acquire();
                Integer boundId = id;
                if (boundId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, boundId.intValue());
                }
                String boundUpdatedAt = updatedAt;
                if (boundUpdatedAt == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, boundUpdatedAt);
                }
                ImageDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ImageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ImageDao.this.database.endTransaction();
                    // Released in finally after the transaction ends, so the shared statement is
                    // returned even when the delete throws.
                    ImageDao.this.deleteByIdNotUpdatedAtStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(Integer id, Continuation<? super MenuItem2> continuation) {
        // The query is bound on the calling thread but released only in the callable's finally,
        // because the callable runs later. A null id binds NULL, which id = NULL never matches, so
        // the result is null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM image where id =? limit 1", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.intValue());
        }
        return CoroutinesRoom.execute(database, false, new Callable<MenuItem2>() {
            @Override
            public MenuItem2 call() {
                Cursor cursor = DBUtil.query(ImageDao.this.database, query, false);
                MenuItem2 result;
                try {
                    // Columns are located by name in the SELECT * result, so table column order
                    // does not matter; a missing column throws instead of reading the wrong field.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int extIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ext");
                    int absolutePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "absolutePath");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                    int ratioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
                    int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
                    int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // When no row matches, result stays null and that null is what the
                    // continuation receives.
                    boolean moveToFirst = cursor.moveToFirst();
                    Integer missing = null;
                    result = null;
                    if (moveToFirst) {
                        Integer imageId = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        String name = cursor.getString(nameIndex);
                        String url = cursor.getString(urlIndex);
                        String ext = cursor.getString(extIndex);
                        String absolutePath = cursor.getString(absolutePathIndex);
                        String hash = cursor.getString(hashIndex);
                        // Nullable numeric columns are checked with isNull first, since the
                        // primitive getters cannot report NULL.
                        Float ratio = cursor.isNull(ratioIndex) ? null : Float.valueOf(cursor.getFloat(ratioIndex));
                        // Any non-zero value is true, for example 1 or 2; 0 is false.
                        boolean downloaded = cursor.getInt(downloadedIndex) != 0;
                        Integer priority = !cursor.isNull(priorityIndex) ? Integer.valueOf(cursor.getInt(priorityIndex)) : missing;
                        String updatedAt = cursor.getString(updatedAtIndex);
                        result = new MenuItem2(imageId, name, url, ext, absolutePath, hash, ratio, downloaded, priority,
                                updatedAt);
                    }
                } finally {
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // query even when reading throws.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object countMenuOptions(Integer id, Continuation<? super Integer> continuation) {
        // count() always yields one row, holding 0 when no row has this id, so the null branch
        // below is taken only if no row comes back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count() FROM image WHERE id =?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.intValue());
        }
        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(ImageDao.this.database, query, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(MenuItem2 entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ImageDao.this.database.beginTransaction();
                try {
                    // Uses the same commit-or-roll-back transaction as insertAll, but for a single
                    // entity.
                    ImageDao.this.insertionAdapter.insert(entity);
                    ImageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ImageDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
