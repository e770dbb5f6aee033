/*
 * Holds one row with no logic; lineupId and bindTvDid start at -1, not 0, so a fresh row carries
 * -1 until set.
 */
package com.seldeno.app.model.entity;

/**
 * The set-top-box settings of a saved remote: one row of the StbExtra table, owned by the
 * UserDevice row deviceId.
 */
public class ChannelNumberEntity {
    public int extId;
    public int deviceId;
    public int areaId;
    public int spid;
    public int lineupId = -1;
    public int bindTvDid = -1;
    public boolean edited;
}
