/*
 * Mutable data holder with public fields, no methods, no validation.
 */
package com.seldeno.app.model.entity;

public final class DeviceInfo {

    public int size;
    public String hash;
    public String path;
    public int type;
    public String title;
    public int version;
}
