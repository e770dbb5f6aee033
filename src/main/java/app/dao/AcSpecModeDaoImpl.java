package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads, inserts, updates and deletes AcSpecMode rows, with one adapter per write statement.
 */
final public class AcSpecModeDaoImpl extends AcSpecModeDao {
    public final t0.i_2 __db;

    public final AcSpecModeInsert insertAdapter;

    public final AcSpecModeDeleteAdapter deleteAdapter;

    public final AcSpecModeUpdate updateAdapter;
    public AcSpecModeDaoImpl(KKDataBase __db) {
        this.__db = __db;
        this.insertAdapter = new AcSpecModeInsert(__db);

        this.deleteAdapter = new AcSpecModeDeleteAdapter(__db);
        this.updateAdapter = new AcSpecModeUpdate(__db);
        new AtomicBoolean(false);
    }

    /**
     * Returns all modes for did in cursor order, or an empty list when there are none.
     */
    @Override
    public ArrayList getModesByDeviceId(final int did) {
        final String _sql = "select * from AcSpecMode where did=?";
        final t0.k_2 _statement = t0.k_2.i(1, _sql);
        int _argIndex = 1;
        _statement.q(_argIndex, did);
        __db.b();
        final Cursor _cursor = __db.h(_statement);
        try {
            // Index lookups by column name are done once, before iterating.
            final int _cursorIndexOfAcid = v0.b_2.a(_cursor, "acmid");
            final int _cursorIndexOfDid = v0.b_2.a(_cursor, "did");
            final int _cursorIndexOfName = v0.b_2.a(_cursor, "name");
            final int _cursorIndexOfDesc = v0.b_2.a(_cursor, "desc");
            final int _cursorIndexOfAcstate = v0.b_2.a(_cursor, "acstate");
            final ArrayList<AcSpecMode> _result = new ArrayList<AcSpecMode>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AcSpecMode _item;
                _item = new AcSpecMode();
                _item.acmid = _cursor.getInt(_cursorIndexOfAcid);
                _item.did = _cursor.getInt(_cursorIndexOfDid);
                // A NULL text column stays null rather than being read as a string.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _item.desc = null;
                } else {
                    _item.desc = _cursor.getString(_cursorIndexOfDesc);
                }
                if (_cursor.isNull(_cursorIndexOfAcstate)) {
                    _item.acstate = null;
                } else {
                    _item.acstate = _cursor.getString(_cursorIndexOfAcstate);
                }

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * The result of insertAdapter.g is captured before i(). An exception skips i() but still
     * reaches g() in finally.
     */
    @Override
    public long insertMode(final AcSpecMode acSpecMode) {
        __db.b();
        __db.c();
        try {
            final long _result = insertAdapter.g(acSpecMode);
            __db.i();
            return _result;
        } finally {
            __db.g();
        }
    }

    /**
     * Matches by acmid only, so a mode with no stored row deletes nothing.
     */
    @Override
    public void deleteMode(final AcSpecMode acSpecMode) {
        __db.b();
        __db.c();
        try {
            deleteAdapter.e(acSpecMode);
            __db.i();
        } finally {
            __db.g();
        }
    }

    /**
     * The whole row is rewritten from the object, so null fields become NULL columns.
     */
    @Override
    public void updateMode(final AcSpecMode acSpecMode) {
        __db.b();
        __db.c();
        try {
            updateAdapter.e(acSpecMode);
            __db.i();
        } finally {
            __db.g();
        }
    }

}
