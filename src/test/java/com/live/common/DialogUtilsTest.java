/*
 * Checks DialogUtils.showDialog with ConfirmDialog under Robolectric. Each test shows a dialog on
 * a set-up activity, takes it from ShadowDialog.getLatestDialog and clicks its buttons by view id.
 * Clicks are recorded by name in the shared clicks list, so the order of the callbacks can be
 * asserted after both dialogs close.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class DialogUtilsTest {

    private final List<String> clicks = new ArrayList<>();

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(name);
            }
        };
    }

    private static TextView find(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void confirmAndCancelReachTheirCallbacksAndCloseTheDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        // Clicking confirm is expected to run record("ok") and to dismiss the dialog.
        DialogUtils.showDialog(activity, new ConfirmDialog("删除吗？"), record("ok"), record("cancel"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除吗？", find(dialog, R.id.dialog_title).getText().toString());
        find(dialog, R.id.dialog_confirm_btn_tv).performClick();
        assertFalse(dialog.isShowing());

        // A fresh dialog is needed because the first is already dismissed; getLatestDialog then
        // returns the new one.
        DialogUtils.showDialog(activity, new ConfirmDialog("删除吗？"), record("ok"), record("cancel"));
        dialog = ShadowDialog.getLatestDialog();
        find(dialog, R.id.dialog_cancel_btn_tv).performClick();
        assertFalse(dialog.isShowing());

        // Exactly two clicks, in this order, show that each button fired only its own listener,
        // and only once.
        assertEquals(2, clicks.size());
        assertEquals("ok", clicks.get(0));
        assertEquals("cancel", clicks.get(1));
    }

    @Test
    public void aSingleButtonDialogHidesCancelAndShowsItsConfirmText() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        // The three-argument ConfirmDialog with true is the single-button form, so no cancel
        // listener is passed.
        DialogUtils.showDialog(activity, new ConfirmDialog("低于30秒", "重录", true), record("ok"), null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, find(dialog, R.id.dialog_cancel_btn_tv).getVisibility());
        assertEquals("重录", find(dialog, R.id.dialog_confirm_btn_tv).getText().toString());
    }
}
