package com.sohu.sohulive.util2.share;

import android.app.Activity;

import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.ShareInfoResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a feed as a web link to a social platform: the title, text, picture and link come from
 * feed/share/info.
 */
public class ShareHelper {

    /**
     * Fetches the share info for contentId/shareType, then opens the platform's share with it. A
     * failed fetch reaches listener.onError.
     */
    public static void share(final Activity activity, long contentId, byte shareType, final SHARE_MEDIA media,
                             final UMShareListener listener) {
        new UserApi(activity).getShareInfo(contentId, shareType, (byte) 1, new ResponseCallback<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse info) {
                UMWeb web = new UMWeb(info.url);
                web.setTitle(info.title);
                web.setDescription(info.desc);
                if (info.imgUrl != null) {
                    web.setThumb(new UMImage(activity, info.imgUrl));
                }
                new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
            }

            @Override
            public void onFailure(BaseException e) {
                listener.onError(media, e);
            }
        });
    }
}
