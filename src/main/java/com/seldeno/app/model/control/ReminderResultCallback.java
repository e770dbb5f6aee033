/*
 * Receives the picture URL request started when a reminder is added. A non-empty URL is written
 * into the reminder's thumb field, and the alarm row is updated in the background. Failures are
 * ignored, leaving the thumbnail empty.
 */
package com.seldeno.app.model.control;

import android.text.TextUtils;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.Alarm;
import com.seldeno.app.utils.task.KKTask;

public final class ReminderResultCallback implements IRequestResult {
    public final Alarm reminder;

    @Override
    public void onSuccess(String msg, Object picUrl) {
        String picUrl2 = (String) picUrl;
        // A null or empty URL leaves the thumb empty and skips the database write.
        reminder.thumb = picUrl2 == null ? null : picUrl2;
        if (!TextUtils.isEmpty(reminder.thumb)) {
            // Room refuses the main thread, where the answer arrives.
            KKTask.executeInBackground(() -> KKDataBase.getInstance().getAlarmDao().updateAlarm(reminder));
        }
    }

    @Override
    public void onFail(Integer code, String msg) {
    }

    public ReminderResultCallback(final Alarm reminder) {
        this.reminder = reminder;
    }
}
