package com.sohu.sohulive.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.DownloadCallback;
import com.sohu.sohulive.network.exception.BaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A file download (ApiClient.download / downloader): the URL is absolute, or relative to the
 * base URL given here (else the client's). {@code execute} saves it as fileDir/fileName and
 * reports progress; {@code fetch} emits the whole body.
 */
public class DownloadRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String baseUrl;
    private String fileName;
    private String fileDir;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** Same as {@link #baseUrl}. */
    public DownloadRequest setBaseUrl(String baseUrl) {
        return baseUrl(baseUrl);
    }

    public DownloadRequest fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** Same as {@link #fileName}. */
    public DownloadRequest setFileName(String fileName) {
        return fileName(fileName);
    }

    public DownloadRequest fileDir(String fileDir) {
        this.fileDir = fileDir;
        return this;
    }

    /** Same as {@link #fileDir}. */
    public DownloadRequest setSavePath(String fileDir) {
        return fileDir(fileDir);
    }

    /**
     * Downloads into fileDir/fileName (the URL's last segment when no name is set, the app's
     * cache directory when no directory is set). Dispose the result to cancel.
     */
    public Disposable execute(final DownloadCallback<String> callback) {
        callback.onStart();
        return Observable.<String>create(emitter -> {
            try {
                File target = target();
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                File partial = new File(target.getPath() + ".part");
                try (Response response = open(); ResponseBody body = response.body();
                     InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    long total = body.contentLength();
                    long done = 0;
                    long lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long percent = total > 0 ? done * 100 / total : done;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final long now = done;
                            MAIN.post(() -> callback.onProgress(now, total, now == total));
                        }
                    }
                }
                if (target.exists() && !target.delete() || !partial.renameTo(target)) {
                    throw new IOException("cannot write " + target);
                }
                emitter.onNext(target.getPath());
                emitter.onComplete();
            } catch (IOException e) {
                // After a cancel (dispose) the interrupted read has nobody left to tell.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onFailure(ApiClient.toBaseException(e)));
    }

    /** The reply body (read whole, off the main thread), emitted on the main thread. */
    public Observable<ResponseBody> fetch() {
        return Observable.fromCallable(() -> {
            try (Response response = open(); ResponseBody body = response.body()) {
                return ResponseBody.create(body.contentType(), body.bytes());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Sends the GET; an HTTP status error becomes a BaseException. */
    private Response open() throws IOException, BaseException {
        ApiClient client = ApiClient.getInstance();
        return client.call(new Request.Builder().url(client.resolve(url, baseUrl)).get().build());
    }

    private File target() throws BaseException {
        String name = fileName;
        if (name == null) {
            List<String> segments = ApiClient.getInstance().resolve(url, baseUrl).pathSegments();
            name = segments.get(segments.size() - 1);
        }
        Context context = ApiClient.getInstance().getContext();
        String dir = fileDir != null ? fileDir : context.getCacheDir().getPath();
        return new File(dir, name);
    }
}
