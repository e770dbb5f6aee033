/*
 * Mutable holder pairing a KeyData list with counters and index bounds; nothing sets defaults, so
 * keys starts null.
 */
package com.seldeno.app.model.entity;

import java.util.List;

public final class KeyGroup {
    public String groupName;
    public int keyCount;
    public int total;
    public List<KeyData> keys;
    public int maxValue;


    public int startIndex;

    public int groupId;
    public int endIndex;
    public int index;
    public int minValue;


    public short mode;
}
