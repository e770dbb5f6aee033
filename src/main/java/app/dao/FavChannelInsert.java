package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.DeviceInfo;

import t0.d_2;
import w0.e_2;

public final class FavChannelInsert extends d_2 {
    public FavChannelInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        // nullif turns a type of 0 into NULL for fcid.
        return "INSERT OR ABORT INTO `FavChannel` (`fcid`,`cid`,`ctryid`,`isHd`,`cname`,`clogo`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    /**
     * Mapping: type→fcid, version→cid, title→ctryid, size→isHd, path→cname, hash→clogo.
     * FavChannelDaoImpl reads the columns back into the same fields.
     */
    @Override
    public void d(e_2 statement, Object obj) {
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        statement.q(1, deviceInfo.type);
        statement.q(2, deviceInfo.version);
        String title = deviceInfo.title;
        if (title == null) {
            statement.m(3);
        } else {
            statement.h(3, title);
        }
        statement.q(4, deviceInfo.size);
        String path = deviceInfo.path;
        if (path == null) {
            statement.m(5);
        } else {
            statement.h(5, path);
        }
        String hash = deviceInfo.hash;
        if (hash == null) {
            statement.m(6);
        } else {
            statement.h(6, hash);
        }
    }
}
