package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeySpec;

import java.util.ArrayList;

import t0.i_2;
import t0.k_2;
import v0.b_2;
import w0.e_2;

/**
 * Favourite-programme access. Columns are read back into KeySpec in the same layout
 * FavProgramInsert writes.
 */
public final class FavProgramDaoImpl extends FavProgramDao {
    public final i_2 __db;
    public final FavProgramDelete __deletionAdapterOfFavProgram;
    public final FavProgramInsert __insertionAdapterOfFavProgram;

    public FavProgramDaoImpl(KKDataBase database) {
        this.__db = database;
        this.__insertionAdapterOfFavProgram = new FavProgramInsert(database);
        this.__deletionAdapterOfFavProgram = new FavProgramDelete(database);
    }

    @Override
    public void insert(KeySpec keySpec) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfFavProgram.f(keySpec);
            this.__db.i();
        } finally {
            this.__db.g();
        }
    }

    /**
     * typeid goes to position 1 and resId to position 2. A null resId takes the m(2) branch and
     * matches no row.
     */
    @Override
    public void delete(int typeid, String resId) {
        this.__db.b();
        e_2 statement = this.__deletionAdapterOfFavProgram.a();
        statement.q(1, typeid);
        if (resId == null) {
            statement.m(2);
        } else {
            statement.h(2, resId);
        }
        // Binding happens before c(). i() follows only a successful j(), and the statement is
        // handed back in finally even if j() throws.
        this.__db.c();
        try {
            statement.j();
            this.__db.i();
        } finally {
            this.__db.g();
            this.__deletionAdapterOfFavProgram.c(statement);
        }
    }

    /**
     * Unordered list of every FavProgram row. An empty table gives an empty list.
     */
    @Override
    public ArrayList getAll() {
        k_2 query = k_2.i(0, "select * from FavProgram");
        this.__db.b();
        Cursor cursor = this.__db.h(query);
        try {
            int fpidIndex = b_2.a(cursor, "fpid");
            int typeIdIndex = b_2.a(cursor, "typeid");
            int resIdIndex = b_2.a(cursor, "resId");
            int nameIndex = b_2.a(cursor, "name");
            int thumbIndex = b_2.a(cursor, "thumb");
            int startTimeIndex = b_2.a(cursor, "startTime");
            int endTimeIndex = b_2.a(cursor, "endTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                KeySpec keySpec = new KeySpec();
                keySpec.count = cursor.getInt(fpidIndex);
                // typeid is read with getShort, so values outside the short range do not come back
                // unchanged.
                keySpec.flags = cursor.getShort(typeIdIndex);
                keySpec.name = cursor.isNull(resIdIndex) ? null : cursor.getString(resIdIndex);
                keySpec.description = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                keySpec.url = cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex);
                keySpec.createdAt = cursor.getLong(startTimeIndex);
                keySpec.updatedAt = cursor.getLong(endTimeIndex);
                arrayList.add(keySpec);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.o();
        }
    }

    /**
     * Returns the first row with this typeid and resId, or null. A null resId always yields null.
     */
    @Override
    public KeySpec find(int typeid, String resId) {
        k_2 query = k_2.i(2, "select * from FavProgram where typeid=? and resId=?");
        query.q(1, typeid);
        if (resId == null) {
            query.m(2);
        } else {
            query.h(2, resId);
        }
        this.__db.b();
        Cursor cursor = this.__db.h(query);
        try {
            int fpidIndex = b_2.a(cursor, "fpid");
            int typeIdIndex = b_2.a(cursor, "typeid");
            int resIdIndex = b_2.a(cursor, "resId");
            int nameIndex = b_2.a(cursor, "name");
            int thumbIndex = b_2.a(cursor, "thumb");
            int startTimeIndex = b_2.a(cursor, "startTime");
            int endTimeIndex = b_2.a(cursor, "endTime");
            KeySpec keySpec = null;
            if (cursor.moveToFirst()) {
                KeySpec found = new KeySpec();
                found.count = cursor.getInt(fpidIndex);
                found.flags = cursor.getShort(typeIdIndex);
                found.name = cursor.isNull(resIdIndex) ? null : cursor.getString(resIdIndex);
                found.description = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                found.url = cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex);
                found.createdAt = cursor.getLong(startTimeIndex);
                found.updatedAt = cursor.getLong(endTimeIndex);
                keySpec = found;
            }
            return keySpec;
        } finally {
            cursor.close();
            query.o();
        }
    }
}
