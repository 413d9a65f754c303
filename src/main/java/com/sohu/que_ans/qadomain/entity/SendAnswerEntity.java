/*
 * Mutable carrier for one outgoing answer with no checks of its own: each setter stores its value
 * as given, and each field keeps Java's default, 0 or null, until it is set.
 */
package com.sohu.que_ans.qadomain.entity;

/**
 * Answer sent by getSendAnswer: question id, optional title, content, media url and duration, and
 * the answer type (0 text, 1 voice).
 */
public class SendAnswerEntity {
    /**
     * Stays 0 until setQuestionId runs; nothing here rejects a missing id.
     */
    private long questionId;
    private String title;
    private String content;
    private String mediaUrl;
    private long duration;
    /**
     * Held as a byte, so only values from -128 to 127 fit.
     */
    private byte type;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
