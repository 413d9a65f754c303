// Stand-in for Umeng push's UMessage: one push message (a notification, or a custom message carrying the app's payload).
package com.umeng.message.entity;

public class UMessage {

    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String display_type = "notification";
    /** The app's own payload of a custom message. */
    public String custom;
}
