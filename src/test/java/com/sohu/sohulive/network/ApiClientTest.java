/*
 * Exercises ApiClient against a fresh MockWebServer on Robolectric with a plain Application.
 * ApiClient is a singleton, so setUp resets its timeout, retries, base URL, headers and token
 * before each test. That keeps one test's settings, such as a retry count of 1 or a token, out of
 * the next. The callback helper and the Rx subscriber store the reply or exception in an
 * AtomicReference. await then runs the main looper until that reference is filled. Together the
 * tests cover form POST, GET query encoding, error codes, retries, mapped callbacks, multipart
 * upload and download.
 */
package com.sohu.sohulive.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sohu.sohulive.network.callback.DownloadCallback;
import com.sohu.sohulive.network.callback.MappedCallback;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.callback.ResultSubscriber;
import com.sohu.sohulive.network.config.HttpConfig;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.params.ParamMap;
import com.sohu.sohulive.network.response.SmsCodeResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    /** A reply class as the app's response classes are: fields next to code and message. */
    public static class UserReply extends SmsCodeResult {
        /**
         * These are filled from the reply's "name" and "id" keys, next to the inherited code and
         * message.
         */
        public String name;
        public long id;
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A new server each test, on a free port, is shut down in tearDown.
        server = new MockWebServer();
        server.start();
        HttpConfig config = new HttpConfig();
        config.addHeader("mp-device", "ANDROID");
        // With zero retries, a failed call reaches onFailure after one attempt. The base URL ends
        // in /api/, so a relative path such as "user/login" is requested as /api/user/login.
        ApiClient.getInstance().setTimeout(5000L).setRetryCount(0).setRetryDelay(0)
                .setBaseUrl(server.url("/api/").toString()).setHttpConfig(config);
        // The token is cleared so that no earlier test's token leaks into a request; the GET test
        // checks that no token header is sent.
        ApiClient.getInstance().setToken(null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the reference is set (the callbacks come on the main thread). */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // The deadline is 10 s. idle runs the tasks posted to the main looper, and the short sleep
        // gives the network thread time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A timeout fails with "no callback". A callback that stored null would look the same as
        // no callback.
        assertNotNull("no callback", result.get());
        return result.get();
    }

    /**
     * Both outcomes go into the same reference, so the caller casts it to UserReply or
     * BaseException. The looper asserts check that each delivery happens on the main thread.
     */
    private static ResponseCallback<UserReply> callback(final AtomicReference<Object> result) {
        return new ResponseCallback<UserReply>() {
            @Override
            public void onSuccess(UserReply reply) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.set(reply);
            }

            @Override
            public void onFailure(BaseException e) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.set(e);
            }
        };
    }

    @Test
    public void postSendsFormParamsTokenAndHeadersAndParsesTheReply() throws Exception {
        // Code 0 marks success, and the extra keys are parsed into UserReply.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"name\":\"张三\",\"id\":7}"));
        ApiClient.getInstance().setToken("tk1");
        AtomicReference<Object> result = new AtomicReference<>();

        // The param with a null value is left out of the body. intParam is sent as its decimal
        // text, and the fields keep the order they were added in, as the exact body check below
        // shows.
        ApiClient.request("user/login").param("mobile", "138").intParam("deviceType", 1)
                .param("skipped", null).execute(callback(result));

        UserReply reply = (UserReply) await(result);
        assertEquals("张三", reply.name);
        assertEquals(7, reply.id);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/user/login", request.getPath());
        assertEquals("mobile=138&deviceType=1", request.getBody().readUtf8());
        assertEquals("tk1", request.getHeader("token"));
        assertEquals("ANDROID", request.getHeader("mp-device"));
    }

    @Test
    public void getSendsValuesAsTheWireSaysAndEmitsOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"name\":\"n\"}"));
        ParamMap params = new ParamMap();
        // On the wire the list becomes the JSON array "[1,2]". The BigDecimal 1E+1 must go out as
        // plain "10", not in exponent form.
        params.put("ids", Arrays.asList(1L, 2L));
        params.put("price", new BigDecimal("1E+1"));
        AtomicReference<Object> result = new AtomicReference<>();

        ApiClient.get("feed/list").params(params).execute(new ResultSubscriber<UserReply>() {})
                .subscribe(reply -> {
                    assertSame(Looper.getMainLooper(), Looper.myLooper());
                    result.set(reply);
                });

        assertEquals("n", ((UserReply) await(result)).name);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("[1,2]", request.getRequestUrl().queryParameter("ids"));
        assertEquals("10", request.getRequestUrl().queryParameter("price"));
        // No token header is sent, because setUp cleared the token.
        assertNull(request.getHeader("token"));
    }

    @Test
    public void aNonZeroReplyCodeReachesOnFailure() throws Exception {
        // A non-zero code must become a BaseException that carries that code and the reply's
        // message.
        server.enqueue(new MockResponse().setBody("{\"code\":100104,\"message\":\"用户名和密码不匹配\"}"));
        AtomicReference<Object> result = new AtomicReference<>();

        // ApiRequest is used directly, without the ApiClient builder, and must give the same
        // failure handling.
        new com.sohu.sohulive.network.request.ApiRequest<UserReply>(null)
                .post("user/login/mp", new ParamMap(), UserReply.class, callback(result));

        BaseException e = (BaseException) await(result);
        assertEquals(100104, e.code);
        assertEquals("用户名和密码不匹配", e.getMessage());
    }

    @Test
    public void transportFailuresAreRetriedAndGetErrorCodesAsHttpErrorsDo() throws Exception {
        // a dropped connection, then the reply: the one retry gets it
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"name\":\"again\"}"));
        // One retry allows two attempts: the dropped connection, then the reply.
        ApiClient.getInstance().setRetryCount(1);
        AtomicReference<Object> result = new AtomicReference<>();
        ApiClient.get("a").execute(callback(result));
        assertEquals("again", ((UserReply) await(result)).name);

        // A plain HTTP 500 gets the status added to the base code, so 500 yields
        // NETWORK_STATUS_EEROR.code + 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        // The reference is emptied before each call, because await only waits while it is null.
        result.set(null);
        ApiClient.get("a").execute(callback(result));
        assertEquals(ErrorCode.NETWORK_STATUS_EEROR.code + 500, ((BaseException) await(result)).code);

        // With the server stopped the connection is refused, which must map to
        // NETWORK_NO_CONNECTION.
        server.shutdown();
        result.set(null);
        ApiClient.get("a").execute(callback(result));
        assertEquals(ErrorCode.NETWORK_NO_CONNECTION.code, ((BaseException) await(result)).code);
    }

    @Test
    public void mappedCallbackConvertsTheParsedReply() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"name\":\"x\",\"id\":3}"));
        AtomicReference<Object> result = new AtomicReference<>();

        // convert receives the parsed reply and the target class String, and onSuccess gets the
        // converted value: name "x" and id 3 give "String:x3".
        ApiClient.get("media/verify/getByToken").enqueue(new MappedCallback<UserReply, String>() {
            @Override
            public String convert(UserReply reply, Class<String> targetClass) {
                return targetClass.getSimpleName() + ":" + reply.name + reply.id;
            }

            @Override
            public void onSuccess(String converted) {
                result.set(converted);
            }

            @Override
            public void onFailure(BaseException e) {
                result.set(e);
            }
        });

        assertEquals("String:x3", await(result));
    }

    @Test
    public void uploadSendsMultipartWithProgressAndDownloadWritesTheFile() throws Exception {
        File dir = Files.createTempDirectory("net").toFile();
        File file = new File(dir, "a.jpg");
        // The file is 8 bytes, so the final progress total must be 8.
        Files.write(file.toPath(), "JPEGDATA".getBytes("UTF-8"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"name\":\"http://x/files/1/a.jpg\"}"));
        AtomicReference<long[]> progress = new AtomicReference<>();
        AtomicReference<Object> result = new AtomicReference<>();
        ParamMap params = new ParamMap();
        params.put("token", "t");
        // The listener keeps only the final (written, total) pair, the one sent with done set.
        params.put("file", file, file.getName(), (written, total, done) -> {
            if (done) {
                progress.set(new long[]{written, total});
            }
        });

        ApiClient.upload("user/file/upload").params(params).execute(callback(result));

        // await runs on the result first; by then the progress reference is expected to be set
        // too.
        await(result);
        assertEquals(8, await(progress)[1]);
        String body = server.takeRequest().getBody().readUtf8();
        // The multipart body must hold the token form field, the file part with its name, and the
        // file bytes.
        assertTrue(body, body.contains("name=\"token\"") && body.contains("filename=\"a.jpg\"") && body.contains("JPEGDATA"));

        server.enqueue(new MockResponse().setBody("APKBYTES"));
        AtomicReference<Object> saved = new AtomicReference<>();
        AtomicReference<long[]> downloaded = new AtomicReference<>();
        // fileDir and fileName decide where the file is saved, so the reported path must be
        // dir/app.apk. The download path still resolves under the /api/ base URL.
        ApiClient.download("files/1/app.apk").fileDir(dir.getPath()).fileName("app.apk")
                .execute(new DownloadCallback<String>() {
                    @Override
                    public void onProgress(long size, long total, boolean done) {
                        downloaded.set(new long[]{size, total});
                    }

                    @Override
                    public void onSuccess(String path) {
                        saved.set(path);
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        saved.set(e);
                    }
                });
        String path = (String) await(saved);
        assertEquals("APKBYTES", new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
        assertEquals(new File(dir, "app.apk").getPath(), path);
        // The last progress report must show all 8 body bytes.
        assertEquals(8, downloaded.get()[0]);
        assertEquals("/api/files/1/app.apk", server.takeRequest().getPath());
    }
}
