package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyGroup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes LineupFull rows through KeyGroup, with the same column-to-field pairing as
 * LineupFullInsert.
 */
final public class LineupFullDaoImpl extends LineupFullDao {
    public final t0.i_2 __db;

    public final LineupFullInsert insertAdapter;

    public final LineupFullDeleteByDid deleteByDidAdapter;

    public LineupFullDaoImpl(KKDataBase __db) {
        this.__db = __db;
        this.insertAdapter = new LineupFullInsert(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByDidAdapter = new LineupFullDeleteByDid(__db) ;
    }

    /**
     * Only the first matching row is read, and null is returned when did has no row. Further rows
     * for the same did are ignored.
     */
    @Override
    public KeyGroup getByDeviceId(final int did) {
        final String _sql = "select * from LineupFull where  did=?";
        final t0.k_2 _statement = t0.k_2.i(1, _sql);
        int _argIndex = 1;
        _statement.q(_argIndex, did);
        __db.b();
        final Cursor _cursor = __db.h(_statement);
        try {
            // Columns come back into the fields the insert binds them from, for example llid into
            // groupId, lid into index and did into total.
            final int _cursorIndexOfLlid = v0.b_2.a(_cursor, "llid");
            final int _cursorIndexOfLid = v0.b_2.a(_cursor, "lid");
            final int _cursorIndexOfDid = v0.b_2.a(_cursor, "did");
            final int _cursorIndexOfType = v0.b_2.a(_cursor, "type");
            final int _cursorIndexOfMson = v0.b_2.a(_cursor, "mson");
            final int _cursorIndexOfTvsId = v0.b_2.a(_cursor, "tvsId");
            final int _cursorIndexOfAreaId = v0.b_2.a(_cursor, "areaId");
            final int _cursorIndexOfTvrid = v0.b_2.a(_cursor, "tvrid");
            final int _cursorIndexOfStbrid = v0.b_2.a(_cursor, "stbrid");
            final int _cursorIndexOfFre = v0.b_2.a(_cursor, "fre");
            final KeyGroup _result;
            if (_cursor.moveToFirst()) {
                _result = new KeyGroup();
                _result.groupId = _cursor.getInt(_cursorIndexOfLlid);
                _result.index = _cursor.getInt(_cursorIndexOfLid);
                _result.total = _cursor.getInt(_cursorIndexOfDid);
                // type is read as short.
                _result.mode = _cursor.getShort(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfMson)) {
                    _result.groupName = null;
                } else {
                    _result.groupName = _cursor.getString(_cursorIndexOfMson);
                }
                _result.minValue = _cursor.getInt(_cursorIndexOfTvsId);
                _result.maxValue = _cursor.getInt(_cursorIndexOfAreaId);
                _result.startIndex = _cursor.getInt(_cursorIndexOfTvrid);
                _result.endIndex = _cursor.getInt(_cursorIndexOfStbrid);
                _result.keyCount = _cursor.getInt(_cursorIndexOfFre);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are closed in finally, even if mapping throws.
            _cursor.close();
            _statement.o();
        }
    }

    /**
     * did is bound before c(). The statement goes back through deleteByDidAdapter.c in finally on
     * both success and failure.
     */
    @Override
    public void deleteByDeviceId(final int did) {
        __db.b();
        final w0.e_2 _stmt = deleteByDidAdapter.a();
        int _argIndex = 1;
        _stmt.q(_argIndex, did);
        __db.c();
        try {
            _stmt.j();
            __db.i();
        } finally {
            __db.g();
            deleteByDidAdapter.c(_stmt);
        }
    }

    /**
     * i() is reached only when f() returns. g() always runs.
     */
    @Override
    public void insertLineup(final KeyGroup lineupFull) {
        __db.b();
        __db.c();
        try {
            insertAdapter.f(lineupFull);
            __db.i();
        } finally {
            __db.g();
        }
    }

}
