package com.live.common.util;

import android.content.Context;
import android.provider.Settings;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.live.common.CommonApplication;

/**
 * The device id and the plain Glide loads the ImageLoader builds on.
 */
public class DeviceUtil {

    /** The Android id of this device, or "" when it has none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(CommonApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Loads the image at url, showing the placeholder while loading and when it fails. */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void displayResource(Context context, int resource, ImageView imageView) {
        Glide.with(context).load(resource).into(imageView);
    }
}
