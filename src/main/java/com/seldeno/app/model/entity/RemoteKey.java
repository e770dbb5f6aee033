package com.seldeno.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hzy.tvmao.KookongSDK;

import java.util.HashMap;

import remote.RemoteKey2;

/**
 * Remote key passed between components as a Parcel. writeToParcel and the Parcel constructor must
 * list the fields in exactly the same order.
 */
public final class RemoteKey implements Parcelable, RemoteKey2 {

    public int protocolId;
    public int frequency;
    public int bitCount;
    public int repeatCount;
    public int pulseWidth;

    public int keyCode;
    public int delay;

    public int remoteId;
    public String name;

    public String displayName;
    public int deviceTypeId;
    public String irCode;
    public String brand;
    public String model;
    public HashMap<Integer, String> functionMap;

    @Override
    public HashMap<Integer, String> getFunctionMap() {
        // Returns the stored map itself, so any change the caller makes shows up in this key.
        return functionMap;
    }

    @Override
    public void setName(String s) {
        this.name = s;
    }

    @Override
    public void setBrand(String s) {
        this.brand = s;
    }

    @Override
    public int getRemoteId() {
        return this.remoteId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getDeviceTypeId() {
        return this.deviceTypeId;
    }

    @Override
    public String getBrand() {
        return this.brand;
    }

    @Override
    public String getModel() {
        return this.model;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public String getIrCode() {
        return this.irCode;
    }

    @Override
    public void setRemoteId(int i10) {
        this.remoteId = i10;
    }

    @Override
    public void setDisplayName(String category) {
        this.displayName = category;
    }

    @Override
    public void setDeviceTypeId(int i10) {
        this.deviceTypeId = i10;
    }

    @Override
    public void setModel(String str) {
        this.model = str;
    }

    @Override
    public void setIrCode(String irCode) {
        this.irCode = irCode;
    }

    @Override
    public void setPulseWidth(int pulseWidth) {
        this.pulseWidth = pulseWidth;
    }

    @Override
    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public void setDelay(int delayTime) {
        this.delay = delayTime;
    }

    @Override
    public void setFunctionMap(HashMap<Integer, String> map) {
        this.functionMap = map;
    }

    public RemoteKey() {}

    // region Parcelable

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written.
        return 0;
    }

    /**
     * Fields are read by position, in the same order writeToParcel writes them. Adding or moving a
     * field on only one side shifts every later value.
     */
    public RemoteKey(Parcel parcel) {
        this.protocolId = parcel.readInt();
        this.frequency = parcel.readInt();
        this.bitCount = parcel.readInt();
        this.repeatCount = parcel.readInt();
        this.pulseWidth = parcel.readInt();
        this.keyCode = parcel.readInt();
        this.delay = parcel.readInt();
        this.remoteId = parcel.readInt();
        this.name = parcel.readString();
        this.displayName = parcel.readString();
        this.deviceTypeId = parcel.readInt();
        this.irCode = parcel.readString();
        this.brand = parcel.readString();
        this.model = parcel.readString();
        // functionMap arrives as a JSON string, written last. RemoteKeyMapType tells the parser to
        // rebuild Integer keys and String values.
        String mapData = parcel.readString();
        this.functionMap = KookongSDK.getJsonProxy().fromJsonByType(mapData, new RemoteKeyMapType());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.protocolId);
        out.writeInt(this.frequency);
        out.writeInt(this.bitCount);
        out.writeInt(this.repeatCount);
        out.writeInt(this.pulseWidth);
        out.writeInt(this.keyCode);
        out.writeInt(this.delay);
        out.writeInt(this.remoteId);
        out.writeString(this.name);
        out.writeString(this.displayName);
        out.writeInt(this.deviceTypeId);
        out.writeString(this.irCode);
        out.writeString(this.brand);
        out.writeString(this.model);
        // The map goes out as one JSON string rather than field by field, and must stay the last
        // value written.
        String key = KookongSDK.getJsonProxy().toJson(this.functionMap);
        out.writeString(key);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Creator<RemoteKey> CREATOR = new Creator<RemoteKey>() {
        @Override
        public RemoteKey createFromParcel(Parcel in) {
            return new RemoteKey(in);
        }

        @Override
        public RemoteKey[] newArray(int size) {
            return new RemoteKey[size];
        }
    };

    // endregion
}
