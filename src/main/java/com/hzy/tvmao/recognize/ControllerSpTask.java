/*
 * A background task that asks the recognizer for the controller SP list of one area, remote and
 * itype, then converts the legacy response into the control-layer ApiResponse that runControl
 * returns. It reaches RemoteRecognizer's private methods through its static helpers, passing the
 * recognizer instance in.
 */
package com.hzy.tvmao.recognize;

import com.hzy.tvmao.control.BaseService;

class ControllerSpTask extends BaseService.ControlTask {
    final RemoteRecognizer remoteRecognizer;
    final String areaId;
    final String remoteId;
    final String itype;

    public ControllerSpTask(RemoteRecognizer remoteRecognizer,
                            BaseService.RequestCallback requestCallback,
                            String areaId, String remoteId, String itype) {
        super(requestCallback);
        this.remoteRecognizer = remoteRecognizer;
        this.areaId = areaId;
        this.remoteId = remoteId;
        this.itype = itype;
    }

    @Override
    public com.hzy.tvmao.control.response.ApiResponse runControl() {
        RemoteRecognizer recognizer = this.remoteRecognizer;
        return RemoteRecognizer.convertResponse(recognizer,
                RemoteRecognizer.doFetchControllerSp(recognizer, areaId, remoteId, itype));
    }
}
