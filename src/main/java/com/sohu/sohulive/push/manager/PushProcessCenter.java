/*
 * Turns raw push payload strings into PushMsg objects and routes each one to a handler chosen by
 * its type. process runs parsing, validation, the optional filter and dispatch in that order, and
 * stops at the first step that rejects the message. One shared Gson and one optional PushFilter
 * live on the single eager instance. process is synchronized, so calls handle one payload at a
 * time.
 */
package com.sohu.sohulive.push.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sohu.sohulive.push.bean.PushMsg;
import com.sohu.sohulive.push.intf.PushFilter;
import com.sohu.sohulive.push.util.PushLog;

public class PushProcessCenter {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static PushProcessCenter instance = new PushProcessCenter();

    public void setFilter(PushFilter filter) {
        this.filter = filter;
    }

    /**
     * Null means no filtering; process only consults it when it is set.
     */
    private PushFilter filter;

    public static PushProcessCenter getInstance() {
        return instance;
    }

    private Gson gson = new Gson();

    /**
     * 统一控制所有push类消息
     */
    public synchronized void process(String content) {
        PushMsg msg = convertToPushMsg(content);
        if (!isLegalMessage(msg)) {
            PushLog.e("push msg 不合法, 不会在向下传递");
            return;
        }
        if (filter != null && filter.needFilter(msg)) {
            PushLog.e("msg 被过滤器过滤掉，不会在向下传递");
            return;
        }
        // Reached only after isLegalMessage passed, so msg.type is non-empty here.
        PushHandlerFactory.createHandler(msg.type).dealWith(msg);
    }

    private PushMsg convertToPushMsg(String notifyContent) {
        PushMsg msg = null;
        try {
            // Gson returns null for null or empty input, and malformed JSON throws and is caught
            // below, so in either case the caller gets null.
            msg = gson.fromJson(notifyContent, PushMsg.class);
        } catch (Exception e) {
            PushLog.e("解析push msg出错:" + notifyContent + '\n'
                    + e.getMessage());
        }
        return msg;
    }

    /**
     * title, subTitle and type must all be non-empty; TextUtils.isEmpty treats null and "" alike,
     * so a payload missing any of these keys is dropped.
     */
    private boolean isLegalMessage(final PushMsg msg) {
        if (msg == null) {
            PushLog.e("空的push msg 对象");
            return false;
        }

        if (TextUtils.isEmpty(msg.title)) {
            PushLog.e("push msg title 为空");
            return false;
        }

        if (TextUtils.isEmpty(msg.subTitle)) {
            PushLog.e("push msg 子标题 为空");
            return false;
        }

        if (TextUtils.isEmpty(msg.type)) {
            PushLog.e("push msg 类型 为空");
            return false;
        }

        return true;
    }

}
