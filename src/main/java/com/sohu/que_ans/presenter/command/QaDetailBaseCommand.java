/*
 * Base contract shared by the question detail commands. It pairs getters and setters for voice
 * recording data (duration, file path, name, key) with read access to the question, its users and
 * its overdue time. It also adds two view callbacks, one for when the question finishes loading
 * and one for a click on the voice item.
 */
package com.sohu.que_ans.presenter.command;

import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.sohu.que_ans.mvp.Command;

public interface QaDetailBaseCommand extends Command {

    long getVoiceDuration();

    void setVoiceDuration(long voiceDuration);

    void setVoiceFilePath(String voiceFilePath);

    String getVoiceFileName();

    Question getQuestion();

    void questionLoadComplete();

    User getMyUserInfo();

    void clickVoiceItem();

    String getVoiceFileKey();

    String getOverdueTime();

    User getFromUserInfo();

    User getToUserInfo();

}
