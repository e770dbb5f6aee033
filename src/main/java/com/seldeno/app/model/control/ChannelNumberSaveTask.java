/*
 * Writes one channel number entity back to the database through the group DAO's update when run,
 * so any Runnable executor can carry out the save.
 */
package com.seldeno.app.model.control;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.ChannelNumberEntity;

public final class ChannelNumberSaveTask implements Runnable {
    public final ChannelNumberEntity channelNumber;


    public ChannelNumberSaveTask(ChannelNumberEntity channelNumber) {
        this.channelNumber = channelNumber;
    }


    @Override
    public final void run() {
        KKDataBase.getInstance().getGroupDao().update(this.channelNumber);
    }
}
