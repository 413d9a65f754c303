package com.sohu.sohulive.network.callback;

/**
 * The callback of a download: onStart, then onProgress as the file is written, then onSuccess
 * with the saved file's path (or onFailure). All on the main thread.
 */
public abstract class DownloadCallback<T> extends ResponseCallback<T> {

    public void onStart() {
    }

    public void onProgress(long downloadedSize, long fileSize, boolean done) {
    }
}
