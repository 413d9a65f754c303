/*
 * Exercises the record panel widget under Robolectric in a bare activity. setUp builds the panel,
 * grants microphone permission, runs background tasks inline and appends each listener callback to
 * calls in the order it fires. Each test drives the panel through recordATake, where a first tap
 * starts recording and a second stops it, then checks which controls show and which callbacks
 * fired. The minimum record time set at the start of each test decides whether the take is
 * rejected or completed.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.live.common.core.ImageLoader;
import com.live.common.widget.RecordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class RecordViewTest {

    private RecordView recordView;
    private final List<String> calls = new ArrayList<>();
    private String recordedPath;

    @Before
    public void setUp() {
        // Background tasks run on the calling thread, so work the panel hands to an AsyncTask
        // finishes within the click that started it, and the asserts can check its outcome at
        // once.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Granting the permission up front means the first tap starts the recorder rather than
        // asking for the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ImageLoader.getInstance(activity);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        recordView = new RecordView(activity, parent);
        parent.addView(recordView);
        // This name ends the recorded path: the second test expects the take under a voice
        // directory as /voice/answer.m4a.
        recordView.setVoiceFileName("answer.m4a");
        // Each callback only appends a tag, so calls keeps their order; in the second test indices
        // 0, 1 and 2 are expected to be complete, send and cancel.
        recordView.setAudioFinishRecorderListener(new RecordView.OnAudioFinishListener() {
            @Override
            public void recordComplete(String audioPath, long length) {
                calls.add("complete");
                recordedPath = audioPath;
            }

            @Override
            public void cancelAnswer() {
                calls.add("cancel");
            }

            @Override
            public void sendAnswer() {
                calls.add("send");
            }
        });
    }

    private View view(int id) {
        return recordView.findViewById(id);
    }

    /** A tap on record starts the recorder (permission granted), a second tap ends the take. */
    private void recordATake() {
        view(R.id.iv_record).performClick();
        // Idling the main looper runs what the first tap posted, after which the record button
        // must be selected, meaning recording is under way.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view(R.id.iv_record).isSelected());
        view(R.id.iv_record).performClick();
    }

    @Test
    public void aTooShortTakeAsksToRecordAgainAndResetsThePanel() {
        // With Long.MAX_VALUE as the minimum, any take is too short: the panel then shows the
        // audition control, and the confirm button of the dialog it opens resets it.
        recordView.setMinRecordTime(Long.MAX_VALUE);
        assertFalse(view(R.id.send).isEnabled());

        recordATake();

        assertEquals(View.VISIBLE, view(R.id.iv_audition).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_record).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_confirm_btn_tv).performClick();

        assertEquals(View.VISIBLE, view(R.id.iv_record).getVisibility());
        assertFalse(view(R.id.iv_record).isSelected());
        assertEquals(View.GONE, view(R.id.iv_audition).getVisibility());
        assertFalse(view(R.id.send).isEnabled());
        // A rejected take never reaches the listener, so no callback may have been recorded.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aFinishedTakeCanBeSentOrDiscarded() {
        // A zero minimum accepts any take, so the second tap completes it and reports the path.
        recordView.setMinRecordTime(0);

        recordATake();

        assertEquals("complete", calls.get(0));
        assertTrue(recordedPath.endsWith("/voice/answer.m4a"));
        assertTrue(view(R.id.send).isEnabled());
        view(R.id.send).performClick();
        assertEquals("send", calls.get(1));

        // Closing asks first; only the dialog's confirm button leads to cancelAnswer.
        view(R.id.close_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_tv).performClick();
        assertEquals("cancel", calls.get(2));
    }
}
