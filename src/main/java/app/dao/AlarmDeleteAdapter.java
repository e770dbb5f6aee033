package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;

public final class AlarmDeleteAdapter extends t0.d_2 {

    public AlarmDeleteAdapter(final KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM `Alarm` WHERE `alarmId` = ?";
    }

    /**
     * Only alarmId is bound, so the other alarm fields never affect which row is deleted.
     */
    @Override
    public void d(w0.e_2 stmt,   Object o) {
        final Alarm object = (Alarm) o;
        stmt.q(1, object.alarmId);

    }
}
