/*
 * A background task that uploads one image for remote recognition. runControl forwards the path,
 * filter flag and progress callback to RemoteRecognizer.doUploadImage and returns its result
 * unchanged. No conversion is needed because uploadImage already builds a control-layer
 * ApiResponse.
 */
package com.hzy.tvmao.recognize;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.utils.callback.ProgressCallback;

class ImageRecognizeTask extends BaseService.ControlTask {
    final RemoteRecognizer remoteRecognizer;
    final ProgressCallback callback;
    /**
     * When true, uploadImage adds filter=1 to the upload parameters.
     */
    final boolean filter;
    final String path;

    public ImageRecognizeTask(RemoteRecognizer remoteRecognizer,
                              BaseService.RequestCallback requestCallback, String imagePath,
                              boolean filter,
                              ProgressCallback progressCallback) {
        super(requestCallback);
        this.remoteRecognizer = remoteRecognizer;
        this.path = imagePath;
        this.filter = filter;
        this.callback = progressCallback;
    }

    @Override
    public com.hzy.tvmao.control.response.ApiResponse runControl() {
        return RemoteRecognizer.doUploadImage(remoteRecognizer, path, filter, callback);
    }
}
