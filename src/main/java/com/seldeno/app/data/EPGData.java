package com.seldeno.app.data;

import java.util.Date;

/**
 * One airing of a programme: channel (cid, ctry, ishd, cname), programme (typeId, resId, name)
 * and its start and end.
 */
public class EPGData {
    public int cid;
    public String ctry;
    public short ishd;
    public String cname;
    public short typeId;
    public String resId;
    public String name;
    public int epi;
    public Date st;
    public Date et;
}
