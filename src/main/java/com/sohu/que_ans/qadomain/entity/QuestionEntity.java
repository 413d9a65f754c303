/*
 * A mutable holder the caller fills through setters before sending; it does no checks, so numbers
 * that are never set stay 0 and strings stay null. One instance serves both calls, and each call
 * reads only its own fields, so the fields the other call uses can be left unset.
 */
package com.sohu.que_ans.qadomain.entity;

/**
 * Question sent by createQuestion (asked user, title, content, media, type, reward, order) and by
 * updateQuestion (question id and status).
 */
public class QuestionEntity {
    /**
     * The user the question is put to, used when creating.
     */
    private long userId;
    /**
     * Identifies an existing question; used when updating, not when creating.
     */
    private long questionId;
    private String title;
    private String content;
    private String mediaUrl;
    private byte type;
    /**
     * A whole-number reward; no unit is fixed here.
     */
    private long reward;
    private long orderId;
    /**
     * Held as a long here, unlike the int status in QaMessageResult.
     */
    private long status;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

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

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getReward() {
        return reward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
