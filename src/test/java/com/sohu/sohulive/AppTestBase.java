package com.sohu.sohulive;

import android.app.Activity;
import android.widget.EditText;

import com.sohu.sohulive.activity.GuidePageActivity;
import com.sohu.sohulive.activity.AppSteps;
import com.sohu.sohulive.activity.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import backend.Store;

/**
 * A test of the app as it runs: the real PhoenixApp from the manifest, driven by an AppDriver,
 * against the shared backend stand-in with its seed data back for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public abstract class AppTestBase {

    protected BackendServer server;
    protected AppDriver driver;

    @Before
    public void startBackend() {
        server = BackendServer.startShared();
        server.reset();
        driver = new AppDriver();
    }

    @After
    public void finishScreens() {
        driver.finishAll();
    }

    /** A first start: the launcher, the guide, then the SMS login screen. */
    protected Activity startToLogin() {
        driver.launch();
        driver.settleUntil(() -> driver.current() instanceof GuidePageActivity, 10000);
        return driver.finishGuide();
    }

    /** The seed user with this mobile is logged in and starts the app: it shows the tabs. */
    protected TabActivity startAs(String mobile) {
        driver.signIn(mobile, "123456");
        driver.launch();
        TabActivity tabs = AppSteps.await(driver, TabActivity.class);
        driver.settle(500);
        return tabs;
    }

    /** Taps the view with this id and waits for the screen of this type. */
    protected <A extends Activity> A tapTo(int id, Class<A> screen) {
        driver.click(id);
        return screen.cast(driver.settleUntil(() -> screen.isInstance(driver.current()), 10000));
    }

    /** Types into the field with this id on the current screen. */
    protected void type(int id, String text) {
        ((EditText) driver.current().findViewById(id)).setText(text);
    }

    /** A question in the stand-in's data, asked by one seed user of another, with its message. */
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
            Store.Message m = new Store.Message();
            m.id = q.id;
            m.userId = toId;
            m.type = 1;
            m.subType = 1;
            m.title = "新的提问";
            m.subTitle = q.title;
            m.content = q.title;
            m.typeDesc = "提问通知";
            m.questionId = q.id;
            m.contentId = q.id;
            m.createTime = q.createTime;
            m.updateTime = q.createTime;
            store.messages.put(m.id, m);
            return q.id;
        }
    }

    protected Store.Question serverQuestion(long id) {
        synchronized (server.store()) {
            return server.store().questions.get(id);
        }
    }
}
