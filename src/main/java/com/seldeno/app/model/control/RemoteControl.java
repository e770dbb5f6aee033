/*
 * Builds, looks up, names and rewrites remote entities stored across several DAOs: the device row,
 * one remote data row, its key rows linked by lrid, and for type 1 a channel number row.
 * loadRemote and createRemoteAsync wrap findRemote and createRemote in lifecycle-bound KKTasks
 * that pass the result to the given callback. createRemote writes all rows in one transaction,
 * while updateRemote replaces the data and key rows of an existing remote in place.
 */
package com.seldeno.app.model.control;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.seldeno.app.data.IrData;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.task.KKTask;

import app.util.callback.PostUiCallback;
import app.util.callback.ValueProvider;
import converter.IrDataConverter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RemoteControl {
    /**
     * Only schedules the work; the remote, or null when it does not exist, reaches resultCallback
     * through the task's consumer.
     */
    public static void loadRemote(LifecycleOwner owner, final int remoteId, PostUiCallback<RemoteEntity> resultCallback) {
        KKTask task = new KKTask<>(owner);
        task.producer = new ValueProvider() {
            @Override
            public final Object get() {
                return findRemote(remoteId);
            }
        };
        task.consumer = resultCallback;
        task.startTask();
    }

    /**
     * Returns null when no device row has this id. Otherwise it attaches the key list, the remote
     * data row and, for device type 1, the channel number row, then returns the same entity.
     */
    public static RemoteEntity findRemote(int remoteId) {
        RemoteEntity remote = KKDataBase.getInstance().getUserDeviceDao().getById(remoteId);
        boolean notFound = true;
        if (remote != null) {
            ArrayList keys = KKDataBase.getInstance().getRemoteKeyDao().getByDid(remoteId);
            RemoteData remoteData = KKDataBase.getInstance().getRemoteDataDao().getByDeviceId(remoteId);
            // set-top box remotes also carry their channel settings
            if (remote.deviceType == 1) {
                remote.channelNumber = KKDataBase.getInstance().getGroupDao().getById(remoteId);
            }

            remote.keys = keys;
            // The same key list instance is shared by the remote and its remote data, so a change
            // made through one is seen through the other.
            remoteData.keys = keys;
            remote.remoteData = remoteData;
            notFound = false;
        }

        if (notFound) {
            return null;
        }
        return remote;
    }

    /**
     * Passing null remotes loads all devices from the database. The suffix counts every existing
     * name that starts with remoteName and is added only on an exact match. With TV, TV1 and Fan,
     * asking for TV gives TV2, while asking for Fan2 leaves it unchanged.
     */
    public static String uniqueRemoteName(String remoteName, List remotes) {
        if (remotes == null) {
            remotes = KKDataBase.getInstance().getUserDeviceDao().getAll();
        }

        if (remotes != null && remotes.size() != 0) {
            int sameNameCounter = 0;
            boolean sameName = false;

            for(int i = 0; i < remotes.size(); ++i) {
                RemoteEntity tem = (RemoteEntity)remotes.get(i);
                if (remoteName.equals(tem.name)) {
                    sameName = true;
                }

                // Prefix matching also counts names such as TVBox, which raises the suffix.
                if (tem.name.startsWith(remoteName)) {
                    ++sameNameCounter;
                }
            }

            if (sameName) {
                remoteName = remoteName + sameNameCounter;
            }
        }

        return remoteName;
    }

    /**
     * Follows the same pattern as loadRemote: createRemote runs as the task's producer and the new
     * entity is delivered to resultCallback.
     */
    public static void createRemoteAsync(LifecycleOwner owner,
                                         final String name,
                                         final ControlHelper helper,
                                         final IrData irData,
                                         final String extra,
                                         final int brandId,
                                         final int spid,
                                         final int areaId,
                                         final String brandName,
                                         final String modelName,
                                         PostUiCallback<RemoteEntity> resultCallback){
        KKTask task = new KKTask<>(owner);
        task.producer = new ValueProvider() {
            @Override
            public final Object get() {
                return createRemote(name, helper, irData, extra, brandId, spid, areaId, brandName, modelName);
            }
        };
        task.consumer = resultCallback;
        task.startTask();
    }

    public static RemoteEntity createRemote(final String name,
                                            final ControlHelper helper,
                                            final IrData irData,
                                            final String extra,
                                            final int brandId,
                                            final int spid,
                                            final int areaId,
                                            final String brandName,
                                            final String modelName) {
        RoomDatabase database = KKDataBase.getInstance();
        // Insert order matters. The device row comes first to get the id used by the remote data
        // row, and that row's id is then written into each key's lrid.
        Callable task = new Callable() {
            @Override
            public final Object call() {
                int type = helper.type;
                RemoteEntity remote = new RemoteEntity();
                remote.brandId = brandId;
                remote.brandName = brandName;
                remote.deviceType = type;
                int index = 0;
                remote.rank = 0;
                remote.rank = 0L;
                remote.name = name;
                remote.remoteId = irData.rid;
                remote.model = modelName;
                // The generated row id is narrowed from long to int and stored back as deviceId.
                int remoteId = (int)KKDataBase.getInstance().getUserDeviceDao().insert(remote);
                remote.deviceId = remoteId;

                // The converter splits irData into the remote data row (first) and its key list
                // (second), given remoteId and extra.
                Pair pair = IrDataConverter.toRemoteData(remoteId, irData, extra);
                RemoteData remoteData = (RemoteData)pair.first;
                long remoteDataId = KKDataBase.getInstance().getRemoteDataDao().insertRemoteData(remoteData);
                List keys = (List)pair.second;

                for(; index < keys.size(); ++index) {
                    RemoteKey key = (RemoteKey)keys.get(index);
                    key.lrid = (int)remoteDataId;
                    KKDataBase.getInstance().getRemoteKeyDao().insert(key);
                }

                // Type 1 remotes get a channel number row holding spid and areaId, matching
                // the type check in findRemote.
                if (type == 1) {
                    ChannelNumberEntity channelNumber = new ChannelNumberEntity();
                    channelNumber.deviceId = remoteId;
                    channelNumber.spid = spid;
                    channelNumber.areaId = areaId;
                    KKDataBase.getInstance().getGroupDao().insert(channelNumber);
                    remote.channelNumber = channelNumber;
                }

                remote.keys = keys;
                remote.remoteData = remoteData;
                return remote;
            }
        };
        // Every insert in the callable shares this transaction, so a failure partway through
        // leaves no device, data, key or channel rows behind.
        database.beginTransaction();

        Object result;
        try {
            result = task.call();
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
        }

        RemoteEntity remote = (RemoteEntity)result;
        int type = helper.type;
        return remote;
    }

    /**
     * Deletes the remote's existing data and key rows and inserts the converted ones with fresh
     * lrid links. It then updates the device row's remoteId and the in-memory entity.
     */
    public static void updateRemote(RemoteEntity remote, IrData irData) {
        // Conversion happens before deletion, so an exception from the converter leaves the old
        // rows in place.
        Pair pair = IrDataConverter.toRemoteData(remote.deviceId, irData, null);
        KKDataBase.getInstance().getRemoteDataDao().deleteByDeviceId(remote.deviceId);
        KKDataBase.getInstance().getRemoteKeyDao().deleteByDid(remote.deviceId);
        long remoteDataId = KKDataBase.getInstance().getRemoteDataDao().insertRemoteData((RemoteData)pair.first);

        int i;
        for(i = 0; i < ((List)pair.second).size(); ++i) {
            RemoteKey key = (RemoteKey)((List)pair.second).get(i);
            key.lrid = (int)remoteDataId;
            KKDataBase.getInstance().getRemoteKeyDao().insert(key);
        }

        remote.remoteId = irData.rid;
        KKDataBase.getInstance().getUserDeviceDao().update(remote);
        remote.remoteData = (RemoteData)pair.first;
        remote.keys = (List)pair.second;
    }

    public interface ReplaceTarget {
    }
}
