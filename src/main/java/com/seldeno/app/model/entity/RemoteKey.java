/*
 * Carries one remote control record between screens and implements RemoteKey2 through accessors
 * over its public fields. The interface methods map onto fields with different names: name onto
 * fkey, display name onto fname, remote id onto fid, device type onto format, brand onto dcode,
 * model onto pulse and IR code onto scode. As a Parcelable it writes every field in one fixed
 * sequence, and the exts map travels as a single JSON string made by KookongSDK's JSON proxy.
 */
package com.seldeno.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hzy.tvmao.KookongSDK;

import java.util.HashMap;

import com.seldeno.app.uikit.RemoteKey2;

public final class RemoteKey implements Parcelable, RemoteKey2 {

    public int rkid;
    public int isLearn;
    public int did;
    public int lrid;
    public int rid;

    public int fre;
    public int type;

    public int fid;
    public String fkey;

    public String fname;
    public int format;
    public String scode;
    public String dcode;
    public String pulse;
    public HashMap<Integer, String> exts;

    @Override
    public HashMap<Integer, String> getFunctionMap() {
        return exts;
    }

    @Override
    public void setName(String s) {
        this.fkey = s;
    }

    @Override
    public void setBrand(String s) {
        this.dcode = s;
    }

    @Override
    public int getRemoteId() {
        return this.fid;
    }

    @Override
    public String getName() {
        return this.fkey;
    }

    @Override
    public int getDeviceTypeId() {
        return this.format;
    }

    @Override
    public String getBrand() {
        return this.dcode;
    }

    @Override
    public String getModel() {
        return this.pulse;
    }

    @Override
    public String getDisplayName() {
        return this.fname;
    }

    @Override
    public String getIrCode() {
        return this.scode;
    }

    @Override
    public void setRemoteId(int i10) {
        this.fid = i10;
    }

    @Override
    public void setDisplayName(String category) {
        this.fname = category;
    }

    @Override
    public void setDeviceTypeId(int i10) {
        this.format = i10;
    }

    @Override
    public void setModel(String str) {
        this.pulse = str;
    }

    @Override
    public void setIrCode(String irCode) {
        this.scode = irCode;
    }

    /**
     * The three setters from here have no matching getters in this class; pulse width lands in
     * rid, key code in fre and delay in type.
     */
    @Override
    public void setPulseWidth(int pulseWidth) {
        this.rid = pulseWidth;
    }

    @Override
    public void setKeyCode(int keyCode) {
        this.fre = keyCode;
    }

    @Override
    public void setDelay(int delayTime) {
        this.type = delayTime;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * getFunctionMap.
     */
    @Override
    public void setFunctionMap(HashMap<Integer, String> map) {
        this.exts = map;
    }

    public RemoteKey() {}

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so moving one read misaligns every value after it.
     */
    public RemoteKey(Parcel parcel) {
        this.rkid = parcel.readInt();
        this.isLearn = parcel.readInt();
        this.did = parcel.readInt();
        this.lrid = parcel.readInt();
        this.rid = parcel.readInt();
        this.fre = parcel.readInt();
        this.type = parcel.readInt();
        this.fid = parcel.readInt();
        this.fkey = parcel.readString();
        this.fname = parcel.readString();
        this.format = parcel.readInt();
        this.scode = parcel.readString();
        this.dcode = parcel.readString();
        this.pulse = parcel.readString();
        // The function map arrives as JSON text, and RemoteKeyMapType tells the parser the target
        // is a HashMap of Integer keys to String values.
        String mapData = parcel.readString();
        this.exts = KookongSDK.getJsonProxy().fromJsonByType(mapData, new RemoteKeyMapType());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.rkid);
        out.writeInt(this.isLearn);
        out.writeInt(this.did);
        out.writeInt(this.lrid);
        out.writeInt(this.rid);
        out.writeInt(this.fre);
        out.writeInt(this.type);
        out.writeInt(this.fid);
        out.writeString(this.fkey);
        out.writeString(this.fname);
        out.writeInt(this.format);
        out.writeString(this.scode);
        out.writeString(this.dcode);
        out.writeString(this.pulse);
        // Turns exts into one JSON string so the map can sit in the parcel as a plain string
        // field, matching the read in the Parcel constructor.
        String key = KookongSDK.getJsonProxy().toJson(this.exts);
        out.writeString(key);
    }

    /**
     * Required by Parcelable so Android can rebuild RemoteKey objects, and arrays of them, from a
     * Parcel.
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
