/*
 * Keeps a list of UrlEntity rows in the Room url table for the MemberGroupDao interface. Inserts
 * go through an INSERT OR REPLACE adapter, deletes through one shared DELETE statement that
 * empties the table, and getMemberGroups reads every row back. saveMemberGroups runs the
 * interface's default implementation inside withTransaction, so the calls it makes on this DAO
 * commit or roll back as one unit.
 */
package com.gallavex.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.catalog.UrlEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements the interface directly, so its default method bodies are reached through
 * MemberGroupDao.DefaultImpls rather than through super.
 */
public final class UrlDao implements MemberGroupDao {

    private final RoomDatabase __db;

    /**
     * Shared insert adapter; its INSERT is prepared once and reused for every call to
     * insertMemberGroups.
     */
    private final EntityInsertionAdapter<UrlEntity> __insertionAdapterOfUrlEntity;

    /**
     * Deletes every row in url; acquired and released on each call to deleteMemberGroups.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearUrl;

    public UrlDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUrlEntity = new EntityInsertionAdapter<UrlEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes a row that conflicts on a unique key and inserts the new one,
                // so insertMemberGroups works as an upsert.
                return "INSERT OR REPLACE INTO `url`(`baseurl`,`createdAt`,`description`,`id`,`name`,`params`,`updatedAt`,`url`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UrlEntity entity) {
                // Every field is nullable and binds NULL when absent; id is the only integer field
                // and is widened to long. Positions follow the column list, so baseurl is bound
                // first and url last.
                if (entity.getBaseUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBaseUrl());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCreatedAt());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId().longValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getQueryParams() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getQueryParams());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUpdatedAt());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getUrl());
                }
            }
        };
        this.__preparedStmtOfClearUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM url";
                return _query;
            }
        };
    }

    /**
     * Runs the default saveMemberGroups with this DAO as receiver inside one Room transaction;
     * suspend calls made inside it join that transaction, and an exception from any of them rolls
     * all of them back.
     */
    @Override
    public Object saveMemberGroups(final List<UrlEntity> urls,
            final Continuation<? super Unit> param) {
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
          @Override
          public Object invoke(Continuation<? super Unit> __cont) {
            return MemberGroupDao.DefaultImpls.saveMemberGroups(UrlDao.this, urls, __cont);
          }
        }, param);
    }

    @Override
    public Object insertMemberGroups(final List<UrlEntity> urls,
            final Continuation<? super Unit> param) {
        // true sends the insert to Room's transaction executor; the list is written in one
        // transaction, so a failure part way leaves none of the list committed.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter binds and executes each UrlEntity in turn on its shared
                    // statement; an empty list inserts nothing and the transaction still commits.
                    __insertionAdapterOfUrlEntity.insert(urls);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, param);
    }

    /**
     * Empties the url table in its own transaction; the statement goes back to the shared slot
     * after endTransaction, whether or not the delete throws.
     */
    @Override
    public Object deleteMemberGroups(final Continuation<? super Unit> param) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearUrl.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearUrl.release(_stmt);
                }
            }
        }, param);
    }

    @Override
    public Object getMemberGroups(final Continuation<? super List<UrlEntity>> param) {
        // No WHERE and no ORDER BY: every row comes back, in whatever order SQLite yields, and an
        // empty table gives an empty list.
        final String _sql = "SELECT * FROM url";
        // Zero argument slots because the query has no placeholders; the pooled query is still
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<UrlEntity>>() {
            @Override
            public List<UrlEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseurl");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUrlName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfQueryParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final List<UrlEntity> _result = new ArrayList<UrlEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final UrlEntity _item;
                        final String _tmpBaseUrl;
                        _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        // id is the one integer column, checked with isNull so a NULL id stays
                        // null rather than becoming 0.
                        final Integer _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpUrlName;
                        _tmpUrlName = _cursor.getString(_cursorIndexOfUrlName);
                        final String _tmpQueryParams;
                        _tmpQueryParams = _cursor.getString(_cursorIndexOfQueryParams);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        // Constructor arguments follow the table's column order: baseurl,
                        // createdAt, description, id, name, params, updatedAt, url.
                        _item = new UrlEntity(_tmpBaseUrl,_tmpCreatedAt,_tmpDescription,_tmpEntityId,_tmpUrlName,_tmpQueryParams,_tmpUpdatedAt,_tmpUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, param);
    }
}
