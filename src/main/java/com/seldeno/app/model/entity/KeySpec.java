/*
 * Mutable data holder with public fields, no methods and no defaults.
 */
package com.seldeno.app.model.entity;

public final class KeySpec {
    public String description;
    public long updatedAt;
    public String name;
    public short flags;
    public long createdAt;
    public int count;
    public String url;
}
