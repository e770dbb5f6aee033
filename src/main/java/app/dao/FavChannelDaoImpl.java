package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.DeviceInfo;

import java.util.ArrayList;

import t0.i_2;
import t0.k_2;
import v0.b_2;
import w0.e_2;

/**
 * Favourite-channel access. Rows map onto DeviceInfo fields as FavChannelInsert lays out:
 * type→fcid, version→cid, title→ctryid, size→isHd, path→cname, hash→clogo.
 */
public final class FavChannelDaoImpl extends FavChannelDao {
    public final i_2 __db;
    public final FavChannelDelete __deletionAdapterOfFavChannel;
    public final FavChannelInsert __insertionAdapterOfFavChannel;

    public FavChannelDaoImpl(KKDataBase database) {
        this.__db = database;
        this.__insertionAdapterOfFavChannel = new FavChannelInsert(database);
        this.__deletionAdapterOfFavChannel = new FavChannelDelete(database);
    }

    /**
     * Nothing is returned, so the caller never learns the stored fcid.
     */
    @Override
    public void insert(DeviceInfo deviceInfo) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfFavChannel.f(deviceInfo);
            this.__db.i();
        } finally {
            this.__db.g();
        }
    }

    /**
     * Binds in SQL order: cid, then ctryid, then isHd. A null ctryid takes the m(2) branch.
     * Because ctryid=NULL is never true in SQL, that call deletes nothing.
     */
    @Override
    public void delete(int cid, int isHd, String ctryid) {
        this.__db.b();
        e_2 statement = this.__deletionAdapterOfFavChannel.a();
        statement.q(1, cid);
        if (ctryid == null) {
            statement.m(2);
        } else {
            statement.h(2, ctryid);
        }
        statement.q(3, isHd);
        // All values are bound before c(). i() follows only a successful j(), and the statement
        // goes back through c(statement) in finally.
        this.__db.c();
        try {
            statement.j();
            this.__db.i();
        } finally {
            this.__db.g();
            this.__deletionAdapterOfFavChannel.c(statement);
        }
    }

    /**
     * No ORDER BY, so order is unspecified. An empty table gives an empty list.
     */
    @Override
    public ArrayList getAll() {
        k_2 query = k_2.i(0, "select * from FavChannel");
        this.__db.b();
        Cursor cursor = this.__db.h(query);
        try {
            int fcidIndex = b_2.a(cursor, "fcid");
            int cidIndex = b_2.a(cursor, "cid");
            int ctryIdIndex = b_2.a(cursor, "ctryid");
            int isHdIndex = b_2.a(cursor, "isHd");
            int cnameIndex = b_2.a(cursor, "cname");
            int clogoIndex = b_2.a(cursor, "clogo");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.type = cursor.getInt(fcidIndex);
                deviceInfo.version = cursor.getInt(cidIndex);
                deviceInfo.title = cursor.isNull(ctryIdIndex) ? null : cursor.getString(ctryIdIndex);
                deviceInfo.size = cursor.getInt(isHdIndex);
                deviceInfo.path = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                deviceInfo.hash = cursor.isNull(clogoIndex) ? null : cursor.getString(clogoIndex);
                arrayList.add(deviceInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.o();
        }
    }

    /**
     * Returns the first row matching all three keys, or null. A null ctryid never satisfies
     * ctryid=?, so the result is then null.
     */
    @Override
    public DeviceInfo find(int cid, int isHd, String ctryid) {
        k_2 query = k_2.i(3, "select * from FavChannel where cid=? and ctryid=? and isHd=?");
        query.q(1, cid);
        if (ctryid == null) {
            query.m(2);
        } else {
            query.h(2, ctryid);
        }
        query.q(3, isHd);
        this.__db.b();
        Cursor cursor = this.__db.h(query);
        try {
            int fcidIndex = b_2.a(cursor, "fcid");
            int cidIndex = b_2.a(cursor, "cid");
            int ctryIdIndex = b_2.a(cursor, "ctryid");
            int isHdIndex = b_2.a(cursor, "isHd");
            int cnameIndex = b_2.a(cursor, "cname");
            int clogoIndex = b_2.a(cursor, "clogo");
            DeviceInfo deviceInfo = null;
            if (cursor.moveToFirst()) {
                DeviceInfo found = new DeviceInfo();
                found.type = cursor.getInt(fcidIndex);
                found.version = cursor.getInt(cidIndex);
                found.title = cursor.isNull(ctryIdIndex) ? null : cursor.getString(ctryIdIndex);
                found.size = cursor.getInt(isHdIndex);
                found.path = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                found.hash = cursor.isNull(clogoIndex) ? null : cursor.getString(clogoIndex);
                deviceInfo = found;
            }
            return deviceInfo;
        } finally {
            cursor.close();
            query.o();
        }
    }
}
