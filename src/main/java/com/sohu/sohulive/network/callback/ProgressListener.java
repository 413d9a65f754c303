package com.sohu.sohulive.network.callback;

/**
 * Progress of one file part of an upload, called on the main thread.
 */
public interface ProgressListener {

    void onUIResponseProgress(long bytesWritten, long contentLength, boolean done);
}
