/*
 * Callback given to StbSpControl.startMatch when a type 1 remote is confirmed. It keeps the
 * activity and the match data from that moment, and once an Sp is chosen it passes them, with that
 * Sp and rid, to MatchResultActivity.saveRemote, which opens the naming dialog.
 */
package com.seldeno.app.module.camera;

import android.util.Log;

import app.alledor.StbSpControl;

import com.hzy.tvmao.recognize.MatchResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.SpList;

/**
 * 选定运营商后打开保存遥控器的对话框
 */
public final class SaveRemoteListener extends StbSpControl.NoOpMatchCallback {

    public final MatchResultActivity activity;
    public final IrData irData;
    public final String keyGroups;
    public final MatchResult.controllers controllers;

    @Override
    public void onSpSelected(int rid, SpList.Sp sp, int i) {
        Log.d("ListResultActiviy", "onShowSaveDialog: " + rid);
        activity.saveRemote(irData, keyGroups, controllers, sp, rid);
    }

    public SaveRemoteListener(MatchResultActivity matchResultActivity, IrData irData, String keyGroups, MatchResult.controllers controller) {
        this.activity = matchResultActivity;
        this.irData = irData;
        this.keyGroups = keyGroups;
        this.controllers = controller;
    }
}
