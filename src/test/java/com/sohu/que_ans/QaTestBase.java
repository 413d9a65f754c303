package com.sohu.que_ans;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Store;

/**
 * The Q&A module as the app joins it: the real PhoenixApp from the manifest, started from the
 * launcher by a seed user who is logged in, against the backend stand-in.
 */
public abstract class QaTestBase extends AppTestBase {

    protected void await(Callable<Boolean> condition) {
        driver.settleUntil(condition, 10000);
    }

    /** Waits for this text on the current screen. */
    protected void awaitText(String text) {
        try {
            driver.settleUntil(() -> driver.visibleTexts().contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + driver.visibleTexts(), e);
        }
    }

    /**
     * Taps the text on the current screen or in a window over it (a popup), as a finger does: the
     * nearest view that reacts to a tap gets it. Lists are scrolled to find the text.
     */
    protected void tapText(String text) {
        View view = null;
        for (int tries = 0; view == null && tries < 20; tries++) {
            for (View root : windows()) {
                view = findText(root, text);
                if (view != null) {
                    break;
                }
            }
            if (view == null && !scrollLists(driver.current().getWindow().getDecorView())) {
                break;
            }
            driver.settle(100);
        }
        if (view == null) {
            throw new AssertionError("no " + text + " in " + driver.visibleTexts());
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        for (int frame = 0; frame < 20; frame++) {
            driver.settle(50);
            computeScroll(driver.current().getWindow().getDecorView());
        }
    }

    /** What each drawn frame does for scrolling views (a pager's page change goes on in frames). */
    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<View> added = ((ShadowWindowManagerImpl) Shadow.extract(driver.current().getWindowManager())).getViews();
        for (int i = added.size() - 1; i >= 0; i--) {
            roots.add(added.get(i));
        }
        roots.add(driver.current().getWindow().getDecorView());
        return roots;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls each shown list one screen on; false when none could move. */
    private static boolean scrollLists(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 2);
            return true;
        }
        boolean moved = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                moved |= scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
        return moved;
    }

    /** Waits for a dialog and returns its text (title, else content) and its confirm text. */
    protected String[] awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
        if (title.isEmpty()) {
            title = ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
        }
        return new String[] {title, ((TextView) dialog.findViewById(R.id.dialog_confirm_btn_tv)).getText().toString()};
    }

    /** Taps the confirm (or cancel) button of the dialog shown. */
    protected void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(confirm ? R.id.dialog_confirm_btn_tv : R.id.dialog_cancel_btn_tv).performClick();
        ShadowDialog.reset();
        driver.settle(300);
    }

    protected Store.User serverUser(long id) {
        synchronized (server.store()) {
            return server.store().users.get(id);
        }
    }

    protected static void assertToast(String text) {
        assertEquals(text, AppDriver.lastToast());
    }
}
