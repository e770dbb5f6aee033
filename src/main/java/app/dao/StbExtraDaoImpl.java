package app.dao;

import android.database.Cursor;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;

import java.util.concurrent.atomic.AtomicBoolean;

import t0.i_2;
import t0.k_2;
import v0.b_2;

/**
 * StbExtra rows as ChannelNumberEntity objects, looked up by device id.
 */
public final class StbExtraDaoImpl extends GroupDao {
    public final i_2 database;
    public final StbExtraInsert insertAdapter;
    public final StbExtraUpdate updateAdapter;

    public StbExtraDaoImpl(KKDataBase database) {
        this.database = database;
        this.insertAdapter = new StbExtraInsert(database);
        new AtomicBoolean(false);
        this.updateAdapter = new StbExtraUpdate(database);
    }

    /**
     * Returns the first StbExtra row for did, or null when none exists. Further rows with the same
     * did are ignored.
     */
    @Override
    public final ChannelNumberEntity getById(int did) {
        ChannelNumberEntity channelNumberEntity;
        // edited stays false unless the stored value is nonzero.
        boolean edited = false;
        k_2 query = k_2.i(1, "select * from StbExtra where did=? ");
        query.q(1, did);
        this.database.b();
        Cursor cursor = this.database.h(query);
        try {
            int extIdIndex = b_2.a(cursor, "extid");
            int didIndex = b_2.a(cursor, "did");
            int areaIdIndex = b_2.a(cursor, "areaid");
            int spidIndex = b_2.a(cursor, "spid");
            int lineupIdIndex = b_2.a(cursor, "lineupid");
            int bindTvDidIndex = b_2.a(cursor, "bindTvDid");
            int editedIndex = b_2.a(cursor, "edited");
            if (cursor.moveToFirst()) {
                channelNumberEntity = new ChannelNumberEntity();
                channelNumberEntity.extId = cursor.getInt(extIdIndex);
                channelNumberEntity.deviceId = cursor.getInt(didIndex);
                channelNumberEntity.areaId = cursor.getInt(areaIdIndex);
                channelNumberEntity.spid = cursor.getInt(spidIndex);
                channelNumberEntity.lineupId = cursor.getInt(lineupIdIndex);
                channelNumberEntity.bindTvDid = cursor.getInt(bindTvDidIndex);
                // Any nonzero value reads as true. The adapters only ever write 1 or 0.
                if (cursor.getInt(editedIndex) != 0) {
                    edited = true;
                }
                channelNumberEntity.edited = edited;
            } else {
                channelNumberEntity = null;
            }
            return channelNumberEntity;
        } finally {
            cursor.close();
            query.o();
        }
    }

    /**
     * Returns the long from insertAdapter.g(). i() runs only if that call returns, and the
     * database's g() runs in finally.
     */
    @Override
    public final long insert(ChannelNumberEntity channelNumberEntity) {
        this.database.b();
        this.database.c();
        try {
            long id = this.insertAdapter.g(channelNumberEntity);
            this.database.i();
            return id;
        } finally {
            this.database.g();
        }
    }

    @Override
    public final void delete(ChannelNumberEntity channelNumberEntity) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.e(channelNumberEntity);
            this.database.i();
        } finally {
            this.database.g();
        }
    }
}
