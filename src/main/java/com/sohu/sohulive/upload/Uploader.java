/*
 * Drives one video upload per call. upload checks the local file, builds a multipart ParamMap with
 * the signature, the video and an optional cover, and posts it through ApiClient. Progress goes
 * straight to the listener. Success, failure and the missing-file case all end in complete, so
 * onComplete is where every result arrives. The listener field is read when each callback fires,
 * so one set after upload starts still gets later events.
 */
package com.sohu.sohulive.upload;

import android.content.Context;

import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.UploadCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.params.ParamMap;
import com.sohu.sohulive.response.UploadResponse;

import java.io.File;

/**
 * Uploads a recorded video, with its signature and cover, to the media store of the app's backend
 * (user/video/upload) and reports progress and the stored video's URL.
 */
public class Uploader {
    private final Context context;
    /**
     * May stay null; every callback checks it first, so events are then dropped.
     */
    private VideoUpload.Listener listener;

    public Uploader(Context context) {
        this.context = context;
    }

    public void setListener(VideoUpload.Listener listener) {
        this.listener = listener;
    }

    /**
     * A missing or unreadable file completes at once with code -1.
     */
    public void upload(VideoUpload.Request request) {
        File video = request.path == null ? null : new File(request.path);
        if (video == null || !video.canRead()) {
            complete(new VideoUpload.Result(-1, null, "no video file: " + request.path));
            return;
        }
        ParamMap params = new ParamMap();
        params.put("sign", request.sign);
        params.put("file", video, video.getName(), null);
        // A cover that is missing or unreadable is left out rather than failing the upload.
        if (request.thumbnailPath != null && new File(request.thumbnailPath).canRead()) {
            File cover = new File(request.thumbnailPath);
            params.put("cover", cover, cover.getName(), null);
        }
        ApiClient.upload("user/video/upload").params(params).execute(new UploadCallback<UploadResponse>() {
            @Override
            public void onProgress(long bytesWritten, long contentLength, boolean done) {
                if (listener != null) {
                    listener.onProgress(bytesWritten, contentLength);
                }
            }

            @Override
            public void onSuccess(UploadResponse response) {
                complete(new VideoUpload.Result(0, response.filePath, "ok"));
            }

            @Override
            public void onFailure(BaseException e) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null on.
                complete(new VideoUpload.Result(e.getCode(), null, String.valueOf(e.getMessage())));
            }
        });
    }

    private void complete(VideoUpload.Result result) {
        if (listener != null) {
            listener.onComplete(result);
        }
    }
}
