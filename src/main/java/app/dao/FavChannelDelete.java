package app.dao;

import com.seldeno.app.model.KKDataBase;

import t0.m;

public final class FavChannelDelete extends m {
    public FavChannelDelete(KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        // Placeholder order is cid, ctryid, isHd, which differs from the method's parameter order.
        return "delete from FavChannel where cid=? and ctryid=? and isHd=?";
    }
}
