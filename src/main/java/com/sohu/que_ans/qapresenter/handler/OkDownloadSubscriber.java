package com.sohu.que_ans.qapresenter.handler;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to dir/fileName, reporting progress, then hands the file's path to
 * onComplete(String). Failures go to OkSubscriber's shared handler.
 */
public abstract class OkDownloadSubscriber<T extends ResponseBody> extends OkSubscriber<T> {
    private final Context context;
    private final String dir;
    private final String fileName;

    public OkDownloadSubscriber(Context context, String dir, String fileName) {
        this.context = context;
        this.dir = dir;
        this.fileName = fileName;
    }

    public abstract void onComplete(String filePath);

    public abstract void onProgress(long progress, long total);

    @Override
    public void onNext(T body) {
        // Without a cache dir the file goes to the app's own cache.
        File folder = dir != null ? new File(dir) : context.getCacheDir();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                onProgress(written, total);
            }
        } catch (IOException e) {
            file.delete();
            onError(e);
            return;
        }
        onComplete(file.getAbsolutePath());
    }
}
