/*
 * Shared contract for question detail screens, covering voice playback and recording state (file
 * name, path, duration, key), the sender, recipient and current user, the overdue time, and the
 * loaded question.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.sohu.que_ans.qapresenter.mvp.Command;

public interface QaDetailBaseCommand extends Command {
    void clickVoiceItem();

    String getVoiceFileName();

    void setVoiceFilePath(String voiceFilePath);

    long getVoiceDuration();

    void setVoiceDuration(long duration);

    String getVoiceFileKey();

    User getFromUserInfo();

    User getToUserInfo();

    User getMyUserInfo();

    String getOverdueTime();

    void questionLoadComplete();

    Question getQuestion();
}
