/*
 * Sends infrared codes. sendIr marks a StateListener activity busy for 100 ms, starts a
 * VibrateThread that reads this instance's irSetting, and queues an IrSendTask. The executor has
 * one worker, so codes go out one at a time in call order.
 */
package com.seldeno.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callback.StateListener;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.utils.json.TypeReference;
import com.seldeno.app.model.control.VibrateSetting;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 红外发送工具类
 */
public final class IrUtil {

    public static final IrUtil instance = new IrUtil();

    public static HashMap<Integer, String> parseIntStringMap(byte[] bytes) {
        // Decodes the bytes with the platform default charset and parses the JSON into an
        // Integer-to-String map; null input returns null.
        return bytes == null ? null : KookongSDK.getJsonProxy().fromJsonByType(new String(bytes), new TypeReference<HashMap<Integer, String>>() {
        });
    }

    public IrUtil() {
        new AtomicInteger();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // The vibration level is read once here, and VibrateThread reads this field on every send.
        irSetting = VibrateSetting.getVibrateLevel();
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VibrateSetting.VibrateLevel irSetting;

    /**
     * 发送红外
     */
    public final void sendIr(int remoteId, Context context, String irCode) {
        final Activity activity = ActivityStarter.findActivity(context);
        if (activity instanceof StateListener) {
            StateListener listener = (StateListener) activity;
            new WeakReference<StateListener>(listener);
            listener.onStateChanged(true);
            // ResetBusyRunnable calls onStateChanged(false) on the main looper 100 ms later.
            mainHandler.postDelayed(new ResetBusyRunnable(activity), 100);
        }
        // 振动
        new VibrateThread(this).start();
        // 发送红外
        IrSendTask irTask = new IrSendTask(irCode, remoteId);
        executor.submit(irTask);
    }

}
