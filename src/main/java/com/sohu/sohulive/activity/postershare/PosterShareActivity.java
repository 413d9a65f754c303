/*
 * Shows a poster layout that the user can save to the public Pictures folder or send to WeChat
 * through the share helper. Both paths begin the same way: captureView renders the poster_content
 * group into a bitmap at the moment of the click, so the saved or shared image matches what is on
 * screen then. Saving writes a JPEG and shows a toast. Sharing picks a platform from the clicked
 * view, logs an analytics event, and hands the bitmap to ShareUtils, whose listener reports the
 * outcome as a text message.
 */
package com.sohu.sohulive.activity.postershare;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.util2.share.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PosterShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The group whose drawing becomes the poster image; it is set in initViews before any click
     * listener is attached.
     */
    private ViewGroup posterContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poster_share);
        initViews();
    }

    private void initViews() {
        setHeaderBg(0);
        setHeaderLeftButton(R.drawable.v_system_back_w, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitleWithColor("邀请卡", getResources().getColor(R.color.W1));
        findViewById(R.id.header_divider).setVisibility(View.GONE);

        posterContent = findViewById(R.id.poster_content);
        ImageView saveLocal = findViewById(R.id.save_local);
        saveLocal.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Bitmap bitmap = captureView(posterContent);
                saveBitmapFile(bitmap);
            }
        });
        ImageView shareWeixin = findViewById(R.id.share_weixin);
        shareWeixin.setOnClickListener(this);
        ImageView shareWeixinMoment = findViewById(R.id.share_weixin_moment);
        shareWeixinMoment.setOnClickListener(this);
    }

    /**
     * Renders the view through its drawing cache and builds a bitmap from it; the cache is turned
     * off only after createBitmap has read it.
     */
    private Bitmap captureView(ViewGroup view) {
        //打开图像缓存
        view.setDrawingCacheEnabled(true);

        //调用下面这个方法来完成组件图像的绘制
        view.buildDrawingCache();
        //必须在调用完buildDrawingCache方法之后才执行的代码
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        //关闭视图的缓存
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 64 into the public Pictures directory. The
     * try-with-resources block closes the stream whether or not the write succeeds, and the toast
     * appears only when no IOException is thrown; an exception is only printed.
     */
    public void saveBitmapFile(Bitmap bitmap) {


        // Naming the file by the current time in milliseconds keeps repeated saves from
        // overwriting each other, e.g. 1700000000000.jpg.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");

        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 64, bos);//把位图的压缩信息写入到一个指定的输出流中
            bos.flush();
            ToastHelper.showToast(PosterShareActivity.this, "已保存在本地");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The poster is captured before the view id is checked, so every click renders a bitmap,
        // including a click that matches no case.
        Bitmap bitmap = captureView(posterContent);
        // Stays null when the id matches none of the four cases, and share() then does nothing.
        SHARE_MEDIA share_media = null;
        switch (v.getId()) {
            case R.id.share_weixin:
                MobclickAgent.onEvent(getBaseContext(), "share_wechat");
                share_media = SHARE_MEDIA.WEIXIN;
                break;

            case R.id.share_weixin_moment:
                MobclickAgent.onEvent(getBaseContext(), "share_friends");
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case R.id.share_weibo:
                MobclickAgent.onEvent(getBaseContext(), "share_weibo");
                share_media = SHARE_MEDIA.SINA;
                break;

            case R.id.share_qq:
                MobclickAgent.onEvent(getBaseContext(), "share_qq");
                share_media = SHARE_MEDIA.QQ;

                break;

        }

        share(share_media, bitmap);
    }

    public void share(SHARE_MEDIA share_media, Bitmap bitmapLocal) {
        // A null platform means no case matched, so no share is started and no message is shown.
        if (share_media != null) {
            // Only the end states give feedback: success, error and cancel each show their own
            // text, and onStart does nothing.
            ShareUtils.shareMedia(PosterShareActivity.this, share_media, bitmapLocal, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    showText("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    showText("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    showText("分享取消");
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return "海报分享页";
    }
}
