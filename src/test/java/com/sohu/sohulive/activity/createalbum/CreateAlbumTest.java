/*
 * Grants storage permissions before each test, then walks from the Me tab to the works list, the
 * work chooser, the album form and publish. The test checks the screens at each step, then the
 * album the server store holds. check ticks a chooser row by setting its checkbox directly instead
 * of tapping it.
 */
package com.sohu.sohulive.activity.createalbum;

import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static com.sohu.sohulive.activity.ScreenSteps.dialogTexts;
import static com.sohu.sohulive.activity.ScreenSteps.fillWorkForm;
import static com.sohu.sohulive.activity.ScreenSteps.pickCover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.choosework.ChooseWorkActivity;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.Store;

/** Creating an album from the user's works: choose the works, then the album form. */
public class CreateAlbumTest extends AppTestBase {

    @Before
    public void setUp() {
        // The Robolectric shadow grants both storage permissions before each test, so the screens
        // that read or write storage run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * row is the index among the RecyclerView's laid-out children, not an adapter position, so the
     * row must already be on screen.
     */
    private static void check(Activity choose, int row) {
        RecyclerView works = choose.findViewById(R.id.choose_work_rv);
        ((CheckBox) works.getChildAt(row).findViewById(R.id.choose_work_cb)).setChecked(true);
    }

    @Test
    public void anAlbumOfTwoChosenVideos() {
        startAs("13800000001");
        driver.click(R.id.tab_mine_container);
        driver.click(R.id.frag_me_mywork);
        // settle returns the activity on top after waiting, which here is the works list.
        Activity works = driver.settle(1500);
        works.findViewById(R.id.header_right_text_btn).performClick(); // 创建合辑
        Activity choose = driver.settle(1000);
        assertEquals(ChooseWorkActivity.class, choose.getClass());
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("每日一句英语", "初中几何入门")));

        check(choose, 0);
        choose.findViewById(R.id.header_right_text_btn).performClick();
        // With only one work ticked, the chooser refuses with a toast and stays open.
        assertEquals("请至少选择两个作品", AppDriver.lastToast());
        check(choose, 1);
        choose.findViewById(R.id.header_right_text_btn).performClick();
        Activity create = driver.settle(1000);
        assertEquals(CreateAlbumActivity.class, create.getClass());
        assertTrue(driver.visibleTexts().contains("合辑内容（共2期）"));

        // Fills the title, the description and the price container with 25, and picks the tag
        // category the album is stored with.
        fillWorkForm(driver, create, R.id.create_collection_title_et, "英语数学入门合辑", R.id.des_container,
                "两门课的入门内容合在一起，适合刚开始学的同学", R.id.price_container, 25, "教育学习");
        pickCover(driver, create, R.id.create_collection_add_img_img);

        create.findViewById(R.id.header_right_text_btn).performClick(); // 提交
        driver.settle(300);
        // The first submit stops at a dialog; after confirming it, the second submit is the one
        // that reaches PublishSuccessActivity.
        assertEquals("添加预告视频能吸引更多观众购买", dialogTexts().get(0));
        confirm(driver);
        create.findViewById(R.id.header_right_text_btn).performClick();
        driver.settleUntil(() -> driver.current() instanceof PublishSuccessActivity, 5000);

        // Keeps the last work of type ALBUM with the typed title; if none exists album stays null
        // and the next assertion fails.
        Store.Work album = null;
        for (Store.Work w : server.store().works.values()) {
            album = w.type == Store.Work.ALBUM && "英语数学入门合辑".equals(w.title) ? w : album;
        }
        // The episode ids are stored in this order, the tag chosen is stored as id 31, and the
        // price is 25.
        assertEquals(Arrays.asList(107L, 106L), album.episodeIds);
        assertEquals(Arrays.asList(31L), album.tagIds);
        assertEquals(25, album.paymentPrice.intValue());
        assertTrue(choose.isFinishing()); // the chooser closes once the album exists
    }
}
