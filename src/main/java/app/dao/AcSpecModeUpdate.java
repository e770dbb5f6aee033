package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

public final class AcSpecModeUpdate extends t0.d_2 {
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
        
        // acmid is bound twice. Position 1 sets the column and position 6 selects the row in
        // WHERE. Both take the same value, so the key never changes.
        _argIndex = 6;
        stmt.q(_argIndex, _vo.acmid);
    }

    @Override
    public String b() {
        // Every column is overwritten from the object, including nulls. If no row has that acmid,
        // nothing changes.
        return "UPDATE OR ABORT `AcSpecMode` SET `acmid` = ?,`did` = ?,`name` = ?,`desc` = ?,`acstate` = ? WHERE `acmid` = ?";
    }

    public AcSpecModeUpdate(KKDataBase database) {
        super(database);
    }
}
