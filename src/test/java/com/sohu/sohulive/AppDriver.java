package com.sohu.sohulive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.Toast;

import com.live.common.bean.LoginInfo;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.activity.WelcomeActivity;
import com.sohu.sohulive.activity.account.api.PasswordLoginApi;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Drives the app under Robolectric the way Android does: the launcher intent starts
 * WelcomeActivity, time passes on the main looper (where the server's replies arrive too), and
 * every activity the app starts is created and shown in turn.
 */
public class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;

    /** Starts the launcher activity with the launcher's intent. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, WelcomeActivity.class);
        return show(intent);
    }

    /** Lets the main looper run for the given time, then follows the activities the app started. */
    public Activity settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            // An implicit intent (gallery, camera, browser, dialer) goes to another app: not shown.
            if (next != null && next.getComponent() != null) {
                show(next);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    public Activity current() {
        return current;
    }

    /**
     * Logs a user in as the app's password login does (PasswordLoginApi, then the user kept in
     * UserDataStore), without going through the login screen. For tests of other jobs.
     */
    public void signIn(String mobile, String password) {
        LoginInfo info = new LoginInfo();
        info.setMobile(mobile);
        info.setPassword(PrefsJsonUtils.md5(password));
        final AtomicReference<Object> reply = new AtomicReference<>();
        PasswordLoginApi.loginByPassword(info, new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                reply.set(result.user);
            }

            @Override
            public void onFailure(BaseException error) {
                reply.set(error);
            }
        });
        settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply.get() != null;
            }
        }, 10000);
        if (!(reply.get() instanceof User)) {
            throw new AssertionError("login failed: " + reply.get());
        }
        UserDataStore.getInstance(app).setUser((User) reply.get());
    }

    /** Starts a screen with this intent, as the app does with startActivity, and shows it. */
    public <A extends Activity> A open(Class<A> type, Intent intent) {
        intent.setClass(app, type);
        return type.cast(show(intent));
    }

    /** Runs the main looper (and follows started activities) until the condition holds. */
    public Activity settleUntil(Callable<Boolean> condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out on " + (current == null ? "no screen" : current.getClass().getSimpleName()));
                }
                settle(50);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return current;
    }

    /** Taps the view with this id on the current screen and lets the app react. */
    public Activity click(int id) {
        View view = current.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id));
        }
        view.performClick();
        return settle(300);
    }

    /** The text of the last toast (ToastHelper's own view, or a plain one). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.tv_content) != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** On the guide: pages to the last one and taps its start button. */
    public Activity finishGuide() {
        ViewPager pager = (ViewPager) current.findViewById(R.id.guide_image);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(200);
        current.findViewById(R.id.start_right_now_ll).performClick();
        return settle(500);
    }

    /** On the SMS login screen: opens the password login, types the mobile and password, agrees and logs in. */
    public Activity loginByPassword(String mobile, String password) {
        current.findViewById(R.id.tv_login_by_psw).performClick();
        settle(500);
        ((EditText) current.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) current.findViewById(R.id.et_psw)).setText(password);
        current.findViewById(R.id.login_by_psw_img_protocol_check).performClick();
        current.findViewById(R.id.login_submit).performClick();
        return settle(3000);
    }

    /** On the SMS login screen: asks for a code, types the one the server made, agrees and logs in. */
    public Activity loginBySms(BackendServer server, String mobile) {
        ((EditText) current.findViewById(R.id.login_phone)).setText(mobile);
        current.findViewById(R.id.smscode).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (server.lastSmsCode(mobile) == null && System.currentTimeMillis() < end) {
            settle(50);
        }
        ((EditText) current.findViewById(R.id.login_smscode)).setText(server.lastSmsCode(mobile));
        current.findViewById(R.id.login_by_mobile_img_protocol_check).performClick();
        current.findViewById(R.id.login_submit).performClick();
        return settle(3000);
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the user sees on the current screen, top to bottom as the views are laid out. */
    public List<String> visibleTexts() {
        return visibleTexts(current);
    }

    public List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Pages a pager keeps beside the current one are laid out off the screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the current screen into a PNG file (needs native graphics). */
    public void screenshot(File file) throws IOException {
        View decor = current.getWindow().getDecorView();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Ends every activity that was started, so none stays registered on the event bus, and waits
     * for the requests still on their way, so that no late reply reaches the next test.
     */
    public void finishAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        awaitRequests();
    }

    /** Waits until no request of the app is on its way, then lets the replies arrive. */
    public Activity settleRequests() {
        awaitRequests();
        return settle(200);
    }

    /** Waits (up to 10 s) until ApiClient's HTTP client runs no call, and a little for the reply's post. */
    private static void awaitRequests() {
        try {
            Field field = ApiClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(ApiClient.getInstance());
            long end = System.currentTimeMillis() + 10000;
            while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                sleep(10);
            }
            sleep(100);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
