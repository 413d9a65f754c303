package com.sohu.sohulive.push.bean;

/**
 * A push message as it arrives in the push service's custom message (JSON). type is the message
 * kind code, e.g. "1" question, "2" answer, "3" system, "4" live room (AppKeys.TIP_TYPE_*).
 */
public class PushMsg {
    public String title;
    public String subTitle;
    public String type;
}
