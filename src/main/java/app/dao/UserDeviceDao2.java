package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import t0.i_2;
import t0.k_2;
import v0.b_2;
import w0.e_2;

/**
 * Reads and writes UserDevice rows as RemoteEntity objects. Every cursor and query is released in
 * a finally block, so an exception while mapping a row does not leave them open.
 */
public final class UserDeviceDao2 extends UserDeviceDao {
    public final i_2 database;
    public final UserDeviceDeleteByDidQuery userDeviceDelete;
    public final UserDeviceInsertAdapter userDeviceInsert;
    public final UserDeviceUpdateAdapter userDeviceUpdate;

    public UserDeviceDao2(KKDataBase database) {
        this.database = database;
        this.userDeviceInsert = new UserDeviceInsertAdapter(database);
        new AtomicBoolean(false);
        this.userDeviceUpdate = new UserDeviceUpdateAdapter(database);
        this.userDeviceDelete = new UserDeviceDeleteByDidQuery(database);
    }

    /**
     * Binds did to the first placeholder before c() runs. i() is reached only if j() returns
     * without throwing. g() and the hand-back through c(statement) run in finally, so the
     * statement is returned even on failure.
     */
    @Override
    public void deleteById(int did) {
        this.database.b();
        e_2 statement = this.userDeviceDelete.a();
        statement.q(1, did);
        this.database.c();
        try {
            statement.j();
            this.database.i();
        } finally {
            this.database.g();
            this.userDeviceDelete.c(statement);
        }
    }

    /**
     * Returns only the first matching row, or null when no row has this did.
     */
    @Override
    public RemoteEntity getById(int did) {
        RemoteEntity remoteEntity;
        k_2 query = k_2.i(1, "select * from UserDevice where did=?;");
        query.q(1, did);
        this.database.b();
        Cursor cursor = this.database.h(query);
        try {
            // Each index comes from b_2.a with the column name. It is computed once, before any
            // row is read.
            int didIndex = b_2.a(cursor, "did");
            int dtypeIndex = b_2.a(cursor, "dtype");
            int ridIndex = b_2.a(cursor, "rid");
            int nameIndex = b_2.a(cursor, "name");
            int brandNameIndex = b_2.a(cursor, "brandName");
            int rankIndex = b_2.a(cursor, "rank");
            int brandIdIndex = b_2.a(cursor, "brandId");
            int modelIndex = b_2.a(cursor, "model");
            int addFromIndex = b_2.a(cursor, "addFrom");
            int groupIdIndex = b_2.a(cursor, "groupId");
            if (cursor.moveToFirst()) {
                remoteEntity = new RemoteEntity();
                remoteEntity.deviceId = cursor.getInt(didIndex);
                remoteEntity.deviceType = cursor.getInt(dtypeIndex);
                remoteEntity.remoteId = cursor.getInt(ridIndex);
                // Only the text columns are checked with isNull, so they can come back as null.
                // Numeric columns are read directly.
                remoteEntity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                remoteEntity.brandName = cursor.isNull(brandNameIndex) ? null : cursor.getString(brandNameIndex);
                remoteEntity.rank = cursor.getLong(rankIndex);
                remoteEntity.brandId = cursor.getInt(brandIdIndex);
                remoteEntity.model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                remoteEntity.addFrom = cursor.getInt(addFromIndex);
                remoteEntity.groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
            } else {
                remoteEntity = null;
            }
            return remoteEntity;
        } finally {
            cursor.close();
            query.o();
        }
    }

    /**
     * Returns every row, highest rank first, with ties broken by did, highest first. An empty
     * table gives an empty list, never null.
     */
    @Override
    public ArrayList getAll() {
        k_2 query = k_2.i(0, "select * from UserDevice order by rank desc,did desc");
        this.database.b();
        Cursor cursor = this.database.h(query);
        try {
            int didIndex = b_2.a(cursor, "did");
            int dtypeIndex = b_2.a(cursor, "dtype");
            int ridIndex = b_2.a(cursor, "rid");
            int nameIndex = b_2.a(cursor, "name");
            int brandNameIndex = b_2.a(cursor, "brandName");
            int rankIndex = b_2.a(cursor, "rank");
            int brandIdIndex = b_2.a(cursor, "brandId");
            int modelIndex = b_2.a(cursor, "model");
            int addFromIndex = b_2.a(cursor, "addFrom");
            int groupIdIndex = b_2.a(cursor, "groupId");
            // getCount sizes the list up front, so it does not grow while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RemoteEntity remoteEntity = new RemoteEntity();
                remoteEntity.deviceId = cursor.getInt(didIndex);
                remoteEntity.deviceType = cursor.getInt(dtypeIndex);
                remoteEntity.remoteId = cursor.getInt(ridIndex);
                remoteEntity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                remoteEntity.brandName = cursor.isNull(brandNameIndex) ? null : cursor.getString(brandNameIndex);
                remoteEntity.rank = cursor.getLong(rankIndex);
                remoteEntity.brandId = cursor.getInt(brandIdIndex);
                remoteEntity.model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                remoteEntity.addFrom = cursor.getInt(addFromIndex);
                remoteEntity.groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
                arrayList.add(remoteEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.o();
        }
    }

    /**
     * Returns full RemoteEntity objects, not bare names, for rows whose dtype equals 2. There is
     * no ORDER BY, so row order is whatever SQLite yields. No match gives an empty list.
     */
    @Override
    public ArrayList getAllNames() {
        k_2 query = k_2.i(1, "select * from UserDevice where dtype=?");
        query.q(1, 2);
        this.database.b();
        Cursor cursor = this.database.h(query);
        try {
            int didIndex = b_2.a(cursor, "did");
            int dtypeIndex = b_2.a(cursor, "dtype");
            int ridIndex = b_2.a(cursor, "rid");
            int nameIndex = b_2.a(cursor, "name");
            int brandNameIndex = b_2.a(cursor, "brandName");
            int rankIndex = b_2.a(cursor, "rank");
            int brandIdIndex = b_2.a(cursor, "brandId");
            int modelIndex = b_2.a(cursor, "model");
            int addFromIndex = b_2.a(cursor, "addFrom");
            int groupIdIndex = b_2.a(cursor, "groupId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RemoteEntity remoteEntity = new RemoteEntity();
                remoteEntity.deviceId = cursor.getInt(didIndex);
                remoteEntity.deviceType = cursor.getInt(dtypeIndex);
                remoteEntity.remoteId = cursor.getInt(ridIndex);
                remoteEntity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                remoteEntity.brandName = cursor.isNull(brandNameIndex) ? null : cursor.getString(brandNameIndex);
                remoteEntity.rank = cursor.getLong(rankIndex);
                remoteEntity.brandId = cursor.getInt(brandIdIndex);
                remoteEntity.model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                remoteEntity.addFrom = cursor.getInt(addFromIndex);
                remoteEntity.groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
                arrayList.add(remoteEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.o();
        }
    }

    /**
     * Returns the long produced by the insert adapter's g(). i() runs only if that call returns,
     * and the database's g() runs in finally either way.
     */
    @Override
    public long insert(RemoteEntity remoteEntity) {
        this.database.b();
        this.database.c();
        try {
            long id = this.userDeviceInsert.g(remoteEntity);
            this.database.i();
            return id;
        } finally {
            this.database.g();
        }
    }

    /**
     * Same pattern as insert: i() only after e() succeeds, and g() in finally.
     */
    @Override
    public void update(RemoteEntity remoteEntity) {
        this.database.b();
        this.database.c();
        try {
            this.userDeviceUpdate.e(remoteEntity);
            this.database.i();
        } finally {
            this.database.g();
        }
    }
}
