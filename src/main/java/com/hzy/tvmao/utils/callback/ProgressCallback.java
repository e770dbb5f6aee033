package com.hzy.tvmao.utils.callback;

/**
 * Told how much of an upload has been sent.
 */
public interface ProgressCallback {
    void onProgress(long sent, long total);
}
