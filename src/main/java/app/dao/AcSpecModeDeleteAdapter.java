package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;

/**
 * Deletes by acmid alone. The other fields of the passed mode have no effect on which row goes.
 */
public final class AcSpecModeDeleteAdapter extends t0.d_2 {

    public AcSpecModeDeleteAdapter(final KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM `AcSpecMode` WHERE `acmid` = ?";
    }

    @Override
    public void d(w0.e_2 stmt,   Object o) {
        final AcSpecMode object = (AcSpecMode) o;
        stmt.q(1, object.acmid);
    }
}
