/*
 * Holds one reminder row with no logic; startTime and endTime are kept as strings, not dates, and
 * every field is public.
 */
package com.seldeno.app.model.entity;

/**
 * A programme reminder: one row of the Alarm table. eventId is the calendar event written for it.
 */
public class Alarm {
    public int alarmId;
    public String resId;
    public int typeId;
    public String eventId;
    public String sn;
    public String cname;
    public String thumb;
    public String startTime;
    public String endTime;
    public int cid;
    public int isHd;
}
