package com.sohu.sohulive.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ProgressListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.callback.ResultSubscriber;
import com.sohu.sohulive.network.callback.UploadCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.params.ParamMap;

import org.json.JSONArray;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One request to the server. Two ways in:
 * <ul>
 * <li>{@code new ApiRequest<>(context).get|post|postMultipart(path, params, X.class, callback)};</li>
 * <li>the builders of ApiClient ({@code ApiClient.get(path).param(k, v)...}), then
 * {@code execute}/{@code enqueue} with a ResponseCallback (or MappedCallback), or
 * {@code execute(new ResultSubscriber<X>() {})} for an Observable of the reply.</li>
 * </ul>
 * The I/O runs on a background thread; callbacks and Observables deliver on the main thread.
 * T is not used by the request itself (each call names its reply class); it lets callers write
 * {@code new ApiRequest<>(context)}.
 */
public class ApiRequest<T> {

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String MULTIPART = "MULTIPART";

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String method;
    protected String path;
    protected final ParamMap params = new ParamMap();

    /** For the get/post/postMultipart calls, which set the method and path. */
    public ApiRequest(Context context) {
    }

    public ApiRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public <R> void get(String path, ParamMap params, Class<R> replyClass, ResponseCallback<R> callback) {
        send(GET, path, params, replyClass, callback);
    }

    public <R> void post(String path, ParamMap params, Class<R> replyClass, ResponseCallback<R> callback) {
        send(POST, path, params, replyClass, callback);
    }

    public <R> void postMultipart(String path, ParamMap params, Class<R> replyClass, ResponseCallback<R> callback) {
        send(MULTIPART, path, params, replyClass, callback);
    }

    private <R> void send(String method, String path, ParamMap params, Class<R> replyClass, ResponseCallback<R> callback) {
        this.method = method;
        this.path = path;
        params(params);
        deliver(observe(replyClass, callback), callback);
    }

    /** Adds all of the map's params. */
    public ApiRequest<T> params(ParamMap map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /** Same as {@link #params}. */
    public ApiRequest<T> withParams(ParamMap map) {
        return params(map);
    }

    /** Same as {@link #params}. */
    public ApiRequest<T> bodyParams(ParamMap map) {
        return params(map);
    }

    public ApiRequest<T> param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Same as {@link #param}. */
    public ApiRequest<T> addParam(String key, Object value) {
        return param(key, value);
    }

    public ApiRequest<T> intParam(String key, int value) {
        return param(key, value);
    }

    /** Sends the request; the reply (parsed as the callback's type) reaches the callback. */
    public <R> void execute(ResponseCallback<R> callback) {
        enqueue(callback);
    }

    /** Same as {@link #execute(ResponseCallback)}. */
    public <R> void enqueue(ResponseCallback<R> callback) {
        deliver(observe(callback.getReplyType(), callback), callback);
    }

    /** The reply parsed as the subscriber's type, emitted on the main thread. */
    public <R> Observable<R> execute(ResultSubscriber<R> subscriber) {
        return observe(subscriber.getReplyType(), null);
    }

    /** Sends the request when subscribed, parses the reply and converts it for the callback. */
    private <R> Observable<R> observe(final Type type, final ResponseCallback<R> callback) {
        return Observable.fromCallable(() -> {
            ApiClient client = ApiClient.getInstance();
            Object reply = client.parse(client.call(buildRequest(callback)), type);
            @SuppressWarnings("unchecked")
            R result = callback == null ? (R) reply : callback.toResult(reply);
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <R> void deliver(Observable<R> observable, final ResponseCallback<R> callback) {
        observable.subscribe(new Observer<R>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(R result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(ApiClient.toBaseException(e));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The HTTP request: GET with a query, POST with a form, or a multipart POST. */
    protected Request buildRequest(ResponseCallback<?> callback) throws BaseException {
        HttpUrl url = ApiClient.getInstance().resolve(path, null);
        if (GET.equals(method)) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                String value = text(e.getValue());
                if (value != null) {
                    query.addQueryParameter(e.getKey(), value);
                }
            }
            return new Request.Builder().url(query.build()).get().build();
        }
        RequestBody body;
        if (MULTIPART.equals(method)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object value = e.getValue();
                if (value instanceof ParamMap.FilePart) {
                    ParamMap.FilePart part = (ParamMap.FilePart) value;
                    RequestBody file = RequestBody.create(OCTET_STREAM, part.file);
                    multipart.addFormDataPart(e.getKey(), part.fileName,
                            part.listener == null ? file : new ProgressBody(file, part.listener));
                } else if (text(value) != null) {
                    multipart.addFormDataPart(e.getKey(), text(value));
                }
            }
            body = multipart.build();
            if (callback instanceof UploadCallback) {
                final UploadCallback<?> upload = (UploadCallback<?>) callback;
                body = new ProgressBody(body, upload::onProgress);
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                String value = text(e.getValue());
                if (value != null) {
                    form.add(e.getKey(), value);
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    /** A param value as sent: null is not sent; lists as JSON text; BigDecimal in plain notation. */
    static String text(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof JSONArray) {
            return value.toString();
        }
        if (value instanceof List) {
            return new Gson().toJson(value);
        }
        return String.valueOf(value);
    }

    /** Reports on the main thread how much of a body has been written, once per percent. */
    static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long percent = total > 0 ? written * 100 / total : written;
                    if (percent != lastPercent || written == total) {
                        lastPercent = percent;
                        final long now = written;
                        MAIN.post(() -> listener.onUIResponseProgress(now, total, now == total));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
