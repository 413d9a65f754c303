/*
 * Chooses and runs the handling of a received push message. createHandler reduces the type text to
 * a byte kind, and binds it to a MessageNoticeHandler. Text that doesn't parse, or lies outside
 * TIP_TYPE_TOTAL_CODE..TIP_TYPE_DEFAULT_CODE, falls back to the default code. dealWith then uses
 * that kind as the message-state key, the PendingIntent request code and the notification id, so a
 * new message of one kind replaces the notification left by the previous one.
 */
package com.sohu.sohulive.push.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.live.common.CommonApplication;
import com.live.common.util.SystemUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.constant.AppKeys;
import com.sohu.sohulive.push.bean.PushMsg;
import com.sohu.sohulive.push.util.PushLog;

/**
 * Gives the handler for a push message type. Every type is a message notice: it shows a
 * notification and marks that kind of message as unread, which also updates the message badges.
 */
public class PushHandlerFactory {

    public interface PushHandler {
        void dealWith(PushMsg msg);
    }

    /**
     * type is the message kind code (AppKeys.TIP_TYPE_*); an unknown code counts as the default
     * kind.
     */
    public static PushHandler createHandler(String type) {
        byte kind;
        try {
            // Byte.parseByte also throws for numbers outside -128..127, such as "300", so those
            // take the default kind too.
            kind = Byte.parseByte(type.trim());
        } catch (NumberFormatException e) {
            kind = AppKeys.TIP_TYPE_DEFAULT_CODE;
        }
        // Codes that parse but fall outside the known range, for example one below
        // TIP_TYPE_TOTAL_CODE, are folded into the default kind.
        if (kind < AppKeys.TIP_TYPE_TOTAL_CODE || kind > AppKeys.TIP_TYPE_DEFAULT_CODE) {
            kind = AppKeys.TIP_TYPE_DEFAULT_CODE;
        }
        return new MessageNoticeHandler(kind);
    }

    private static class MessageNoticeHandler implements PushHandler {
        private final byte kind;

        MessageNoticeHandler(byte kind) {
            this.kind = kind;
        }

        @Override
        public void dealWith(PushMsg msg) {
            Context context = CommonApplication.getContext();
            PushLog.d("push msg kind " + kind + ": " + msg.title);
            SystemUtils.resetMessageState(context, kind, System.currentTimeMillis());

            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Without a launch intent the notification has no tap action. FLAG_UPDATE_CURRENT with
            // the kind as request code keeps one PendingIntent per kind.
            PendingIntent open = launch == null ? null
                    : PendingIntent.getActivity(context, kind, launch, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(msg.title)
                    .setContentText(msg.subTitle)
                    .setAutoCancel(true)
                    .setContentIntent(open);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(kind, builder.build());
            }
        }
    }
}
