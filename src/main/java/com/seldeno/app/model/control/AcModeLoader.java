/*
 * Loads the saved AC modes for one device id from the database and returns them as a list, seeding
 * two default modes the first time a device has none. Each default is built by driving the shared
 * KKACManagerV2 into a target state, then capturing its state string and the text from
 * AcStateText.describeState. The manager's earlier state is put back after both are captured. Each
 * default is inserted so the database assigns its id, and a preference keyed by the device id
 * records that seeding has happened.
 */
package com.seldeno.app.model.control;

import androidx.fragment.app.Fragment;

import app.util.callback.ValueProvider;
import app.dao.AcSpecModeDao;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.AcSpecMode;
import com.seldeno.app.utils.Prefs;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs as a ValueProvider, so get() is meant to be called off the main thread by a task runner
 * that hands the list to a consumer.
 */
public final class AcModeLoader implements ValueProvider {
    public final AcStateText stateText;
    public final int typeId;
    public final KKACManagerV2 acManager;

    public AcModeLoader(final AcStateText stateText, final int typeId, final KKACManagerV2 acManager) {
        this.stateText = stateText;
        this.typeId = typeId;
        this.acManager = acManager;
    }

    @Override
    public Object get() {
        AcSpecModeDao modeDao = KKDataBase.getInstance().getAcSpecModeDao();
        List<AcSpecMode> modeList = modeDao.getModesByDeviceId(this.typeId);
        // Defaults are only considered when the device has no stored modes at all; a device with
        // even one saved mode is returned as is.
        if (modeList.size() == 0) {
            Prefs prefs = Prefs.INSTANCE;
            // Key is the prefix plus the device id, e.g. typeId 7 reads "isFirstUseAcMode7"; a
            // missing key counts as first use.
            boolean isFirstUseAcMode = prefs.prefs.getBoolean("isFirstUseAcMode" + this.typeId, true);
            if (isFirstUseAcMode) {
                List<AcSpecMode> defaultSpecModeList;
                // Without a manager nothing is seeded, yet the flag is still cleared below, so
                // this device is never seeded later either.
                if (acManager == null) {
                    defaultSpecModeList = new ArrayList<>();
                } else {
                    // first launch, add two default mode; the remote's own state is put back after
                    String current = acManager.getACStateV2InString();
                    // These three setters shape the first mode: power state 0, target 26 degrees
                    // and wind speed 1.
                    acManager.changePowerState(0);
                    acManager.setTargetTemp(26);
                    acManager.setTargetWindSpeed(1);
                    AcSpecMode specMode1 = new AcSpecMode();
                    // The owner must be a Fragment for this cast and for the resource lookups that
                    // follow.
                    specMode1.name = ((Fragment) stateText.owner).getResources().getString(R.string.ac_spec_mode_sleep);
                    specMode1.acState = acManager.getACStateV2InString();
                    specMode1.description = AcStateText.describeState(acManager, ((Fragment) stateText.owner).getResources());
                    specMode1.deviceId = this.typeId;

                    // The second mode starts from the first mode's state, changing only the
                    // temperature to 22 and the wind speed to the manager's highest level.
                    acManager.setTargetTemp(22);
                    acManager.setWindSpeedLevel(acManager.getMaxWindSpeedLevel());
                    AcSpecMode specMode2 = new AcSpecMode();
                    specMode2.name = ((Fragment) stateText.owner).getResources().getString(R.string.ac_spec_mode_summer);
                    specMode2.acState = acManager.getACStateV2InString();
                    specMode2.description = AcStateText.describeState(acManager, ((Fragment) stateText.owner).getResources());
                    specMode2.deviceId = this.typeId;
                    defaultSpecModeList = Arrays.asList(specMode1, specMode2);
                    // Restoring only after both captures leaves the manager as the user left it,
                    // while each mode keeps its own snapshot.
                    acManager.setACStateV2FromString(current);
                }
                for (AcSpecMode specMode : defaultSpecModeList) {
                    //使用数据库自动分配的id作为模式id
                    specMode.acmid = (int) KKDataBase.getInstance().getAcSpecModeDao().insertMode(specMode);
                }
                // The list returned by the DAO must accept additions for the new modes to appear
                // in the result.
                modeList.addAll(defaultSpecModeList);
                // Clearing the flag stops defaults from returning after the user deletes every
                // mode.
                prefs.saveBoolean("isFirstUseAcMode" + this.typeId, false);
            }
        }
        return modeList;
    }
}
