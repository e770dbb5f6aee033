/*
 * Holds one custom mode and implements Parcelable so it can be passed between Android components.
 * A Parcel carries no field names, so writeToParcel and the Parcel constructor must keep the same
 * five fields in the same order and types.
 */
package com.seldeno.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A custom air-conditioner mode: one row of the AcSpecMode table, owned by the UserDevice row
 * deviceId. acState is the KKACManagerV2 state string, description its readable summary.
 */
public class AcSpecMode implements Parcelable {
    public int acmid;
    public int deviceId;
    public String name;
    public String description;
    public String acState;

    public AcSpecMode() {
    }

    /**
     * Reads back exactly what writeToParcel wrote: two ints, then three strings. Reordering either
     * side shifts every later field.
     */
    public AcSpecMode(Parcel in) {
        acmid = in.readInt();
        deviceId = in.readInt();
        name = in.readString();
        description = in.readString();
        acState = in.readString();
    }

    /**
     * flags is ignored; a null string is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(acmid);
        out.writeInt(deviceId);
        out.writeString(name);
        out.writeString(description);
        out.writeString(acState);
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<AcSpecMode> CREATOR = new Creator<AcSpecMode>() {
        @Override
        public AcSpecMode createFromParcel(Parcel in) {
            return new AcSpecMode(in);
        }

        @Override
        public AcSpecMode[] newArray(int size) {
            return new AcSpecMode[size];
        }
    };
}
