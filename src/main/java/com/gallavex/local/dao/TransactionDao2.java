/*
 * Stores transaction previews and transaction details in two Room tables, transaction_preview and
 * transaction_details, for the abstract methods of TransactionDao. Previews are written through
 * two insert adapters that differ only in conflict policy: insertAll replaces stored rows while
 * saveAllTransactions keeps them. Details have their product, voucher and campaign lists turned
 * into strings by three converters on insert and turned back when getTransactionHistory reads
 * them. All methods but markSynced are suspend methods run through CoroutinesRoom or
 * withTransaction; markSynced updates the isCached flag synchronously and must be called off the
 * main thread.
 */
package com.gallavex.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.transaction2.TransactionHistory;
import app.transaction2.TransactionPreview;
import app.transactions.model.CampaignItem;
import app.transactions.model.ProductItem;
import app.transactions.model.VoucherItem;
import com.gallavex.local.converter.CampaignsItemConverter;
import com.gallavex.local.converter.ProductsItemConverter;
import com.gallavex.local.converter.VouchersItemConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * One RoomDatabase backs all of its adapters and statements; saveTransactionDetails also calls
 * TransactionDao's own body for that method.
 */
public final class TransactionDao2 extends TransactionDao {

    /**
     * Each converter writes a column on insert and reads it back in getTransactionHistory, so the toJson and
     * fromJson pair for a field must keep the same format.
     */
    private final ProductsItemConverter __productsItemConverter = new ProductsItemConverter();

    private final VouchersItemConverter __vouchersItemConverter = new VouchersItemConverter();

    private final CampaignsItemConverter __campaignsItemConverter = new CampaignsItemConverter();

    private final RoomDatabase __db;

    /**
     * REPLACE adapter, used by insertAll: a preview whose key clashes with a stored row overwrites
     * it, including its isCached flag.
     */
    private final EntityInsertionAdapter<TransactionPreview> __insertionAdapterOfTransactionPreview;

    /**
     * IGNORE adapter, used by saveAllTransactions: a preview whose key clashes with a stored row
     * is skipped, so the stored row and its isCached flag survive a re-save.
     */
    private final EntityInsertionAdapter<TransactionPreview> __insertionAdapterOfTransactionPreview_1;

    /**
     * ABORT adapter for transaction_details, used by insertHistory: a key clash throws instead of
     * overwriting the stored details.
     */
    private final EntityInsertionAdapter<TransactionHistory> __insertionAdapterOfTransactionHistory;

    /**
     * Sets isCached for one transactionId; in this class only markSynced uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetCached;

    /**
     * Empties transaction_preview; used by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearPreviews;

    public TransactionDao2(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransactionPreview = new EntityInsertionAdapter<TransactionPreview>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_preview`(`transactionId`,`transactionType`,`purchaseValue`,`transactionDate`,`loyaltyValue`,`email`,`isCached`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionPreview entity) {
                // transactionId is a primitive long, so it is bound without a null check; the
                // boxed fields after it bind NULL when absent.
                statement.bindLong(1, entity.getTransactionId());
                if (entity.getTransactionType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTransactionType());
                }
                if (entity.getPurchaseValue() == null) {
                    statement.bindNull(3);
                } else {
                    // purchaseValue is stored through bindDouble and loyaltyValue through
                    // bindLong; the readers map them back with getDouble and getInt after an
                    // isNull check.
                    statement.bindDouble(3, entity.getPurchaseValue().doubleValue());
                }
                if (entity.getTransactionDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTransactionDate());
                }
                if (entity.getLoyaltyValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getLoyaltyValue().longValue());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEmail());
                }
                // SQLite has no boolean type, so isCached is stored as 1 or 0; the readers treat
                // any non-zero value as true.
                final int _tmp = entity.getCached() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        this.__insertionAdapterOfTransactionPreview_1 = new EntityInsertionAdapter<TransactionPreview>(__db) {
            @Override
            public String createQuery() {
                // Same column list and binds as the REPLACE adapter above; only the conflict
                // clause differs, so a change to one bind has to be made in both adapters.
                return "INSERT OR IGNORE INTO `transaction_preview`(`transactionId`,`transactionType`,`purchaseValue`,`transactionDate`,`loyaltyValue`,`email`,`isCached`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionPreview entity) {
                statement.bindLong(1, entity.getTransactionId());
                if (entity.getTransactionType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTransactionType());
                }
                if (entity.getPurchaseValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getPurchaseValue().doubleValue());
                }
                if (entity.getTransactionDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTransactionDate());
                }
                if (entity.getLoyaltyValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getLoyaltyValue().longValue());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEmail());
                }
                final int _tmp = entity.getCached() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        this.__insertionAdapterOfTransactionHistory = new EntityInsertionAdapter<TransactionHistory>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT undoes just this statement and throws SQLiteConstraintException on a
                // clash; insertHistory's transaction then ends without being marked successful, so
                // nothing is committed.
                return "INSERT OR ABORT INTO `transaction_details`(`id`,`transactionId`,`redeemedPoints`,`cashier`,`merchantAddress`,`merchantName`,`products`,`vouchers`,`campaigns`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionHistory entity) {
                // Fields map to columns by position, not by name: cursor to id, accountId to
                // transactionId, loyaltyPoints to redeemedPoints, date to cashier, status to
                // merchantAddress, nextPageToken to merchantName, transactions to products, links
                // to vouchers and offers to campaigns. getTransactionHistory reads them back in the same
                // pairs.
                if (entity.getCursor() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getCursor().longValue());
                }
                // accountId is a primitive long and goes into the transactionId column, the one
                // getTransactionHistory filters on.
                statement.bindLong(2, entity.getAccountId());
                if (entity.getLoyaltyPoints() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getLoyaltyPoints().longValue());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStatus());
                }
                if (entity.getNextPageToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNextPageToken());
                }
                // Each list is turned into a string by its converter before binding; a null string
                // from a converter binds NULL.
                final String _tmp = __productsItemConverter.toJson3(entity.getTransactions());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                final String _tmp_1 = __vouchersItemConverter.toJson4(entity.getLinks());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                final String _tmp_2 = __campaignsItemConverter.toJson2(entity.getOffers());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
            }
        };
        this.__preparedStmtOfSetCached = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // markSynced may bind NULL here, which stores NULL rather than 0; the readers do
                // not check isNull on isCached, so such a flag reads back as whatever getInt gives
                // for NULL.
                final String _query = "UPDATE transaction_preview SET isCached=? WHERE transactionId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearPreviews = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every preview row but leaves transaction_details untouched.
                final String _query = "DELETE from transaction_preview";
                return _query;
            }
        };
    }

    /**
     * Runs the DELETE on the transaction executor inside an explicit transaction; the shared
     * statement is released after the transaction ends, whether or not the delete throws.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> param) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearPreviews.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearPreviews.release(_stmt);
                }
            }
        }, param);
    }

    @Override
    public Object getTransactionHistory(final long id, final Continuation<? super TransactionHistory> param) {
        // There is no ORDER BY, so if several detail rows share a transactionId, limit 1 returns
        // one of them in no set order.
        final String _sql = "SELECT * FROM transaction_details WHERE transactionId=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return CoroutinesRoom.execute(__db, false, new Callable<TransactionHistory>() {
            @Override
            public TransactionHistory call() throws Exception {
                // The cursor and the pooled query are both released in finally, even when a column
                // lookup or a converter throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
                    final int _cursorIndexOfRedeemedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedPoints");
                    final int _cursorIndexOfCashier = CursorUtil.getColumnIndexOrThrow(_cursor, "cashier");
                    final int _cursorIndexOfMerchantAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAddress");
                    final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
                    final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "vouchers");
                    final int _cursorIndexOfCampaigns = CursorUtil.getColumnIndexOrThrow(_cursor, "campaigns");
                    final TransactionHistory _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfTransactionId);
                        final Integer _tmpLoyaltyPoints;
                        if (_cursor.isNull(_cursorIndexOfRedeemedPoints)) {
                            _tmpLoyaltyPoints = null;
                        } else {
                            _tmpLoyaltyPoints = _cursor.getInt(_cursorIndexOfRedeemedPoints);
                        }
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfCashier);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfMerchantAddress);
                        final String _tmpNextPageToken;
                        _tmpNextPageToken = _cursor.getString(_cursorIndexOfMerchantName);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfProducts);
                        final List<ProductItem> _tmpTransactions;
                        _tmpTransactions = __productsItemConverter.fromJson3(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfVouchers);
                        final List<VoucherItem> _tmpLinks;
                        _tmpLinks = __vouchersItemConverter.fromJson4(_tmp_1);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCampaigns);
                        final List<CampaignItem> _tmpOffers;
                        _tmpOffers = __campaignsItemConverter.fromJson2(_tmp_2);
                        // The id column is not a constructor argument, so it is set afterwards
                        // through setCursor; a NULL id leaves the cursor null rather than 0.
                        _result = new TransactionHistory(_tmpAccountId,_tmpLoyaltyPoints,_tmpDate,_tmpStatus,_tmpNextPageToken,_tmpTransactions,_tmpLinks,_tmpOffers);
                        final Integer _tmpCursor;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpCursor = null;
                        } else {
                            _tmpCursor = _cursor.getInt(_cursorIndexOfId);
                        }
                        _result.setCursor(_tmpCursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, param);
    }

    @Override
    public Object getTransactionPreview(final long id, final Continuation<? super TransactionPreview> param) {
        // Same lookup shape as getTransactionHistory but on transaction_preview; a transactionId
        // with no row leaves moveToFirst false and completes with null.
        final String _sql = "SELECT * FROM transaction_preview WHERE transactionId=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return CoroutinesRoom.execute(__db, false, new Callable<TransactionPreview>() {
            @Override
            public TransactionPreview call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
                    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
                    final int _cursorIndexOfLoyaltyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyValue");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
                    final TransactionPreview _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpTransactionId;
                        _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final Double _tmpPurchaseValue;
                        if (_cursor.isNull(_cursorIndexOfPurchaseValue)) {
                            _tmpPurchaseValue = null;
                        } else {
                            _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        }
                        final String _tmpTransactionDate;
                        _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                        final Integer _tmpLoyaltyValue;
                        if (_cursor.isNull(_cursorIndexOfLoyaltyValue)) {
                            _tmpLoyaltyValue = null;
                        } else {
                            _tmpLoyaltyValue = _cursor.getInt(_cursorIndexOfLoyaltyValue);
                        }
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final boolean _tmpCached;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCached);
                        // Any non-zero isCached value counts as cached, so 1 and 2 both read as
                        // true and only 0 reads as false.
                        _tmpCached = _tmp != 0;
                        _result = new TransactionPreview(_tmpTransactionId,_tmpTransactionType,_tmpPurchaseValue,_tmpTransactionDate,_tmpLoyaltyValue,_tmpEmail,_tmpCached);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, param);
    }

    @Override
    public Object getTransactions(final String email,
            final Continuation<? super List<TransactionPreview>> param) {
        // With no ORDER BY, previews come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM transaction_preview WHERE email=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null email binds SQL NULL, and email=NULL is never true, so the call returns an empty
        // list rather than the previews that have no email.
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<List<TransactionPreview>>() {
            @Override
            public List<TransactionPreview> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
                    final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
                    final int _cursorIndexOfPurchaseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseValue");
                    final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
                    final int _cursorIndexOfLoyaltyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyValue");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
                    // The list is pre-sized with the row count and filled by moveToNext, which
                    // starts before the first row; zero rows give an empty list, never null.
                    final List<TransactionPreview> _result = new ArrayList<TransactionPreview>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionPreview _item;
                        final long _tmpTransactionId;
                        _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final Double _tmpPurchaseValue;
                        if (_cursor.isNull(_cursorIndexOfPurchaseValue)) {
                            _tmpPurchaseValue = null;
                        } else {
                            _tmpPurchaseValue = _cursor.getDouble(_cursorIndexOfPurchaseValue);
                        }
                        final String _tmpTransactionDate;
                        _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                        final Integer _tmpLoyaltyValue;
                        if (_cursor.isNull(_cursorIndexOfLoyaltyValue)) {
                            _tmpLoyaltyValue = null;
                        } else {
                            _tmpLoyaltyValue = _cursor.getInt(_cursorIndexOfLoyaltyValue);
                        }
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final boolean _tmpCached;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCached);
                        _tmpCached = _tmp != 0;
                        _item = new TransactionPreview(_tmpTransactionId,_tmpTransactionType,_tmpPurchaseValue,_tmpTransactionDate,_tmpLoyaltyValue,_tmpEmail,_tmpCached);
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

    /**
     * Inserts one details row in its own transaction; with OR ABORT a duplicate key throws out of
     * the call and nothing is committed.
     */
    @Override
    public Object insertHistory(final TransactionHistory transactionDetails,
            final Continuation<? super Unit> param) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTransactionHistory.insert(transactionDetails);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, param);
    }

    /**
     * Inserts the whole list in one transaction with INSERT OR IGNORE, so previews that clash with
     * stored rows are skipped and the stored values, isCached included, stay as they were. A
     * failure part way commits none of the list.
     */
    @Override
    public Object saveAllTransactions(final List<TransactionPreview> previews,
            final Continuation<? super Unit> param) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTransactionPreview_1.insert(previews);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, param);
    }

    @Override
    public Object saveTransactionDetails(final TransactionHistory transactionDetails,
            final Continuation<? super Unit> param) {
        // Wraps TransactionDao's implementation of this method in withTransaction, so the database
        // calls it makes commit together, or roll back together if it throws. The superclass body
        // is called directly through TransactionDao2.super; calling this method on this object
        // there would re-enter the wrapper.
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
          @Override
          public Object invoke(Continuation<? super Unit> __cont) {
            return TransactionDao2.super.saveTransactionDetails(transactionDetails, __cont);
          }
        }, param);
    }

    /**
     * Sets isCached for one transaction synchronously on the calling thread, inside its own
     * transaction. For example, markSynced(true, 42) binds 1 and 42 and updates the preview whose
     * transactionId is 42; an id with no row changes nothing.
     */
    @Override
    public void markSynced(final Boolean result, final long id) {
        // assertNotMainThread throws IllegalStateException when called on the main thread unless
        // the database allows main-thread queries, because this method blocks while it writes.
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCached.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        // Boolean to integer mirrors the insert adapters: true gives 1, false gives 0, and null
        // stays null so the next step binds SQL NULL.
        if (result == null) {
            _tmp = null;
        } else {
            _tmp = result ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction starts; the statement is released only after
        // endTransaction, even if the update throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetCached.release(_stmt);
        }
    }

    public Object insert(TransactionPreview item, Continuation param) {
        throw new AbstractMethodError();
    }

    /**
     * Inserts through the REPLACE adapter, unlike saveAllTransactions, so stored previews with a
     * clashing key are overwritten and their isCached flag is reset to each item's value.
     */
    @Override
    public Object insertAll(final List<? extends TransactionPreview> items, final Continuation<? super Unit> param) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTransactionPreview.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, param);
    }
}
