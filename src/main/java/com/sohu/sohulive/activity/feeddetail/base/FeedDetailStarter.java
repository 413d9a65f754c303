package com.sohu.sohulive.activity.feeddetail.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.ImageView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.album.AlbumDActivity;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;
import com.sohu.sohulive.util2.CrashUtils;

/**
 * Chooses the detail activity from the feed type. The feed id is passed as the "feed_id" extra;
 * the type itself is not put in the intent.
 */
public class FeedDetailStarter {

    /**
     * 启动 Detail 页，传入共享的 ImageView 时带共享元素转场动画
     * @param context context，有共享 ImageView 时须为 Activity
     * @param id feedId
     * @param type type
     * @param sharedImage 共享的 ImageView，可为 null
     */
    public static void startFeedDetailWithView(Context context, long id, byte type, ImageView sharedImage) {
        Intent intent = createIntentForType(context, type);
        if (intent.getComponent() == null) return;

        // With a shared image, context is cast to Activity, and any other context throws
        // ClassCastException. The transition name must match the destination's cover view.
        if (sharedImage != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((Activity) context,
                            sharedImage,
                            context.getString(R.string.cover_transitions_name)
                    );

            intent.putExtra("feed_id", id);
            context.startActivity(intent, optionsCompat.toBundle());
        } else {
            intent.putExtra("feed_id", id);
            context.startActivity(intent);
        }
    }

    /**
     * 以新任务方式启动 Detail 页
     * @param context context
     * @param id feedId
     * @param type feedType
     */
    public static void startFeedDetail(Context context, long id, byte type) {
        Intent intent = createIntentForType(context, type);
        if (intent.getComponent() == null) return;

        // Lets a non-Activity context start the page. Starting an activity from such a context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("feed_id", id);
        context.startActivity(intent);
    }

    private static Intent createIntentForType(Context context, byte type) {
        Intent intent;
        switch (type) {
            case 1:
                intent = new Intent(context, LiveRoomDActivity.class);
                break;
            case 2:
                intent = new Intent(context, SmallVideoDActivity.class);
                break;
            // Types 3 and 4 open the same album page.
            case 3:
            case 4:
                intent = new Intent(context, AlbumDActivity.class);
                break;
            // An unknown type is reported, and an Intent with no target class is returned. The
            // callers then start nothing.
            default:
                intent = new Intent();
                CrashUtils.reportCrash(6754, "Feed列表数据错误");
                break;
        }
        return intent;
    }
}
