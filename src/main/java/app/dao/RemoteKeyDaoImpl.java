package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.IrUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * RemoteKey access. Writes run between database.c() and database.i(), with database.g() in
 * finally. Reads map columns to fields by position, in the same order the adapters bind them.
 */
public final class RemoteKeyDaoImpl extends RemoteKeyDao {
    public final t0.i_2 database;
    public final RemoteKeyInsertAdapter remoteKeyInsertAdapter;
    public final RemoteKeyDeleteByDidQuery remoteKeyDeleteByDidQuery;
    /**
     * Initialized in its declaration, so it is set before the constructor body builds the adapters
     * that reach it through this.dao.
     */
    public final ControlHelper controlHelper = new ControlHelper(6);
    public final RemoteKeyUpdateAdapter remoteKeyUpdateAdapter;

    public RemoteKeyDaoImpl(KKDataBase database) {
        this.database = database;
        // The adapters receive this DAO so they can read controlHelper when binding functionMap.
        this.remoteKeyInsertAdapter = new RemoteKeyInsertAdapter(this, database);
        new AtomicBoolean(false);
        this.remoteKeyUpdateAdapter = new RemoteKeyUpdateAdapter(this, database);
        this.remoteKeyDeleteByDidQuery = new RemoteKeyDeleteByDidQuery(database);
    }

    @Override
    public final void update(RemoteKey remoteKey) {
        t0.i_2 database = this.database;
        database.b();
        database.c();
        try {
            this.remoteKeyUpdateAdapter.e(remoteKey);
            database.i();
        } finally {
            database.g();
        }
    }

    @Override
    public final RemoteKey getByRkid(int rkid) {
        RemoteKey remoteKey;
        // Only the first row is used; when no row matches, null is returned.
        t0.k_2 query = t0.k_2.i(1, "select * from RemoteKey where rkid = ?;");
        query.q(1, rkid);
        t0.i_2 database = this.database;
        database.b();
        Cursor cursor = database.h(query);
        try {
            int rkidIndex = v0.b_2.a(cursor, "rkid");
            int isLearnIndex = v0.b_2.a(cursor, "isLearn");
            int didIndex = v0.b_2.a(cursor, "did");
            int lridIndex = v0.b_2.a(cursor, "lrid");
            int ridIndex = v0.b_2.a(cursor, "rid");
            int freIndex = v0.b_2.a(cursor, "fre");
            int typeIndex = v0.b_2.a(cursor, "type");
            int fidIndex = v0.b_2.a(cursor, "fid");
            int fkeyIndex = v0.b_2.a(cursor, "fkey");
            int fnameIndex = v0.b_2.a(cursor, "fname");
            int formatIndex = v0.b_2.a(cursor, "format");
            int scodeIndex = v0.b_2.a(cursor, "scode");
            int dcodeIndex = v0.b_2.a(cursor, "dcode");
            int pulseIndex = v0.b_2.a(cursor, "pulse");
            int extsIndex = v0.b_2.a(cursor, "exts");
            if (cursor.moveToFirst()) {
                RemoteKey found = new RemoteKey();
                // Column to field mapping is rkid→protocolId, isLearn→frequency, did→bitCount,
                // lrid→repeatCount, rid→pulseWidth, fre→keyCode, type→delay, fid→remoteId,
                // fkey→name, fname→displayName, format→deviceTypeId, scode→irCode, dcode→brand,
                // pulse→model and exts→functionMap. It mirrors the adapters' bind order, so a
                // change here must also be made in both adapters and in getByDid.
                found.protocolId = cursor.getInt(rkidIndex);
                found.frequency = cursor.getInt(isLearnIndex);
                found.bitCount = cursor.getInt(didIndex);
                found.repeatCount = cursor.getInt(lridIndex);
                found.pulseWidth = cursor.getInt(ridIndex);
                found.keyCode = cursor.getInt(freIndex);
                found.delay = cursor.getInt(typeIndex);
                found.remoteId = cursor.getInt(fidIndex);
                found.name = cursor.isNull(fkeyIndex) ? null : cursor.getString(fkeyIndex);
                found.displayName = cursor.isNull(fnameIndex) ? null : cursor.getString(fnameIndex);
                found.deviceTypeId = cursor.getInt(formatIndex);
                found.irCode = cursor.isNull(scodeIndex) ? null : cursor.getString(scodeIndex);
                found.brand = cursor.isNull(dcodeIndex) ? null : cursor.getString(dcodeIndex);
                found.model = cursor.isNull(pulseIndex) ? null : cursor.getString(pulseIndex);
                // exts reads as null when the column is NULL, which is what the adapters write
                // when toJsonBytes gives null. The raw bytes, or that null, go to
                // IrUtil.parseIntStringMap.
                byte[] blob = cursor.isNull(extsIndex) ? null : cursor.getBlob(extsIndex);
                this.controlHelper.getClass();
                found.functionMap = IrUtil.parseIntStringMap(blob);
                remoteKey = found;
            } else {
                remoteKey = null;
            }
            return remoteKey;
        } finally {
            // Cursor and query are released in finally, so a failure while mapping still closes
            // them.
            cursor.close();
            query.o();
        }
    }

    @Override
    public final void deleteByDid(int did) {
        t0.i_2 database = this.database;
        database.b();
        // The statement is taken from deleteQuery before the transaction starts. It is passed back
        // through c() in finally, after database.g(), so it is handed back even if j() throws.
        t0.m deleteQuery = this.remoteKeyDeleteByDidQuery;
        w0.e_2 statement = deleteQuery.a();
        statement.q(1, did);
        database.c();
        try {
            statement.j();
            database.i();
        } finally {
            database.g();
            deleteQuery.c(statement);
        }
    }

    @Override
    public final ArrayList getByDid(int did) {
        // Returns every key for this did, or an empty list when there are none.
        t0.k_2 query = t0.k_2.i(1, "select * from RemoteKey where did = ?;");
        query.q(1, did);
        t0.i_2 database = this.database;
        database.b();
        Cursor cursor = database.h(query);
        try {
            int rkidIndex = v0.b_2.a(cursor, "rkid");
            int isLearnIndex = v0.b_2.a(cursor, "isLearn");
            int didIndex = v0.b_2.a(cursor, "did");
            int lridIndex = v0.b_2.a(cursor, "lrid");
            int ridIndex = v0.b_2.a(cursor, "rid");
            int freIndex = v0.b_2.a(cursor, "fre");
            int typeIndex = v0.b_2.a(cursor, "type");
            int fidIndex = v0.b_2.a(cursor, "fid");
            int fkeyIndex = v0.b_2.a(cursor, "fkey");
            int fnameIndex = v0.b_2.a(cursor, "fname");
            int formatIndex = v0.b_2.a(cursor, "format");
            int scodeIndex = v0.b_2.a(cursor, "scode");
            int dcodeIndex = v0.b_2.a(cursor, "dcode");
            int pulseIndex = v0.b_2.a(cursor, "pulse");
            int extsIndex = v0.b_2.a(cursor, "exts");
            // Capacity comes from the row count; the list is never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RemoteKey remoteKey = new RemoteKey();
                remoteKey.protocolId = cursor.getInt(rkidIndex);
                remoteKey.frequency = cursor.getInt(isLearnIndex);
                remoteKey.bitCount = cursor.getInt(didIndex);
                remoteKey.repeatCount = cursor.getInt(lridIndex);
                remoteKey.pulseWidth = cursor.getInt(ridIndex);
                remoteKey.keyCode = cursor.getInt(freIndex);
                remoteKey.delay = cursor.getInt(typeIndex);
                remoteKey.remoteId = cursor.getInt(fidIndex);
                remoteKey.name = cursor.isNull(fkeyIndex) ? null : cursor.getString(fkeyIndex);
                remoteKey.displayName = cursor.isNull(fnameIndex) ? null : cursor.getString(fnameIndex);
                remoteKey.deviceTypeId = cursor.getInt(formatIndex);
                remoteKey.irCode = cursor.isNull(scodeIndex) ? null : cursor.getString(scodeIndex);
                remoteKey.brand = cursor.isNull(dcodeIndex) ? null : cursor.getString(dcodeIndex);
                remoteKey.model = cursor.isNull(pulseIndex) ? null : cursor.getString(pulseIndex);
                byte[] blob = cursor.isNull(extsIndex) ? null : cursor.getBlob(extsIndex);
                this.controlHelper.getClass();
                remoteKey.functionMap = IrUtil.parseIntStringMap(blob);
                arrayList.add(remoteKey);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.o();
        }
    }

    @Override
    public final long insert(RemoteKey remoteKey) {
        t0.i_2 database = this.database;
        database.b();
        database.c();
        try {
            // The id from the adapter's g() is returned only after database.i() has run. If g()
            // throws, nothing is returned and database.g() in finally still runs.
            long id = this.remoteKeyInsertAdapter.g(remoteKey);
            database.i();
            return id;
        } finally {
            database.g();
        }
    }
}
