package com.gallavex.local.dao;

import android.database.Cursor;

import androidx.room.a;
import androidx.room.d_2;
import androidx.room.k_2;
import androidx.room.o;
import androidx.room.r;
import androidx.room.v.b_2;
import androidx.room.v.c_2;

import app.catalog.MobileContentEntity;

import b.u.a.f_2;
import f.v;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for `mob_content`: bulk insert, delete all, and lookup of every row for one setUpId.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public final class MobContentDao_Impl extends MobContentDao {
    private final k_2 database;
    private final d_2 mobContentInsertionAdapter;

    private final r deleteAllStatement;

    public MobContentDao_Impl(k_2 database) {
        this.database = database;
        this.mobContentInsertionAdapter = new d_2<MobileContentEntity>(database) {
            @Override
            public String d() {
                // With INSERT OR REPLACE, a row that clashes on a unique or primary key replaces
                // the stored one in full. There are ten columns and ten placeholders, and g binds
                // positions 1 to 10 in the column order listed here.
                return "INSERT OR REPLACE INTO `mob_content`(`endX`,`endY`,`id`,`startX`,`startY`,`setUpId`,`startXForPostLogin`,`startYForPostLogin`,`endXForPostLogin`,`endYForPostLogin`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Every field is an Integer. A null goes through b0, so only non-null values reach F.
            // Position k fills the k-th column listed in d().
            @Override
            public void g(f_2 stmt, MobileContentEntity value) {
                if (value.getEndX() == null) {
                    stmt.b0(1);
                } else {
                    stmt.F(1, value.getEndX());
                }

                if (value.getEndY() == null) {
                    stmt.b0(2);
                } else {
                    stmt.F(2, value.getEndY());
                }
                if (value.getId() == null) {
                    stmt.b0(3);
                } else {
                    stmt.F(3, value.getId());
                }
                if (value.getStartX() == null) {
                    stmt.b0(4);
                } else {
                    stmt.F(4, value.getStartX());
                }
                if (value.getStartY() == null) {
                    stmt.b0(5);
                } else {
                    stmt.F(5, value.getStartY());
                }
                if (value.getSetUpId() == null) {
                    stmt.b0(6);
                } else {
                    stmt.F(6, value.getSetUpId());
                }

                if (value.getStartXForPostLogin() == null) {
                    stmt.b0(7);
                } else {
                    stmt.F(7, value.getStartXForPostLogin());
                }

                if (value.getStartYForPostLogin() == null) {
                    stmt.b0(8);
                } else {
                    stmt.F(8, value.getStartYForPostLogin());
                }

                if (value.getEndXForPostLogin() == null) {
                    stmt.b0(9);
                } else {
                    stmt.F(9, value.getEndXForPostLogin());
                }

                if (value.getEndYForPostLogin() == null) {
                    stmt.b0(10);
                } else {
                    stmt.F(10, value.getEndYForPostLogin());
                }
            }
        };
        this.deleteAllStatement = new r(database) {
            @Override
            public String d() {
                return "DELETE FROM mob_content";
            }
        };
    }

    // All entities go through h inside one c()/u()/g() bracket. u() is reached only if every row
    // was handled, and g() runs in the finally block either way.
    @Override
    protected Object insertAll(final List<? extends MobileContentEntity> entities, f.y.d_2<? super v> complete) {
        return a.a(database, true, new Callable<v>() {
            @Override
            public v call() throws Exception {
                database.c();
                try {
                    mobContentInsertionAdapter.h(entities);
                    database.u();
                    return v.a;
                } finally {
                    database.g();
                }
            }
        }, complete);
    }

    // Always throws; this DAO has no implementation for it.
    protected Object insert(Object entity, f.y.d_2 complete) {
        throw new AbstractMethodError();
    }

    @Override
    public Object deleteAll(f.y.d_2<? super v> complete) {
        return a.a(database, true, new Callable<v>() {
            @Override
            public v call() throws Exception {
                // The statement is taken before c() and handed back through f in the finally
                // block, after g(). It is returned even when o() throws.
                final f_2 _stmt = deleteAllStatement.a();
                database.c();
                try {
                    _stmt.o();
                    database.u();
                    return v.a;
                } finally {
                    database.g();
                    deleteAllStatement.f(_stmt);
                }
            }
        }, complete);
    }

    @Override
    public Object getBySetUpId(Integer id, f.y.d_2<? super List<MobileContentEntity>> complete) {
        // The query has no ORDER BY, so rows come back in whatever order SQLite yields them.
        final String _sql = "SELECT * FROM mob_content where setUpId =?";
        final o _statement = o.d(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. `setUpId = NULL` is never true, so a null id always gives an empty
        // list.
        if (id == null) {
            _statement.b0(_argIndex);
        } else {
            _statement.F(_argIndex, id);
        }
        // Unlike the writes, this read passes false to a.a and does not call c(), u() or g().
        return a.a(database, false, new Callable<List<MobileContentEntity>>() {
            @Override
            public List<MobileContentEntity> call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    final int _cursorIndexOfEndX = b_2.c(_cursor, "endX");
                    final int _cursorIndexOfEndY = b_2.c(_cursor, "endY");
                    final int _cursorIndexOfId = b_2.c(_cursor, "id");
                    final int _cursorIndexOfStartX = b_2.c(_cursor, "startX");
                    final int _cursorIndexOfStartY = b_2.c(_cursor, "startY");
                    final int _cursorIndexOfSetUpId = b_2.c(_cursor, "setUpId");
                    final int _cursorIndexOfStartXForPostLogin = b_2.c(_cursor, "startXForPostLogin");
                    final int _cursorIndexOfStartYForPostLogin = b_2.c(_cursor, "startYForPostLogin");
                    final int _cursorIndexOfEndXForPostLogin = b_2.c(_cursor, "endXForPostLogin");
                    final int _cursorIndexOfEndYForPostLogin = b_2.c(_cursor, "endYForPostLogin");
                    // The capacity is the row count, so the list does not have to grow while it is
                    // filled.
                    final List<MobileContentEntity> _result = new ArrayList<MobileContentEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MobileContentEntity _item;
                        final Integer _tmpEndX;
                        // Each column is checked for NULL before getInt, so a NULL column becomes
                        // a null field instead of a number.
                        if (_cursor.isNull(_cursorIndexOfEndX)) {
                            _tmpEndX = null;
                        } else {
                            _tmpEndX = _cursor.getInt(_cursorIndexOfEndX);
                        }
                        final Integer _tmpEndY;
                        if (_cursor.isNull(_cursorIndexOfEndY)) {
                            _tmpEndY = null;
                        } else {
                            _tmpEndY = _cursor.getInt(_cursorIndexOfEndY);
                        }
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Integer _tmpStartX;
                        if (_cursor.isNull(_cursorIndexOfStartX)) {
                            _tmpStartX = null;
                        } else {
                            _tmpStartX = _cursor.getInt(_cursorIndexOfStartX);
                        }
                        final Integer _tmpStartY;
                        if (_cursor.isNull(_cursorIndexOfStartY)) {
                            _tmpStartY = null;
                        } else {
                            _tmpStartY = _cursor.getInt(_cursorIndexOfStartY);
                        }
                        final Integer _tmpSetUpId;
                        if (_cursor.isNull(_cursorIndexOfSetUpId)) {
                            _tmpSetUpId = null;
                        } else {
                            _tmpSetUpId = _cursor.getInt(_cursorIndexOfSetUpId);
                        }
                        final Integer _tmpStartXForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfStartXForPostLogin)) {
                            _tmpStartXForPostLogin = null;
                        } else {
                            _tmpStartXForPostLogin = _cursor.getInt(_cursorIndexOfStartXForPostLogin);
                        }
                        final Integer _tmpStartYForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfStartYForPostLogin)) {
                            _tmpStartYForPostLogin = null;
                        } else {
                            _tmpStartYForPostLogin = _cursor.getInt(_cursorIndexOfStartYForPostLogin);
                        }
                        final Integer _tmpEndXForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfEndXForPostLogin)) {
                            _tmpEndXForPostLogin = null;
                        } else {
                            _tmpEndXForPostLogin = _cursor.getInt(_cursorIndexOfEndXForPostLogin);
                        }
                        final Integer _tmpEndYForPostLogin;
                        if (_cursor.isNull(_cursorIndexOfEndYForPostLogin)) {
                            _tmpEndYForPostLogin = null;
                        } else {
                            _tmpEndYForPostLogin = _cursor.getInt(_cursorIndexOfEndYForPostLogin);
                        }
                        _item = new MobileContentEntity(_tmpEndX,_tmpEndY,_tmpId,_tmpStartX,_tmpStartY,_tmpSetUpId,_tmpStartXForPostLogin,_tmpStartYForPostLogin,_tmpEndXForPostLogin,_tmpEndYForPostLogin);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released in the finally block, on
                    // success and on failure alike.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, complete);
    }
}
