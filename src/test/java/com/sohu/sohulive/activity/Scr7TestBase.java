package com.sohu.sohulive.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The screens of the account, settings, money, settlement and message jobs as the app joins them:
 * the real PhoenixApp from the manifest, started from the launcher, against the backend stand-in.
 */
public abstract class Scr7TestBase extends AppTestBase {

    /** A first start: the launcher, the guide, then the SMS login screen. */
    protected Activity startToLogin() {
        driver.launch();
        driver.settleUntil(() -> driver.current() instanceof GuidePageActivity, 10000);
        return driver.finishGuide();
    }

    protected Activity await(Callable<Boolean> condition) {
        return driver.settleUntil(condition, 10000);
    }

    /** Waits for this text on the current screen. */
    protected void awaitText(String text) {
        await(() -> driver.visibleTexts().contains(text));
    }

    /** Waits for a toast with this text. */
    protected void awaitToast(String text) {
        await(() -> text.equals(AppDriver.lastToast()));
    }

    /** Taps the shown text on the current screen (the view that reacts to it) and lets the app react. */
    protected Activity clickText(String text) {
        return clickText(driver.current().getWindow().getDecorView(), text);
    }

    /** Taps the shown text under this view and lets the app react. */
    protected Activity clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + driver.visibleTexts());
        }
        // The nearest view that reacts to a tap gets it (a list row for its text).
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return driver.settle(300);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a picture picker's trigger, picks this sheet entry (the gallery) and answers the
     * picker with a small JPEG file, as the gallery app does.
     */
    protected void pickPicture(Activity screen, View trigger, String sheetEntry) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        driver.settle(300);
        trigger.performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sheetEntry).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        driver.settle(300);
    }

    /** The texts of the dialog shown last. */
    protected String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Taps the confirm button of the dialog shown last (DialogUtils' dialogs). */
    protected void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_tv).performClick();
        driver.settle(300);
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the stand-in made an SMS code for this mobile and returns it. */
    protected String awaitSmsCode(String mobile) {
        await(() -> server.lastSmsCode(mobile) != null);
        return server.lastSmsCode(mobile);
    }
}
