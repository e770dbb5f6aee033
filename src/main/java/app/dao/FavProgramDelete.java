package app.dao;

import com.seldeno.app.model.KKDataBase;

import t0.m;

public final class FavProgramDelete extends m {
    public FavProgramDelete(KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        // Both keys must match. A NULL resId equals nothing in SQL, so no row is removed then.
        return "delete from FavProgram where typeid = ? and resId = ?";
    }
}
