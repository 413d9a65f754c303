package com.sohu.que_ans;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.live.common.CommonApplication;
import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.live.common.core.UserDataStore;
import com.sohu.que_ans.qadata.result.UserResult;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResultSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.Store;
import io.reactivex.observers.DisposableObserver;

/**
 * The Q&A module as the app wires it (QaApplication, its Dagger components, QaProxyImp, the network
 * core) against the backend stand-in, with a seed user logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public abstract class QaTestBase {

    /** md5 of 123456, the seed users' password as the app sends it. */
    private static final String PASSWORD = "e10adc3949ba59abbe56e057f20f883e";

    protected BackendServer server;
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startModule() {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.startShared();
        server.reset();
        ApiClient.init(app);
        ApiClient.getInstance().setBaseUrl("http://localhost:" + BackendServer.PORT + "/")
                .setRetryCount(0).setTimeout(5000L);
        ImageLoader.getInstance(app);
        new QaApplication().onCreate(app);
    }

    /** Starts an activity; it is destroyed after the test, so it leaves the event bus. */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Logs the seed user with this mobile in, as the app's login does, and returns the user. */
    protected User login(String mobile) {
        final AtomicReference<User> user = new AtomicReference<>();
        ApiClient.post("user/login/password").param("mobile", mobile).param("password", PASSWORD)
                .execute(new ResultSubscriber<UserResult>() {})
                .subscribe(new DisposableObserver<UserResult>() {
                    @Override
                    public void onNext(UserResult result) {
                        user.set(result.getUser());
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        awaitTrue(() -> user.get() != null);
        ApiClient.getInstance().setToken(user.get().token);
        UserDataStore.getInstance(app).setUser(user.get());
        return user.get();
    }

    /** A question in the stand-in's data, asked by one seed user of another. */
    protected long seedQuestion(long fromId, long toId, byte status, long reward) {
        Store store = server.store();
        synchronized (store) {
            Store.Question q = new Store.Question();
            q.id = 9000 + store.questions.size();
            q.fromId = fromId;
            q.toId = toId;
            q.title = "怎么做红烧肉" + q.id;
            q.content = "红烧肉怎么做才不腻？";
            q.reward = reward;
            q.status = status;
            q.createTime = System.currentTimeMillis();
            q.updateTime = q.createTime;
            store.questions.put(q.id, q);
            return q.id;
        }
    }

    /** Runs the main looper (where replies arrive) until the condition holds, at most 10 s. */
    protected static void awaitTrue(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (ToastHelper shows it in its own view). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        return ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    protected Store.User serverUser(long id) {
        synchronized (server.store()) {
            return server.store().users.get(id);
        }
    }
}
