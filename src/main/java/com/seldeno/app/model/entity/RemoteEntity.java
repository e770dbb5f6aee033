/*
 * Holds one saved remote and implements Parcelable. The Parcel constructor reads exactly what
 * writeToParcel writes, in order: three ints, two strings, a long, an int, a string, an int, a
 * string, then the keys list. remoteData and channelNumber are never written, so a copy read back
 * from a Parcel has them null.
 */
package com.seldeno.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A saved remote: one row of the UserDevice table. keys, remoteData and channelNumber are not
 * columns; RemoteControl.findRemote fills them from their own tables.
 */
public class RemoteEntity implements Parcelable {
    public int deviceId;
    public int deviceType;
    public int remoteId;
    public String name;
    public String brandName;
    /**
     * Starts at -1 until a value is assigned; it travels through the parcel as a long.
     */
    public long rank = -1;
    public int brandId;
    public String model;
    public int addFrom;
    public String groupId;

    public List keys;
    public RemoteData remoteData;
    public ChannelNumberEntity channelNumber;

    public RemoteEntity() {
    }

    public RemoteEntity(Parcel in) {
        deviceId = in.readInt();
        deviceType = in.readInt();
        remoteId = in.readInt();
        name = in.readString();
        brandName = in.readString();
        rank = in.readLong();
        brandId = in.readInt();
        model = in.readString();
        addFrom = in.readInt();
        groupId = in.readString();
        // readArrayList needs a class loader to rebuild Parcelable or Serializable elements; this
        // uses the loader that loaded RemoteEntity.
        keys = in.readArrayList(RemoteEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(deviceId);
        out.writeInt(deviceType);
        out.writeInt(remoteId);
        out.writeString(name);
        out.writeString(brandName);
        out.writeLong(rank);
        out.writeInt(brandId);
        out.writeString(model);
        out.writeInt(addFrom);
        out.writeString(groupId);
        // writeList writes each element by its kind; an element the Parcel cannot write throws at
        // run time.
        out.writeList(keys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteEntity> CREATOR = new Creator<RemoteEntity>() {
        @Override
        public RemoteEntity createFromParcel(Parcel in) {
            return new RemoteEntity(in);
        }

        @Override
        public RemoteEntity[] newArray(int size) {
            return new RemoteEntity[size];
        }
    };
}
