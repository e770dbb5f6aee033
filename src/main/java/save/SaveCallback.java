/*
 * Runs when the name dialog confirms. It starts a KKTask whose producer creates the remote with
 * RemoteControl.createRemote, then stamps the group and origin and writes the row again. The
 * consumer, given the saved remote, sets the result and closes the match screen. Every value
 * except the name comes from the fields fixed at construction.
 */
package save;

import android.app.Activity;

import app.dialog3.RemoteNameDialog;
import app.util.callback.PostUiCallback;

import com.hzy.tvmao.recognize.MatchResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.SpList;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.module.camera.MatchResultActivity;
import com.seldeno.app.utils.task.KKTask;

import app.util.callback.ValueProvider;
import util.IdUtil;

/**
 * Saves the confirmed candidate under the name the user gave: the remote with its key layout,
 * operator (sp) and area (areaId) for a set-top box, and the group of match results it came
 * from; then the match screen returns RESULT_OK.
 */
public class SaveCallback implements RemoteNameDialog.RemoteNameListener {
    /** addFrom of a remote added by photo. */
    public static final int ADD_FROM_CAMERA = 2;

    public final MatchResultActivity activity;
    public final MatchResult.controllers controllers;
    public final SpList.Sp sp;
    public final IrData irData;
    public final String keyGroups;
    public final int areaId;

    public SaveCallback(MatchResultActivity activity, MatchResult.controllers controllers, SpList.Sp sp,
                        IrData irData, String keyGroups, int areaId) {
        this.activity = activity;
        this.controllers = controllers;
        this.sp = sp;
        this.irData = irData;
        this.keyGroups = keyGroups;
        this.areaId = areaId;
    }

    @Override
    public void onRemoteNameConfirmed(final String name, RemoteEntity entity) {
        // The task is tied to the activity. The producer does the database work, and the consumer
        // runs only with the producer's result.
        KKTask<RemoteEntity> task = new KKTask<>(activity);
        task.producer = new ValueProvider<RemoteEntity>() {
            @Override
            public RemoteEntity get() {
                // The ControlHelper is built for the matched device type. A missing operator gives
                // spId 0, and the brand names are joined by IdUtil.getBrandName, which gives an
                // empty text for a null list.
                RemoteEntity remote = RemoteControl.createRemote(name,
                        new ControlHelper(controllers.getDeviceTypeId()), irData, keyGroups, 0,
                        sp != null ? sp.spId : 0, areaId, IdUtil.getBrandName(controllers.getBrands()), null);
                // groupId and addFrom are not passed to createRemote. They are set afterwards and
                // then stored by the update, so the saved row carries both.
                remote.groupId = activity.groupId;
                remote.addFrom = ADD_FROM_CAMERA;
                KKDataBase.getInstance().getUserDeviceDao().update(remote);
                return remote;
            }
        };
        task.consumer = new PostUiCallback<RemoteEntity>() {
            @Override
            public void onPostUI(RemoteEntity remote) {
                // The screen closes only after the producer has returned, so the caller sees
                // RESULT_OK once the row is written.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        };
        task.startTask();
    }
}
