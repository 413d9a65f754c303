package com.sohu.sohulive.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.Store;

/** Steps the app tests share: taps on texts, waits, API calls, server data. */
public final class AppSteps {

    private AppSteps() {
    }

    /** Taps one of the main tabs (its container id) and lets it show. */
    public static void showTab(AppDriver driver, TabActivity tabs, int containerId) {
        tabs.findViewById(containerId).performClick();
        driver.settle(300);
    }

    /** Taps the shown text on the current screen, as on any screen below. */
    public static Activity tapText(AppDriver driver, String text) {
        return tapText(driver, driver.current(), text);
    }

    /**
     * Taps the shown text on this screen: a list or grid row through its list's item click, any
     * other view through its nearest clickable parent. Returns the screen on top afterwards.
     */
    public static Activity tapText(AppDriver driver, Activity screen, String text) {
        return tapText(driver, screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown text under this view (a dialog's window, for one). */
    public static Activity tapText(AppDriver driver, View root, String text) {
        tap(driver, root, text);
        return driver.settle(300);
    }

    /** Taps the shown text under this view and does not follow what it starts. */
    private static void tap(AppDriver driver, View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' on " + driver.current().getClass().getSimpleName());
        }
        View row = view;
        while (row.getParent() instanceof View) {
            View parent = (View) row.getParent();
            if (row.isClickable() && row != view || row.hasOnClickListeners()) {
                row.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
            row = parent;
        }
        throw new AssertionError("nothing to tap at '" + text + "'");
    }

    /** Waits until a screen of this type (another than the one on top now) comes on top. */
    public static <A extends Activity> A await(final AppDriver driver, final Class<A> type) {
        final Activity before = driver.current();
        driver.settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(driver.current()) && driver.current() != before;
            }
        }, 10000);
        return type.cast(driver.current());
    }

    /** Waits until this screen shows the text (pagers that scroll finish first). */
    public static void awaitText(final AppDriver driver, final Activity screen, final String text) {
        driver.settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(driver, screen).contains(text);
            }
        }, 10000);
    }

    /** Waits until the condition holds. */
    public static void await(AppDriver driver, Callable<Boolean> condition) {
        driver.settleUntil(condition, 10000);
    }

    /**
     * The texts this screen shows. The screen is laid out and drawn first, as a frame does, so a
     * pager that scrolls to a page gets there.
     */
    public static List<String> texts(AppDriver driver, Activity screen) {
        View decor = screen.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            driver.settle(50);
        }
        return driver.visibleTexts(screen);
    }

    /** The value a row of the Me tab or the profile shows on its right. */
    public static String rowText(Activity screen, int rowId) {
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.item_profile_righttext)).getText().toString();
    }

    /**
     * Runs one of the app's API calls to its end and returns its reply. The app reads a reply as
     * the type its callback's class names, which this callback doesn't: to read the reply, hand
     * on to a typed callback of the test's own.
     */
    public static <T> T call(AppDriver driver, Request<T> request) {
        final AtomicReference<Object> reply = new AtomicReference<>();
        request.send(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                reply.set(result);
            }

            @Override
            public void onFailure(BaseException error) {
                reply.set(error);
            }
        });
        await(driver, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply.get() != null;
            }
        });
        if (reply.get() instanceof BaseException) {
            throw new AssertionError("request failed: " + ((BaseException) reply.get()).message);
        }
        @SuppressWarnings("unchecked")
        T result = (T) reply.get();
        return result;
    }

    /**
     * Adds free small videos by this author, with this tag, to the server's data; titles are
     * the prefix and a number from 1, the first the newest.
     */
    public static void addVideos(BackendServer server, long authorId, long tagId, int count, String prefix) {
        Store store = server.store();
        synchronized (store) {
            for (int i = 1; i <= count; i++) {
                Store.Work work = new Store.Work();
                work.id = 1000 + store.works.size();
                work.type = Store.Work.SMALL_VIDEO;
                work.authorId = authorId;
                work.title = prefix + i;
                work.tagIds.add(tagId);
                work.createTime = System.currentTimeMillis() + 100000 - i;
                work.updateTime = work.createTime;
                store.works.put(work.id, work);
            }
        }
    }

    /** One API call of the app, given its callback. */
    public interface Request<T> {
        void send(ResponseCallback<T> callback);
    }

    /** The shown text view with this text (trimmed) under this view, or null. */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
