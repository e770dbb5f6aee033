package app.dao;

import com.seldeno.app.model.KKDataBase;

final public class RemoteDataDeleteByDid extends t0.m {
    public RemoteDataDeleteByDid(KKDataBase database) {
        super(database);
    }

    @Override
    public final String b() {
        final StringBuilder _stringBuilder = new StringBuilder(); 
        _stringBuilder.append("delete from RemoteData where did=?"); 
        return _stringBuilder.toString();
    }
}
