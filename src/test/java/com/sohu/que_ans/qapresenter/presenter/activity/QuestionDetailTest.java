package com.sohu.que_ans.qapresenter.presenter.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;

import com.live.common.core.AudioPlayer;
import com.live.common.event.FileCache;
import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.R;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.activity.messagenotice.view.activity.QaMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Store;

/** A question's detail: answer in text or voice, refuse, listen; reached from the lists and messages. */
public class QuestionDetailTest extends QaTestBase {

    @After
    public void stopPlayer() {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop();
        }
    }

    /** 李老师 opens the question from "my answers" on the Q&A tab. */
    private MyQuestionDetailActivity openFromMyAnswers(long questionId) {
        startAs("13800000001");
        driver.click(com.sohu.sohulive.R.id.tab_question_answer_container);
        tapText("我的回答");
        tapText("怎么做红烧肉" + questionId);
        MyQuestionDetailActivity detail = (MyQuestionDetailActivity) driver.settleUntil(
                () -> driver.current() instanceof MyQuestionDetailActivity, 10000);
        awaitText("待回答");
        return detail;
    }

    /** The user opens the question from the message list of this kind. */
    private MyQuestionDetailActivity openFromMessages(String mobile, String kind, long questionId) {
        startAs(mobile);
        driver.click(com.sohu.sohulive.R.id.header_message);
        awaitText(kind);
        tapText(kind);
        driver.settleUntil(() -> driver.current() instanceof QaMessageActivity, 10000);
        awaitText("怎么做红烧肉" + questionId);
        tapText("怎么做红烧肉" + questionId);
        return (MyQuestionDetailActivity) driver.settleUntil(() -> driver.current() instanceof MyQuestionDetailActivity
                && ((MyQuestionDetailActivity) driver.current()).getQuestion() != null, 10000);
    }

    private Store.Answer onlyAnswer() {
        synchronized (server.store()) {
            assertEquals(1, server.store().answers.size());
            return server.store().answers.values().iterator().next();
        }
    }

    private Rect bounds(int id) {
        Rect bounds = new Rect();
        driver.current().findViewById(id).getGlobalVisibleRect(bounds);
        return bounds;
    }

    @Test
    public void textAnswerFromMyAnswersNeedsTwentyCharacters() {
        long id = seedQuestion(2, 1, (byte) 0, 10); // 王小明 asked 李老师 for 10 coins
        openFromMyAnswers(id);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("王小明") && texts.contains("文字回答") && texts.contains("拒绝"));

        EditAnswerActivity edit = tapTo(R.id.ll_text_answer_area, EditAnswerActivity.class);
        type(R.id.text_answer, "小火慢炖一个半小时，先炒糖色再");
        driver.click(R.id.header_right_text_btn);
        assertToast("回答不能少于20个字");

        type(R.id.text_answer, "小火慢炖一个半小时，先炒糖色再下肉，少放油。");
        // meanwhile the question has run out: the refusal is shown and the screen is free again
        serverQuestion(id).status = 2;
        driver.click(R.id.header_right_text_btn);
        await(() -> "该问题不存在或已失效".equals(AppDriver.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        serverQuestion(id).status = 0;
        driver.click(R.id.header_right_text_btn);
        await(edit::isFinishing);
        assertEquals(102, shadowOf(edit).getResultCode());
        assertEquals(1, serverQuestion(id).status);
        assertEquals("小火慢炖一个半小时，先炒糖色再下肉，少放油。", onlyAnswer().content);
        assertEquals(0, serverUser(1).drawableBalance.compareTo(new java.math.BigDecimal(210)));
    }

    @Test
    public void questionIsRefusedFromItsMessage() {
        long id = seedQuestion(2, 1, (byte) 0, 10);
        openFromMessages("13800000001", "提问通知", id);
        awaitText("待回答");

        driver.click(R.id.header_right_text_btn);
        assertEquals("确定拒绝回答这个问题吗？", awaitDialog()[0]);
        answerDialog(true);

        awaitText("已婉拒");
        assertEquals(3, serverQuestion(id).status);
        assertTrue(!driver.visibleTexts().contains("文字回答"));
    }

    @Test
    public void voiceAnswerIsRecordedUploadedAndTheAskerListens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        long id = seedQuestion(2, 1, (byte) 0, 10);
        MyQuestionDetailActivity detail = openFromMyAnswers(id);

        driver.click(R.id.ll_voice_answer_area);
        awaitText("点击开始录音");
        // the record timer runs on real time: a shorter minimum than the 30 s keeps the test short
        detail.getVu().getRecordView().setMinRecordTime(500);
        driver.click(R.id.iv_record);
        awaitText("点击完成录音");
        // what the microphone writes while recording
        byte[] voice = "voice-bytes".getBytes("UTF-8");
        File take = new File(FileCache.getVoiceFilePath(detail.getVoiceFileName()));
        Files.write(take.toPath(), voice);
        driver.settle(1000);
        driver.click(R.id.iv_record);
        awaitText("点击试听");
        // the panel lies under the header, and its tip under the play button
        assertFalse(Rect.intersects(bounds(R.id.time), bounds(R.id.detail_header)));
        assertFalse(Rect.intersects(bounds(R.id.record_tip), bounds(R.id.iv_audition)));
        driver.click(R.id.send);

        awaitText("已回答");
        assertEquals(1, serverQuestion(id).status);
        assertEquals(1, onlyAnswer().type);
        String mediaUrl = onlyAnswer().mediaUrl;
        assertTrue(take.delete());

        // 王小明 is told of the answer and listens: the file is fetched from the answer's URL. An
        // answer of just under two minutes shows as 02:00.
        onlyAnswer().duration = 119500;
        driver.finishAll();
        openFromMessages("13800000002", "回答通知", id);
        awaitText("02:00");
        driver.click(R.id.ll_answer_voice_content);
        await(AudioPlayer::isPlaying);
        File fetched = new File(FileCache.getVoiceFilePath(FileCache.getFileNameFromPath(mediaUrl)));
        assertArrayEquals(voice, Files.readAllBytes(fetched.toPath()));
    }

    /** The asker sees his question in each state, and on his pending one none of the host's controls. */
    @Test
    public void detailNamesEachStateOfTheQuestion() {
        String[] states = {"待回答", "已回答", "已过期", "已婉拒"};
        long[] ids = new long[states.length];
        for (byte status = 0; status < states.length; status++) {
            ids[status] = seedQuestion(2, 1, status, 10);
        }
        startAs("13800000002");
        for (int i = 0; i < states.length; i++) {
            // as the lists and the messages start it
            driver.open(MyQuestionDetailActivity.class, new Intent().putExtra("question_id", ids[i]));
            awaitText(states[i]);
            if (i == 0) {
                List<String> texts = driver.visibleTexts();
                assertTrue(texts.toString(), !texts.contains("拒绝") && !texts.contains("文字回答") && !texts.contains("语音回答"));
            }
        }
        assertTrue(driver.visibleTexts().contains("10金币"));
    }
}
