package com.sohu.sohulive.network.callback;

/**
 * The callback of an upload: the parsed reply, and the progress of the whole request body.
 */
public abstract class UploadCallback<T> extends ResponseCallback<T> {

    /**
     * Called on the main thread as the request body is written.
     */
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
    }
}
