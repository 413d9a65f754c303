/*
 * Wraps the bitmap in a UMImage and opens one platform's share. Results and errors reach listener
 * through ShareAction's callback.
 */
package com.sohu.sohulive.util2.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a picture to a social platform.
 */
public class ShareUtils {

    public static void shareMedia(Activity activity, SHARE_MEDIA media, Bitmap bitmap, UMShareListener listener) {
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity).setPlatform(media).withMedia(image).setCallback(listener).share();
    }
}
