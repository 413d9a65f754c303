package com.sohu.que_ans.qapresenter.presenter.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.common.core.AudioPlayer;
import com.live.common.event.FileCache;
import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

/** A question's detail for the one asked: refuse, answer in text, answer in voice and listen. */
public class QuestionDetailTest extends QaTestBase {

    private long questionId;

    private MyQuestionDetailActivity openAsAsked() {
        // 王小明 (2) asked 李老师 (1) for 10 coins; 李老师 opens it
        questionId = seedQuestion(2, 1, (byte) 0, 10);
        login("13800000001");
        Intent intent = new Intent(app, MyQuestionDetailActivity.class).putExtra("question_id", questionId);
        MyQuestionDetailActivity activity = start(MyQuestionDetailActivity.class, intent);
        awaitTrue(() -> activity.getQuestion() != null);
        return activity;
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_qa_status)).getText().toString();
    }

    private Store.Question serverQuestion() {
        synchronized (server.store()) {
            return server.store().questions.get(questionId);
        }
    }

    @After
    public void stopPlayer() {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
        }
    }

    @Test
    public void pendingQuestionCanBeRefused() {
        MyQuestionDetailActivity activity = openAsAsked();
        assertEquals("待回答", status(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_answer_area).getVisibility());

        activity.findViewById(R.id.header_right_text_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定拒绝回答这个问题吗？", ((TextView) dialog.findViewById(R.id.dialog_title)).getText());
        dialog.findViewById(R.id.dialog_confirm_btn_tv).performClick();

        awaitTrue(() -> "已婉拒".equals(status(activity)));
        assertEquals(3, serverQuestion().status);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_answer_area).getVisibility());
    }

    @Test
    public void textAnswerNeedsTwentyCharacters() {
        MyQuestionDetailActivity detail = openAsAsked();
        detail.findViewById(R.id.ll_text_answer_area).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        EditAnswerActivity activity = start(EditAnswerActivity.class, edit);
        EditText answer = activity.findViewById(R.id.text_answer);

        answer.setText("小火慢炖一个半小时，先炒糖色再");
        activity.findViewById(R.id.header_right_text_btn).performClick();
        assertEquals("回答不能少于20个字", lastToast());

        answer.setText("小火慢炖一个半小时，先炒糖色再下肉，少放油。");
        activity.findViewById(R.id.header_right_text_btn).performClick();
        awaitTrue(activity::isFinishing);
        assertEquals(102, shadowOf(activity).getResultCode());
        assertEquals(1, serverQuestion().status);
        synchronized (server.store()) {
            assertEquals("小火慢炖一个半小时，先炒糖色再下肉，少放油。",
                    server.store().answers.values().iterator().next().content);
        }
    }

    @Test
    public void voiceAnswerIsUploadedThenDownloadedToPlay() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        MyQuestionDetailActivity activity = openAsAsked();
        byte[] voice = "voice-bytes".getBytes("UTF-8");
        File recorded = new File(app.getCacheDir(), "take.m4a");
        Files.write(recorded.toPath(), voice);

        // what the record view hands over when a take is finished and sent
        activity.answerByVoice();
        activity.setVoiceFilePath(recorded.getAbsolutePath());
        activity.setVoiceDuration(30000);
        activity.uploadVoice();

        awaitTrue(() -> serverQuestion().status == 1 && activity.getVoiceDuration() == 30000);
        assertEquals("已回答", status(activity));
        String mediaUrl;
        synchronized (server.store()) {
            Store.Answer a = server.store().answers.values().iterator().next();
            assertEquals(1, a.type);
            mediaUrl = a.mediaUrl;
        }

        // the local take is gone: listening fetches the answer's file
        assertTrue(recorded.delete());
        activity.findViewById(R.id.ll_answer_voice_content).performClick();
        File cached = new File(FileCache.getVoiceFilePath(FileCache.getFileNameFromPath(mediaUrl)));
        awaitTrue(AudioPlayer::isPlaying);
        assertArrayEquals(voice, Files.readAllBytes(cached.toPath()));
    }
}
