/*
 * Persists one ChatroomImInfo through PrefsJsonUtils under a fixed store name and key, so each
 * save replaces the earlier value and load reads it back as that class. clear writes null to the
 * same key.
 */
package com.sohu.sohulive.api;

import android.content.Context;

import com.live.common.bean.ChatroomImInfo;
import com.live.common.util.PrefsJsonUtils;

public class ChatroomImCache {

    public static void save(Context context, ChatroomImInfo chatroomImInfo){
        PrefsJsonUtils.putObject(context, "com_sohu_sohulive", "CHATROOM_IM", chatroomImInfo);
    }

    public static ChatroomImInfo load(Context context){
        return PrefsJsonUtils.getObject(context, "com_sohu_sohulive", "CHATROOM_IM", ChatroomImInfo.class);
    }

    public static void clear(Context context){
        PrefsJsonUtils.putObject(context, "com_sohu_sohulive", "CHATROOM_IM", null);
    }
}
