package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyGroup;

final public class LineupFullInsert extends t0.d_2 {
    @Override
    public final String b() {
        // An llid of 0 is stored as NULL through nullif(?, 0). There are ten placeholders, bound
        // in column order.
        return "INSERT OR ABORT INTO `LineupFull` (`llid`,`lid`,`did`,`type`,`mson`,`tvsId`,`areaId`,`tvrid`,`stbrid`,`fre`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    public LineupFullInsert(KKDataBase database) {
        super(database);
    }

    /**
     * Fields bind by position, not name: groupId to llid, index to lid, total to did, mode to
     * type, groupName to mson, then minValue through keyCount to tvsId through fre. Reordering
     * either side shifts every later column.
     */
    @Override
    public final void d(w0.e_2 stmt, Object o) {
        final KeyGroup _vo = (KeyGroup) o;
        int _argIndex = 1;
        
        stmt.q(_argIndex, _vo.groupId);
        
        _argIndex = 2;
        stmt.q(_argIndex, _vo.index);
        
        _argIndex = 3;
        stmt.q(_argIndex, _vo.total);
        
        _argIndex = 4;
        stmt.q(_argIndex, _vo.mode);
        
        _argIndex = 5;
        if (_vo.groupName == null) {
            stmt.m(_argIndex);
        } else {
            stmt.h(_argIndex, _vo.groupName);
        }
        
        _argIndex = 6;
        stmt.q(_argIndex, _vo.minValue);
        
        _argIndex = 7;
        stmt.q(_argIndex, _vo.maxValue);
        
        _argIndex = 8;
        stmt.q(_argIndex, _vo.startIndex);
        
        _argIndex = 9;
        stmt.q(_argIndex, _vo.endIndex);
        
        _argIndex = 10;
        stmt.q(_argIndex, _vo.keyCount);

    }
}
