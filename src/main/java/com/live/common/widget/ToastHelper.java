/*
 * Shows short, centred toasts with a custom layout, all through one shared Toast.
 */
package com.live.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.live.common.R;


/**
 * 使用单例来保证Toast只有一个
 */


public class ToastHelper {

    //定义一个Toast
    private static Toast toast;

    public static void showToast(Context context, String toastText) {
        // The application context is used both for inflation and for the shared Toast, so the
        // static field holds no Activity.
        Context appContext = context.getApplicationContext();
        //定义Toast显示的布局
        View view = LayoutInflater.from(appContext).inflate(R.layout.toast_layout, null);
        TextView text = (TextView) view.findViewById(R.id.tv_content);

        if (toast == null) {
            // The shared toast is created once, with the application context.
            toast = new Toast(appContext);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        text.setText(toastText);
        // Each call inflates a fresh view and sets it on the shared toast, replacing the previous
        // one.
        toast.setView(view);
        //设置Toast显示的时长
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * 显示空内容的Toast
     * @param activity activity
     */
    public static void showBlankToast(Activity activity) {
        // Shows the toast layout with empty text.
        showToast(activity, "");
    }
}
