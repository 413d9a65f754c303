package com.sohu.sohulive.network;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sohu.sohulive.network.config.HttpConfig;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.header.HeaderInterceptor;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.network.request.DownloadRequest;
import com.sohu.sohulive.network.request.UploadRequest;
import com.sohu.sohulive.util2.BitmapUtils2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP client: holds the base URL, timeouts, retry settings, common headers and the
 * user's token, and starts every request. Paths are relative to the base URL; absolute URLs are
 * used as given. Replies are JSON objects with {@code code} (0 = success) and {@code message}
 * next to the reply class's fields.
 */
public class ApiClient {

    private static ApiClient instance;

    private Context context;
    private String baseUrl;
    private long timeout = 30000L;
    private int retryCount;
    private long retryDelay;
    private long retryIncreaseDelay;
    private HttpConfig httpConfig = new HttpConfig();
    private volatile String token;
    private OkHttpClient client;
    private final Gson gson = new Gson();

    public static synchronized void init(Application application) {
        getInstance().context = application.getApplicationContext();
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static boolean isWifi(Context context) {
        // 0 is BitmapUtils2's type of a connected Wi-Fi network
        return BitmapUtils2.getNetworkType(context) == 0;
    }

    /** A request whose params are sent form-encoded in a POST body. */
    public static ApiRequest<Object> request(String path) {
        return new ApiRequest<>(ApiRequest.POST, path);
    }

    /** Same as {@link #request}. */
    public static ApiRequest<Object> newRequest(String path) {
        return request(path);
    }

    /** A GET request; params go in the query string. */
    public static ApiRequest<Object> get(String path) {
        return new ApiRequest<>(ApiRequest.GET, path);
    }

    /** Same as {@link #request}. */
    public static ApiRequest<Object> post(String path) {
        return request(path);
    }

    /** A multipart POST: plain params as text parts, ParamMap file parts as files. */
    public static UploadRequest upload(String path) {
        return new UploadRequest(path);
    }

    /** A GET of a file (absolute URL, or relative to the request's or the client's base URL). */
    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }

    /** Same as {@link #download}. */
    public static DownloadRequest downloader(String url) {
        return download(url);
    }

    /** Sets the connect, read and write timeouts (ms). */
    public ApiClient setTimeout(long timeout) {
        this.timeout = timeout;
        return rebuild();
    }

    /** How often a request that failed in transport is sent again. */
    public ApiClient setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /** The wait (ms) before the first retry. */
    public ApiClient setRetryDelay(long delay) {
        retryDelay = delay;
        return this;
    }

    /** What each further retry waits longer (ms). */
    public ApiClient setRetryIncreaseDelay(long delay) {
        retryIncreaseDelay = delay;
        return this;
    }

    public ApiClient setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ApiClient setHttpConfig(HttpConfig config) {
        httpConfig = config == null ? new HttpConfig() : config;
        return rebuild();
    }

    /** Sent as the {@code token} header of every request from now on (none when empty). */
    public void setToken(String token) {
        this.token = token;
    }

    /** The application context given to init (null before it). */
    public Context getContext() {
        return context;
    }

    private synchronized ApiClient rebuild() {
        client = null;
        return this;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    // transport failures are retried by call(), as the retry settings say
                    .retryOnConnectionFailure(false)
                    .addInterceptor(new HeaderInterceptor(httpConfig))
                    .addInterceptor(chain -> {
                        String t = token;
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(t)) {
                            request = request.newBuilder().header("token", t).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    /**
     * The URL of a path: absolute paths as given, others relative to {@code base} (or the client's
     * base URL when {@code base} is null).
     */
    public HttpUrl resolve(String path, String base) throws BaseException {
        HttpUrl url = HttpUrl.parse(path);
        if (url == null) {
            HttpUrl root = HttpUrl.parse(base != null ? base : String.valueOf(baseUrl));
            url = root == null ? null : root.resolve(path);
        }
        if (url == null) {
            throw new BaseException(ErrorCode.NETWORK_ERROR.code, "无效的请求地址: " + path);
        }
        return url;
    }

    /**
     * Sends the request on the calling thread. A transport failure is retried up to the retry
     * count, waiting the retry delay plus the increase for each earlier retry. An HTTP status
     * error becomes a BaseException of NETWORK_STATUS_EEROR's code plus the status.
     */
    public Response call(Request request) throws IOException, BaseException {
        for (int attempt = 0; ; attempt++) {
            Response response;
            try {
                response = client().newCall(request).execute();
            } catch (IOException e) {
                if (attempt >= retryCount) {
                    throw e;
                }
                Log.w("ApiClient", "retry " + (attempt + 1) + " of " + request.url() + ": " + e);
                try {
                    Thread.sleep(retryDelay + attempt * retryIncreaseDelay);
                } catch (InterruptedException ie) {
                    throw new InterruptedIOException();
                }
                continue;
            }
            if (!response.isSuccessful()) {
                response.close();
                throw new BaseException(ErrorCode.NETWORK_STATUS_EEROR.code + response.code(),
                        ErrorCode.NETWORK_STATUS_EEROR.message + " " + response.code());
            }
            return response;
        }
    }

    /**
     * Reads a reply: a JSON object whose non-zero code becomes a BaseException(code, message);
     * otherwise the object parsed as {@code type}.
     */
    public <T> T parse(Response response, Type type) throws IOException, BaseException {
        try (ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            try {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                JsonElement code = json.get("code");
                if (code != null && !code.isJsonNull() && code.getAsInt() != 0) {
                    JsonElement message = json.get("message");
                    throw new BaseException(code.getAsInt(),
                            message == null || message.isJsonNull() ? null : message.getAsString());
                }
                return gson.fromJson(json, type);
            } catch (JsonParseException | IllegalStateException | NumberFormatException
                    | UnsupportedOperationException e) {
                throw new BaseException(ErrorCode.PARSE_ERROR.code, ErrorCode.PARSE_ERROR.message);
            }
        }
    }

    /** The BaseException a failure reaches the callbacks as. */
    public static BaseException toBaseException(Throwable t) {
        if (t instanceof BaseException) {
            return (BaseException) t;
        }
        Log.w("ApiClient", "request failed", t);
        if (t instanceof UnknownHostException || t instanceof ConnectException
                || t instanceof NoRouteToHostException) {
            return new BaseException(ErrorCode.NETWORK_NO_CONNECTION.code, ErrorCode.NETWORK_NO_CONNECTION.message);
        }
        if (t instanceof IOException) {
            return new BaseException(ErrorCode.NETWORK_ERROR.code, ErrorCode.NETWORK_ERROR.message);
        }
        return new BaseException(ErrorCode.PARSE_ERROR.code, ErrorCode.PARSE_ERROR.message);
    }
}
