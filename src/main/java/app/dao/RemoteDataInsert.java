package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteData;

final public class RemoteDataInsert extends t0.d_2 {

    /**
     * The owning DAO, whose converter turns exts into bytes.
     */
    public final RemoteDataDaoImpl dao;

    public RemoteDataInsert(final RemoteDataDaoImpl dao, final KKDataBase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // An lrid of 0 is stored as NULL through nullif(?, 0).
        return "INSERT OR ABORT INTO `RemoteData` (`lrid`,`did`,`rid`,`fre`,`type`,`exts`,`extJSON`,`keyGroups`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }


    @Override
    public final void d(w0.e_2 stmt, Object o) {
        final RemoteData _vo = (RemoteData) o;
        int _argIndex = 1;
        
        stmt.q(_argIndex, _vo.lrid);
        
        _argIndex = 2;
        stmt.q(_argIndex, _vo.did);
        
        _argIndex = 3;
        stmt.q(_argIndex, _vo.rid);
        
        _argIndex = 4;
        stmt.q(_argIndex, _vo.fre);

        _argIndex = 5;
        stmt.q(_argIndex, _vo.type);

        _argIndex = 6;
        // exts is stored as the bytes from the converter. A null result binds NULL through m();
        // otherwise u() binds the array.
        byte[] _tmp = dao.converter.toJsonBytes(_vo.exts);
        if (_tmp == null) {
            stmt.m(_argIndex);
        } else {
            stmt.u(_argIndex, _tmp);
        }
        
        _argIndex = 7;
        if (_vo.extJSON == null) {
            stmt.m(_argIndex);
        } else {
            stmt.h(_argIndex, _vo.extJSON);
        }
        
        _argIndex = 8;
        if (_vo.keyGroups == null) {
            stmt.m(_argIndex);
        } else {
            stmt.h(_argIndex, _vo.keyGroups);
        }

    }
}
