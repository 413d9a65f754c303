package com.sohu.sohulive.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Steps the tests of issue 9's screens share: the start as a user, taps on texts and dialogs. */
public final class Scr9Steps {

    private Scr9Steps() {
    }

    /** Signs the user in, starts the app from its launcher and waits for the main tabs. */
    public static TabActivity startAs(final AppDriver driver, String mobile) {
        driver.signIn(mobile, "123456");
        driver.launch();
        driver.settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.current() instanceof TabActivity;
            }
        }, 10000);
        return (TabActivity) driver.settle(1000);
    }

    /** Taps the shown text on the current screen (its nearest clickable parent). */
    public static Activity tapText(AppDriver driver, String text) {
        View view = find(driver.current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in " + driver.visibleTexts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return driver.settle(300);
    }

    /**
     * The screen on top has finished: hands its result to the screen that started it for a
     * result, as Android does when that one comes back.
     */
    public static void returnResult(AppDriver driver, Activity caller) {
        Activity done = driver.current();
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
        driver.settle(300);
    }

    /**
     * Answers the request an app outside this one (camera, gallery) got from the screen with
     * this result, as that app would.
     */
    public static void answerOutside(AppDriver driver, Activity caller, int resultCode, Intent data) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(request, resultCode, data);
        driver.settle(300);
    }

    /** Taps the item with this text in BaseActivity's bottom sheet, without following what it starts. */
    public static void tapSheet(String text) {
        View item = find(dialog().getWindow().getDecorView(), text);
        if (item == null) {
            throw new AssertionError("no '" + text + "' in " + dialogTexts());
        }
        item.performClick();
    }

    /** Waits until the current screen is of this type. */
    public static <A extends Activity> A await(final AppDriver driver, final Class<A> type) {
        driver.settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(driver.current());
            }
        }, 10000);
        return type.cast(driver.current());
    }

    /** The dialog on top (DialogUtils' confirm dialog and others), or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the confirm button of DialogUtils' dialog on top. */
    public static void confirm(AppDriver driver) {
        Dialog dialog = dialog();
        if (dialog == null) {
            throw new AssertionError("no dialog on " + driver.current().getClass().getSimpleName());
        }
        dialog.findViewById(R.id.dialog_confirm_btn_tv).performClick();
        driver.settle(300);
    }

    /** The texts shown in the dialog on top. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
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
