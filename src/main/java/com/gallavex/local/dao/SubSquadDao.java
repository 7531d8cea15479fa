/*
 * Maps a group record to and from the sub_squad table, binding sixteen columns by position on
 * write and reading them back by column name. Each write is wrapped in an explicit begin, commit
 * and end transaction, while the read runs without one. The member name list is folded into one
 * text column by the shared converter in both directions. The compiled statements for delete and
 * update are acquired before their transaction and released after it ends.
 */
package com.gallavex.local.dao;

import android.database.Cursor;

import app.catalog.SubSquadsEntity;
import com.gallavex.local.converter.StringListConverter;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the sub_squad table. Inserts, deletes and reads suspend through CoroutinesRoom;
 * put blocks the caller instead.
 */
public final class SubSquadDao extends SettingsDao {
  private final androidx.room.RoomDatabase database;

  /**
   * Built once in the constructor and reused by every upsert.
   */
  private final androidx.room.EntityInsertionAdapter<SubSquadsEntity> insertionAdapter;

  /**
   * Compiled once and shared. Acquire and release must stay paired, or each later call gets a
   * freshly compiled statement.
   */
  private final androidx.room.SharedSQLiteStatement deleteAdapter;

  /**
   * Binds groupName and then groupUrn, matching the two placeholders of the UPDATE.
   */
  private final androidx.room.SharedSQLiteStatement updateAdapter;

  /**
   * One converter instance serves both the insert binding and the read mapping of
   * groupMemberNames.
   */
  private final StringListConverter converter = new StringListConverter();

  public SubSquadDao(final androidx.room.RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<SubSquadsEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are bound by index in the order of this column list, so adding
        // or moving a column means shifting every later index in bind. OR REPLACE replaces a row
        // that clashes on a unique key instead of rejecting it.
        return "INSERT OR REPLACE INTO `sub_squad`(`groupUrn`,`flActive`,`loyaltyPointsEarned`,`requiredGroupMemberNumber`,`maxGroupMemberNumber`,`promotionTimeStart`,`promotionActivityStatus`,`groupMemberCount`,`groupName`,`lastRefreshDate`,`groupMemberNames`,`loyaltyBalance`,`promotionTimeEnd`,`status`,`createDate`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final SubSquadsEntity entity) {
        // Each field is tested before binding. Integer fields go through bindLong, whose long
        // parameter would unbox a null and throw NullPointerException, so a null becomes SQL NULL
        // instead.
        if (entity.getGroupUrn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getGroupUrn());
        }
        if (entity.getFlActive() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getFlActive());
        }
        if (entity.getLoyaltyPointsEarned() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getLoyaltyPointsEarned());
        }
        if (entity.getRequiredGroupMemberNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getRequiredGroupMemberNumber());
        }
        if (entity.getMaxGroupMemberNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getMaxGroupMemberNumber());
        }
        if (entity.getPromotionTimeStart() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPromotionTimeStart());
        }
        if (entity.getPromotionActivityStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getPromotionActivityStatus());
        }
        if (entity.getGroupMemberCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getGroupMemberCount());
        }
        if (entity.getGroupName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getGroupName());
        }
        if (entity.getLastRefreshDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getLastRefreshDate());
        }
        final String _tmp;
        // Index 11 holds the member name list as the converter's string, and a null from the
        // converter is written as NULL.
        _tmp = converter.toJson5(entity.getGroupMemberNames());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (entity.getLoyaltyBalance() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getLoyaltyBalance());
        }
        if (entity.getPromotionTimeEnd() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getPromotionTimeEnd());
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, entity.getStatus());
        }
        if (entity.getCreateDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getCreateDate());
        }
        if (entity.getGroupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, entity.getGroupId());
        }
      }
    };
    this.deleteAdapter = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sub_squad";
        return _query;
      }
    };
    this.updateAdapter = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only groupName changes. Rows are chosen by groupUrn, and every matching row is updated.
        final String _query = "UPDATE sub_squad SET groupName=? WHERE groupUrn = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final SubSquadsEntity data,
      final Continuation<? super Unit> continuation) {
    // true routes the write to Room's transaction dispatcher, or to the dispatcher of an enclosing
    // suspending transaction if there is one.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Together with OR REPLACE in the query, this acts as an upsert: a clashing row is
          // replaced and any other row is added.
          insertionAdapter.insert(data);
          // Skipped if the insert throws, so endTransaction rolls back and the exception reaches
          // the continuation.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the finally after it ends, so the shared
        // statement is returned even when the delete fails.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
          // Removes every row. The returned count is not used, so an already empty table is not an
          // error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAdapter.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final Continuation<? super SubSquadsEntity> continuation) {
    // There is no ORDER BY, so if the table holds several rows the query does not fix which one
    // comes back. The 0 in acquire is the number of placeholders.
    final String _sql = "SELECT * FROM sub_squad limit 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.CoroutinesRoom.execute(database, false, new Callable<SubSquadsEntity>() {
      @Override
      public SubSquadsEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
        try {
          // Column positions are looked up by name once per query, so the mapping does not depend
          // on the column order of SELECT *. A missing column throws before any row is read.
          final int _cursorIndexOfGroupUrn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupUrn");
          final int _cursorIndexOfFlActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "flActive");
          final int _cursorIndexOfLoyaltyPointsEarned = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyPointsEarned");
          final int _cursorIndexOfRequiredGroupMemberNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requiredGroupMemberNumber");
          final int _cursorIndexOfMaxGroupMemberNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "maxGroupMemberNumber");
          final int _cursorIndexOfPromotionTimeStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotionTimeStart");
          final int _cursorIndexOfPromotionActivityStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActivityStatus");
          final int _cursorIndexOfGroupMemberCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberCount");
          final int _cursorIndexOfGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfLastRefreshDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshDate");
          final int _cursorIndexOfGroupMemberNames = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberNames");
          final int _cursorIndexOfLoyaltyBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyBalance");
          final int _cursorIndexOfPromotionTimeEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotionTimeEnd");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final SubSquadsEntity _result;
          // moveToFirst is false on an empty table, which gives a null result rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final String _tmpGroupUrn;
            // String columns need no null test, because getString returns null for SQL NULL.
            _tmpGroupUrn = _cursor.getString(_cursorIndexOfGroupUrn);
            final Integer _tmpFlActive;
            // getInt would give 0 for a NULL column, so isNull runs first. A NULL flActive
            // therefore reads back as null, not 0, and every Integer column below follows the same
            // pattern.
            if (_cursor.isNull(_cursorIndexOfFlActive)) {
              _tmpFlActive = null;
            } else {
              _tmpFlActive = _cursor.getInt(_cursorIndexOfFlActive);
            }
            final Integer _tmpLoyaltyPointsEarned;
            if (_cursor.isNull(_cursorIndexOfLoyaltyPointsEarned)) {
              _tmpLoyaltyPointsEarned = null;
            } else {
              _tmpLoyaltyPointsEarned = _cursor.getInt(_cursorIndexOfLoyaltyPointsEarned);
            }
            final Integer _tmpRequiredGroupMemberNumber;
            if (_cursor.isNull(_cursorIndexOfRequiredGroupMemberNumber)) {
              _tmpRequiredGroupMemberNumber = null;
            } else {
              _tmpRequiredGroupMemberNumber = _cursor.getInt(_cursorIndexOfRequiredGroupMemberNumber);
            }
            final Integer _tmpMaxGroupMemberNumber;
            if (_cursor.isNull(_cursorIndexOfMaxGroupMemberNumber)) {
              _tmpMaxGroupMemberNumber = null;
            } else {
              _tmpMaxGroupMemberNumber = _cursor.getInt(_cursorIndexOfMaxGroupMemberNumber);
            }
            final String _tmpPromotionTimeStart;
            _tmpPromotionTimeStart = _cursor.getString(_cursorIndexOfPromotionTimeStart);
            final Integer _tmpPromotionActivityStatus;
            if (_cursor.isNull(_cursorIndexOfPromotionActivityStatus)) {
              _tmpPromotionActivityStatus = null;
            } else {
              _tmpPromotionActivityStatus = _cursor.getInt(_cursorIndexOfPromotionActivityStatus);
            }
            final Integer _tmpGroupMemberCount;
            if (_cursor.isNull(_cursorIndexOfGroupMemberCount)) {
              _tmpGroupMemberCount = null;
            } else {
              _tmpGroupMemberCount = _cursor.getInt(_cursorIndexOfGroupMemberCount);
            }
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            final String _tmpLastRefreshDate;
            _tmpLastRefreshDate = _cursor.getString(_cursorIndexOfLastRefreshDate);
            final List<String> _tmpGroupMemberNames;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGroupMemberNames);
            // The stored string, or null for a NULL column, goes to the converter, which rebuilds
            // the list.
            _tmpGroupMemberNames = converter.fromJson5(_tmp);
            final Integer _tmpLoyaltyBalance;
            if (_cursor.isNull(_cursorIndexOfLoyaltyBalance)) {
              _tmpLoyaltyBalance = null;
            } else {
              _tmpLoyaltyBalance = _cursor.getInt(_cursorIndexOfLoyaltyBalance);
            }
            final String _tmpPromotionTimeEnd;
            _tmpPromotionTimeEnd = _cursor.getString(_cursorIndexOfPromotionTimeEnd);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpCreateDate;
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            // The arguments are positional and run from groupUrn through groupId. Reordering the
            // constructor's parameters would silently swap values of the same type.
            _result = new SubSquadsEntity(_tmpGroupUrn,_tmpFlActive,_tmpLoyaltyPointsEarned,_tmpRequiredGroupMemberNumber,_tmpMaxGroupMemberNumber,_tmpPromotionTimeStart,_tmpPromotionActivityStatus,_tmpGroupMemberCount,_tmpGroupName,_tmpLastRefreshDate,_tmpGroupMemberNames,_tmpLoyaltyBalance,_tmpPromotionTimeEnd,_tmpStatus,_tmpCreateDate,_tmpGroupId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both run even when mapping throws, freeing the cursor and returning the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void put(final String groupName, final String groupUrn) {
    // Throws IllegalStateException when this blocking call comes from a coroutine context
    // inherited from a suspending transaction.
    database.assertNotSuspendingTransaction();
    // Reuses the shared compiled UPDATE if it is free. If another caller holds it, Room compiles a
    // separate one.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateAdapter.acquire();
    // Both placeholders are rebound on every call, so values from a previous use are never carried
    // over.
    int _argIndex = 1;
    if (groupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupName);
    }
    _argIndex = 2;
    // A null groupUrn binds NULL, and groupUrn = NULL is never true in SQL, so the update then
    // changes no row. A null groupName above sets the name column to NULL.
    if (groupUrn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupUrn);
    }
    // Room's beginTransaction rejects main-thread calls unless the database was built to allow
    // them, so callers must be off the main thread.
    database.beginTransaction();
    try {
      // The count of updated rows is discarded, so zero matches finishes normally.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction, so the shared statement is freed whether or not the update
      // failed.
      updateAdapter.release(_stmt);
    }
  }

  // Not supported by this DAO.
  public Object insert(SubSquadsEntity item, Continuation continuation) {
    throw new AbstractMethodError();
  }

  // Not supported by this DAO.
  public Object insertAll(List items, Continuation continuation) {
    throw new AbstractMethodError();
  }
}
