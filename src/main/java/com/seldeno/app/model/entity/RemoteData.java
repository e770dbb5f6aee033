/*
 * Holds one row with no logic; exts and extJSON have the same names and types as in IrData. keys
 * is a raw List, so its element type is not checked at compile time.
 */
package com.seldeno.app.model.entity;

import com.seldeno.app.uikit.KeyHolder;

import java.util.HashMap;
import java.util.List;

/**
 * The IR data of a saved remote: one row of the RemoteData table, owned by the UserDevice row did.
 * keys is not a column; RemoteControl.findRemote fills it from the RemoteKey table.
 */
public class RemoteData implements KeyHolder<RemoteKey> {
    public int lrid;
    public int did;
    public int rid;
    public int fre;
    public int type;
    public HashMap<Integer, String> exts;
    public String extJSON;
    public String keyGroups;

    public List keys;
}
