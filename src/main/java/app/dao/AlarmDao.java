/*
 * Declares the Alarm persistence operations: list all alarms, plus insert, delete and update of a
 * single Alarm.
 */
package app.dao;

import com.seldeno.app.model.entity.Alarm;

import java.util.ArrayList;

public abstract class AlarmDao {

    public abstract ArrayList getAllAlarms();

    public abstract void insertAlarm(Alarm alarm);

    public abstract void deleteAlarm(Alarm alarm);

    public abstract void updateAlarm(Alarm alarm);


}
