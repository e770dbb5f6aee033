/*
 * Plain accessor pairs over one key's fields, with the function map keyed by Integer. Pulse width,
 * key code and delay are write-only here, because only their setters are declared. Code that holds
 * just a RemoteKey2 can set those values but cannot read them back.
 */
package com.seldeno.app.uikit;

import java.util.HashMap;

/**
 * One IR key of a remote: its function (remote id, name, display name, device type), its code
 * (brand, model, IR code) and the timing of its pulse.
 */
public interface RemoteKey2 {
    HashMap<Integer, String> getFunctionMap();

    void setFunctionMap(HashMap<Integer, String> map);

    int getRemoteId();

    void setRemoteId(int remoteId);

    String getName();

    void setName(String name);

    String getDisplayName();

    void setDisplayName(String displayName);

    int getDeviceTypeId();

    void setDeviceTypeId(int deviceTypeId);

    String getBrand();

    void setBrand(String brand);

    String getModel();

    void setModel(String model);

    String getIrCode();

    void setIrCode(String irCode);

    void setPulseWidth(int pulseWidth);

    void setKeyCode(int keyCode);

    void setDelay(int delay);
}
