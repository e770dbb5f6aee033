/*
 * Adds and removes TV program reminders as events in the Android calendar, and mirrors each one as
 * an Alarm row in the local database. A static list caches those rows. findReminder matches
 * programs against it to block duplicates. Every add, delete or refresh reloads it and prunes
 * reminders that have already started. addReminderWithPermission asks for calendar write
 * permission first when the activity offers a permission requester. Both paths run addReminder on
 * a KKTask and deliver its boolean result to the caller's callback. All database and content
 * resolver work is done in methods meant for background threads.
 */
package com.seldeno.app.model.control;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.util.callback.PostUiCallback;
import app.util.callback.ValueProvider;

import com.hzy.tvmao.control.KKSpecControl;
import com.seldeno.app.MyApp;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;
import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import base.BaseActivity;
import app.dao.AlarmDao;
import util.Logger;
import permission.PermissionRequester;
import app.data.ChannelGroup;

@SuppressLint("NewApi")
public final class CalendarReminderControl {

    /**
     * Filled lazily from the first BaseActivity seen, then reused for later requests on this
     * instance.
     */
    public PermissionRequester permissionHelper = null;
    /**
     * 已添加提醒的缓存
     */
    public static List<Alarm> reminderCache = new ArrayList<>();

    /**
     * With a requester, the add happens only after the permission is granted, through
     * PermissionCallback and RetryAddReminderTask; without one, it runs at once.
     */
    public void addReminderWithPermission(Context context, String tips, ChannelGroup.ProgramData2 program,
                                          PostUiCallback<Boolean> resultCallback) {
        Log.d("AlarmControl", "tips：".concat(tips));
        if(permissionHelper == null) {
            Activity activity = ActivityStarter.getActivity(context);
            if(activity instanceof BaseActivity) {
                permissionHelper = ((BaseActivity) activity).getPermissionRequester();
            }
        }
        if (permissionHelper != null) {
            String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR};
            PermissionCallback callback = new PermissionCallback(this, context, program, resultCallback);
            permissionHelper.requestPermissions(permissions, callback);
        } else {
            // The context must also be a LifecycleOwner, since the task is tied to its lifecycle.
            KKTask<Boolean> task = new KKTask<>((LifecycleOwner) context);
            task.producer = new ValueProvider() {
                @Override
                public Object get() {
                    return addReminder(CalendarReminderControl.this, program);
                }
            };
            task.consumer = resultCallback;
            task.startTask();
        }
    }

    /**
     * Returns the cached reminder for the program, or null; an empty cache is reloaded from the
     * database only off the main thread, so on the main thread an empty cache always gives null.
     */
    public static Alarm findReminder(ChannelGroup.ProgramData2 program) {
        boolean isNoAlarms = reminderCache == null || reminderCache.isEmpty();
        if (isNoAlarms && !Looper.getMainLooper().isCurrentThread()) {
            refreshReminderCache();
        }
        for (Alarm reminder : CalendarReminderControl.reminderCache) {

            boolean isSame;
            // Programs are matched by channel id when they have one, otherwise by program name,
            // plus an exact start time in milliseconds and the HD flag.
            if (program.cid != 0) {
                isSame = program.cid == reminder.cid;
            } else {
                isSame = TextUtils.equals(program.name, reminder.sn);
            }
            // Stored start times are millisecond strings, so a non-numeric value makes
            // Long.valueOf throw here.
            boolean sameStart = program.startTime.getTime() == Long.valueOf(reminder.startTime);

            // Example: a program with cid 0 named "News" matches a reminder whose sn is "News",
            // with the same start millisecond and the same HD flag.
            if (sameStart && isSame && program.ishd == reminder.isHd) {
                return reminder;
            }
        }
        return null;
    }

    /**
     * Returns false for a duplicate or on any exception; on success the calendar event, its alert,
     * the database row and the refreshed cache all exist.
     */
    public static boolean addReminder(CalendarReminderControl control, ChannelGroup.ProgramData2 program) {
        boolean findRemind = findReminder(program) != null;
        if (findRemind) {
            Logger.warn("has been added same program");
            return false;
        }
        boolean addSucc = false;
        Context context = MyApp.instance;
        try {
            int calID = 1;
            long startMillis;
            long endMillis;
            ContentResolver cr = context.getContentResolver();
            startMillis = program.startTime.getTime();
            endMillis = program.endTime.getTime();
            // 时间
            ContentValues valuesEvent = new ContentValues();
            valuesEvent.put(CalendarContract.Events.DTSTART, startMillis);      // 开始时间点
            valuesEvent.put(CalendarContract.Events.DTEND, endMillis);           // 结束时间点
            String title = context.getResources().getString(R.string.text_code_kktips)
                    + program.name + context.getResources().getString(R.string.text_code_begin_latter);
            valuesEvent.put(CalendarContract.Events.TITLE, title);           // 事件标题
            valuesEvent.put(CalendarContract.Events.CALENDAR_ID, calID);     // 插入账户的日程，id为1
            valuesEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            valuesEvent.put(CalendarContract.Events.HAS_ALARM, true);

            Uri newEvent = cr.insert(CalendarContract.Events.CONTENT_URI, valuesEvent);
            // A null Uri from the insert throws here and is caught below, so the method returns
            // false.
            long id = Long.parseLong(newEvent.getLastPathSegment()); //返回事件id
            // 提醒
            ContentValues valuesRemind = new ContentValues();
            valuesRemind.put(CalendarContract.Reminders.EVENT_ID, id);
            // The alert fires five minutes before the event's start.
            valuesRemind.put(CalendarContract.Reminders.MINUTES, 5);
            // 提醒方式为铃声提醒
            valuesRemind.put(
                    CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT);
            // 插入提醒
            cr.insert(CalendarContract.Reminders.CONTENT_URI, valuesRemind);

            // add to db
            Alarm reminder = new Alarm();
            reminder.cname = program.channelName;
            reminder.isHd = program.ishd;
            reminder.resId = program.resId;
            reminder.cid = program.cid;
            reminder.sn = program.name;
            reminder.typeId = program.typeId;
            reminder.thumb = program.thumb;
            // Times are saved as millisecond strings; findReminder and refreshReminderCache parse
            // them back.
            reminder.startTime = String.valueOf(program.startTime.getTime());
            reminder.endTime = String.valueOf(program.endTime.getTime());
            reminder.eventId = String.valueOf(id);

            final AlarmDao alarmDao = KKDataBase.getInstance().getAlarmDao();
            alarmDao.insertAlarm(reminder);
            // Reloading makes the new reminder visible to the next findReminder call.
            refreshReminderCache();

            ReminderResultCallback resultCallback = new ReminderResultCallback(reminder);
            // Only a reminder without a thumbnail starts the picture request;
            // ReminderResultCallback saves the URL later if one arrives.
            if (TextUtils.isEmpty(reminder.thumb)) {
                KKSpecControl.getObjectPicUrl(reminder.resId,
                        String.valueOf(reminder.cid), "120x90", resultCallback);
            }
            addSucc = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("add reminder error \n" + e.getMessage());
        }
        return addSucc;
    }

    /**
     * 从日历和数据库中删除提醒
     */
    public static void deleteReminder(Alarm reminder) {
        if (reminder == null) return;

        Context context = MyApp.instance;
        try {
            ContentResolver cr = context.getContentResolver();
            // The calendar event is deleted before the row, and an exception in either step logs
            // and skips the remaining steps.
            Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                    Long.valueOf(reminder.eventId));
            int rows = cr.delete(deleteUri, null, null);
            Logger.log("Rows deleted: " + rows);

            KKDataBase.getInstance().getAlarmDao().deleteAlarm(reminder);
            refreshReminderCache();
        } catch (Exception e) {
            Logger.log("delete reminder error \n" + e.getMessage());
        }
    }

    /**
     * Replaces the cache with every stored alarm, minus those more than one minute past their
     * start; each of those also has its calendar event and row deleted.
     */
    public static void refreshReminderCache() {
        List<Alarm> programDatas = KKDataBase.getInstance().getAlarmDao().getAllAlarms();
        long now = new Date().getTime();
        for (Iterator<Alarm> iterator = programDatas.iterator(); iterator.hasNext(); ) {
            Alarm reminder = iterator.next();
            // when time is past, delete alarm
            if (Long.parseLong(reminder.startTime) + 60 * 1000 < now) {
                // Removal from the list happens before deletion, so a failed delete still leaves
                // the reminder out of the cache until the next refresh.
                iterator.remove();
                try {
                    Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                            Long.valueOf(reminder.eventId));
                    int rows = MyApp.instance.getContentResolver().delete(deleteUri, null, null);
                    Logger.log("Rows deleted: " + rows);
                    KKDataBase.getInstance().getAlarmDao().deleteAlarm(reminder);
                } catch (Exception e) {
                    Logger.log("delete reminder error \n" + e.getMessage());
                }
            }
        }
        // A fresh list is assigned rather than the old one being changed, so code still looping
        // over the previous list is not disturbed.
        CalendarReminderControl.reminderCache = programDatas;
    }

    /**
     * 删除提醒
     */
    public void deleteReminderAsync(LifecycleOwner lifecycleOwner, final Alarm reminder,
                                    PostUiCallback<Alarm> response) {
        // Deletion runs in the background and the same reminder is handed to the response, so the
        // caller knows which item went away.
        KKTask<Alarm> kkTask = new KKTask<>(lifecycleOwner);
        kkTask.producer = new ValueProvider<Alarm>() {
            @Override
            public Alarm get() {
                deleteReminder(reminder);
                return reminder;
            }
        };
        kkTask.consumer = response;
        kkTask.startTask();
    }

}
