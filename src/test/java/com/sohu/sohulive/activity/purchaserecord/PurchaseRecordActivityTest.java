/*
 * Drives the Me tab to the purchase record twice. The first visit shows the empty-state hint. Then
 * a video and an album are bought straight through UserApi. The second visit lists both under tabs
 * with their counts, and each row opens the matching detail screen carrying the bought feed id.
 * The record screen is finished between visits, so the second tap opens one that shows the new
 * orders.
 */
package com.sohu.sohulive.activity.purchaserecord;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.awaitText;
import static com.sohu.sohulive.activity.AppSteps.showTab;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.common.bean.BaseResponse;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.AppSteps;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.feeddetail.album.AlbumDActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;
import com.sohu.sohulive.api.UserApi;

import org.junit.Test;

import java.util.Arrays;

/** The purchase record from the Me tab: bought videos and albums, each opening its page. */
public class PurchaseRecordActivityTest extends AppTestBase {

    @Test
    public void boughtVideoAndAlbumAreListedAndOpen() {
        TabActivity tabs = startAs("13800000002");
        showTab(driver, tabs, R.id.tab_mine_container);
        tabs.findViewById(R.id.frag_me_buyrecord).performClick();
        PurchaseRecordActivity record = await(driver, PurchaseRecordActivity.class);
        awaitText(driver, record, "去看看你感兴趣的付费内容，收获更多！");
        // Closing the empty record here means the screen awaited next is the reopened one, which
        // shows the orders.
        record.finish();

        UserApi api = new UserApi(tabs);
        // Each order goes through AppSteps.call, which waits on the callback, so the server holds
        // both orders before the record is reopened.
        AppSteps.<BaseResponse>call(driver, callback -> api.createOrder(null, 105L, (byte) 2, callback)); // 戚风蛋糕全流程, 30
        AppSteps.<BaseResponse>call(driver, callback -> api.createContentOrder(108L, (byte) 4, callback)); // the album, 50
        tabs.findViewById(R.id.frag_me_buyrecord).performClick();
        record = await(driver, PurchaseRecordActivity.class);
        awaitText(driver, record, "戚风蛋糕全流程");
        // "30金币" is the video's price noted on the order above, and "今天" appears because the order
        // was placed during the test.
        assertTrue(texts(driver, record).containsAll(Arrays.asList("视频(1)", "合辑(1)", "今天", "30金币")));
        SmallVideoDActivity video = (SmallVideoDActivity) tapText(driver, record, "戚风蛋糕全流程");
        assertEquals(105L, video.getIntent().getLongExtra("feed_id", 0));

        // The album tab lists the album order; its row appears only after the tab switch, hence
        // the awaitText.
        tapText(driver, record, "合辑(1)");
        awaitText(driver, record, "初中数学与英语精讲");
        AlbumDActivity album = (AlbumDActivity) tapText(driver, record, "初中数学与英语精讲");
        assertEquals(108L, album.getIntent().getLongExtra("feed_id", 0));
    }
}
