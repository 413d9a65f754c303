package com.live.common.bean;

/**
 * A chat-room message between users, sent as JSON in an IM text element: the action (userAction),
 * the text and who sent it (sex "man"/"women"). Equal when from the same user (userId).
 */
public class ChatroomUserMsg {

    private int userAction;
    private String msg;
    private String userId;
    private String nickName;
    private String headPic;
    private String sex;
    private String introduction;

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /** The same user: the audience list finds a joining or leaving member by it. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ChatroomUserMsg && java.util.Objects.equals(userId, ((ChatroomUserMsg) o).userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

}
