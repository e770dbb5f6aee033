package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

final public class AcSpecModeInsert extends t0.d_2 {
    @Override
    public final String b() {
        // nullif(?, 0) stores an acmid of 0 as NULL instead of 0. OR ABORT aborts the statement on
        // a constraint violation.
        return "INSERT OR ABORT INTO `AcSpecMode` (`acmid`,`did`,`name`,`desc`,`acstate`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    public AcSpecModeInsert(KKDataBase database) {
        super(database);
    }

    /**
     * Bind positions 1 to 5 follow the column order in b(). Null strings take the m() branch and
     * are stored as NULL.
     */
    @Override
    public final void d(w0.e_2 stmt, Object o) {
        final AcSpecMode _vo = (AcSpecMode) o;
        int _argIndex = 1;
        
        stmt.q(_argIndex, _vo.acmid);
        
        _argIndex = 2;
        stmt.q(_argIndex, _vo.did);
        
        _argIndex = 3;
        if (_vo.name == null) {
            stmt.m(_argIndex);
        } else {
            stmt.h(_argIndex, _vo.name);
        }
        
        _argIndex = 4;
        if (_vo.desc == null) {
            stmt.m(_argIndex);
        } else {
            stmt.h(_argIndex, _vo.desc);
        }
        
        _argIndex = 5;
        if (_vo.acstate == null) {
            stmt.m(_argIndex);
        } else {
            stmt.h(_argIndex, _vo.acstate);
        }

    }
}
