/*
 * Holds where playback stopped, as a section index and a time copied from a play record; the
 * no-argument form and a null record both leave zeros.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import com.live.common.bean.PlayRecord;

public class PlaybackProgress {
    private int playSection; //播放到哪部分
    private long playTime;

    public PlaybackProgress() {

    }

    public PlaybackProgress(PlayRecord playRecord) {
        if (playRecord == null) {
            return;
        }
        this.playSection = playRecord.getPlaySectionRecord();
        this.playTime = playRecord.getPlayTimeRecord();
    }

    public int getPlaySection() {
        return playSection;
    }

    public long getPlayTime() {
        return playTime;
    }
}
