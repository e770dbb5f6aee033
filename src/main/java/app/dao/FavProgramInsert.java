package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeySpec;

import t0.d_2;
import w0.e_2;

public final class FavProgramInsert extends d_2 {
    public FavProgramInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        return "INSERT OR ABORT INTO `FavProgram` (`fpid`,`typeid`,`resId`,`name`,`thumb`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    /**
     * Mapping: count→fpid, where 0 becomes NULL via nullif. flags→typeid, name→resId,
     * description→name, url→thumb, createdAt→startTime, updatedAt→endTime. Null strings take the m
     * branch.
     */
    @Override
    public void d(e_2 statement, Object obj) {
        KeySpec keySpec = (KeySpec) obj;
        statement.q(1, keySpec.count);
        statement.q(2, keySpec.flags);
        String name = keySpec.name;
        if (name == null) {
            statement.m(3);
        } else {
            statement.h(3, name);
        }
        String description = keySpec.description;
        if (description == null) {
            statement.m(4);
        } else {
            statement.h(4, description);
        }
        String url = keySpec.url;
        if (url == null) {
            statement.m(5);
        } else {
            statement.h(5, url);
        }
        statement.q(6, keySpec.createdAt);
        statement.q(7, keySpec.updatedAt);
    }
}
