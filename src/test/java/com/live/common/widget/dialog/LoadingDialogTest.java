/*
 * Shows and hides the loading dialog of a base activity built by Robolectric. Hiding must leave
 * the activity running, while pressing back on the dialog must finish it. The latest dialog is
 * fetched again after the second show, so the test checks whichever dialog that show produced.
 */
package com.live.common.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.sohu.sohulive.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The loading a screen shows while it waits: hidden when the reply is in, and back gives up the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void loadingHidesOrBackClosesTheScreen() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        screen.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.hideLoading();
        assertFalse(loading.isShowing());
        assertFalse(screen.isFinishing());

        screen.showLoading();
        loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        loading.onBackPressed();
        // Idling the main looper runs anything the back press posted before the dialog and
        // activity state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertTrue(screen.isFinishing());
    }
}
