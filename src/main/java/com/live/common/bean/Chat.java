/*
 * One line of a live room's chat list; convert copies the speaker fields into a ChatroomUserMsg,
 * mapping speakerName to nickName and content to msg, so the line can be handled like a chat-room
 * user message.
 */
package com.live.common.bean;

/**
 * A line of the chat list of a live room (type 0 a chat line, 1 a join notice).
 */
public class Chat {

    private int type;
    private String speakerName;
    private String content;
    private String userId;
    private String headPic;
    private String sex;
    private String introduction;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * userId, headPic, sex and introduction have setters only; convert is the only way their
     * values leave this object.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * The user message of the speaker of this line.
     */
    public ChatroomUserMsg convert() {
        // userAction is not set, so the message keeps that field's int default of 0.
        ChatroomUserMsg msg = new ChatroomUserMsg();
        msg.setUserId(userId);
        msg.setNickName(speakerName);
        msg.setHeadPic(headPic);
        msg.setSex(sex);
        msg.setIntroduction(introduction);
        msg.setMsg(content);
        return msg;
    }

}
