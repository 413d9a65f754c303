package com.sohu.sohulive.network.request;

/**
 * A multipart POST (ApiClient.upload): plain params as text parts, file parts as files. An
 * UploadCallback gets the progress of the whole body; each file part's ProgressListener its own.
 */
public class UploadRequest extends ApiRequest<Object> {

    public UploadRequest(String path) {
        super(MULTIPART, path);
    }
}
