/*
 * Edits user 2's own profile from the Me tab and checks each change in two places: the server's
 * stored user and the profile row. The name and introduction go through `ModifyInfoActivity`.
 * There, local length checks and a server-side duplicate check keep the screen open, while a
 * success closes it. Sex, city and portrait are changed on the profile itself, the city through
 * `SelectCityActivity` by located, hot or alphabetic entry. `openProfile` must run first, since it
 * signs in and stores the tab activity that the last step of the first test reads.
 */
package com.sohu.sohulive.activity.myzone;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.rowText;
import static com.sohu.sohulive.activity.AppSteps.showTab;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static com.sohu.sohulive.activity.ScreenSteps.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.ModifyInfoActivity;
import com.sohu.sohulive.activity.SelectCityActivity;
import com.sohu.sohulive.activity.TabActivity;

import org.junit.Test;

import backend.BackendServer;
import backend.Store;

/** The user's own profile from the Me tab: name, introduction, sex, city and portrait. */
public class ProfileActivityTest extends AppTestBase {

    /**
     * Set by `openProfile` so a test can return to the Me tab after closing the profile and check
     * that it updated.
     */
    private TabActivity tabs;

    /**
     * Signs in as user 2, shows the Me tab and taps the profile entry; it returns the profile
     * screen once it is on top.
     */
    private ProfileActivity openProfile() {
        tabs = startAs("13800000002");
        showTab(driver, tabs, R.id.tab_mine_container);
        tabs.findViewById(R.id.frag_me_profile).performClick();
        return await(driver, ProfileActivity.class);
    }

    /**
     * Looks user 2 up under the store's lock. The returned object's fields are read afterwards by
     * the callers, after the driver has settled.
     */
    private Store.User me() {
        synchronized (server.store()) {
            return server.store().users.get(2L);
        }
    }

    /**
     * Taps a profile row, types into the edit screen's field and taps the title bar's done button,
     * then waits 500 ms for the request. It returns the edit screen so the caller can check
     * `isFinishing` or close it by hand when a check keeps it open.
     */
    private ModifyInfoActivity edit(ProfileActivity profile, int rowId, int fieldId, String text) {
        profile.findViewById(rowId).performClick();
        ModifyInfoActivity screen = await(driver, ModifyInfoActivity.class);
        ((EditText) screen.findViewById(fieldId)).setText(text);
        screen.getRightTextView().performClick(); // 完成
        driver.settle(500);
        return screen;
    }

    @Test
    public void nameAndIntroductionAreCheckedSavedAndShown() {
        ProfileActivity profile = openProfile();

        // A one-character name fails the local length check, so no request is sent and the screen
        // stays open.
        ModifyInfoActivity screen = edit(profile, R.id.profile_username_container, R.id.modifyname_name, "a");
        assertEquals("名字长度必须大于一个字符", AppDriver.lastToast());
        // A rejected edit leaves the screen open; it is finished here so the next `edit` finds a
        // fresh `ModifyInfoActivity`.
        screen.finish();
        // another user's name: the server refuses, the old name stays
        screen = edit(profile, R.id.profile_username_container, R.id.modifyname_name, "李老师");
        assertEquals("用户名已存在", AppDriver.lastToast());
        // A server refusal keeps the screen open as well.
        assertFalse(screen.isFinishing());
        screen.finish();
        assertEquals("王小明", rowText(profile, R.id.profile_username_container));

        screen = edit(profile, R.id.profile_username_container, R.id.modifyname_name, "小明同学");
        // A saved name closes the edit screen, and both the store and the row show the new name.
        assertTrue(screen.isFinishing());
        assertEquals("小明同学", me().name);
        assertEquals("小明同学", rowText(profile, R.id.profile_username_container));

        screen = edit(profile, R.id.profile_description_container, R.id.modifyname_description, "爱学习");
        // The introduction needs at least 10 characters; "爱学习" has 3.
        assertEquals("字数应不少于10个字", AppDriver.lastToast());
        screen.finish();
        edit(profile, R.id.profile_description_container, R.id.modifyname_description, "喜欢学英语，也喜欢做饭");
        assertEquals("喜欢学英语，也喜欢做饭", me().introduction);
        assertEquals("喜欢学英语，也喜欢做饭", rowText(profile, R.id.profile_description_container));

        // the Me tab follows the change
        profile.finish();
        assertTrue(texts(driver, tabs).contains("小明同学"));
    }

    @Test
    public void sexAndCityAreSaved() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.profile_sex_container).performClick();
        driver.settle(400);
        profile.findViewById(R.id.profile_female).performClick();
        driver.settle(500);
        // Choosing female stores `sex` as `FALSE`, and the row shows "女".
        assertEquals(Boolean.FALSE, me().sex);
        assertEquals("女", rowText(profile, R.id.profile_sex_container));

        // the located city (the location stand-in's default: Beijing)
        profile.findViewById(R.id.profile_city_container).performClick();
        SelectCityActivity cities = await(driver, SelectCityActivity.class);
        TextView located = cities.findViewById(R.id.selectcity_current_city);
        // The located city fills in asynchronously, so the wait ends only when the text reads
        // "北京".
        await(driver, () -> "北京".equals(located.getText().toString()));
        located.performClick();
        driver.settle(500);
        // Tapping the located city saves it and closes the picker; the store then holds the code
        // 110100 with it.
        assertTrue(cities.isFinishing());
        assertEquals(Integer.valueOf(110100), me().cityCode);
        assertEquals("北京", rowText(profile, R.id.profile_city_container));

        // a hot city
        profile.findViewById(R.id.profile_city_container).performClick();
        cities = await(driver, SelectCityActivity.class);
        // The list of hot cities and alphabetic cities needs time to be built before `tapText` can
        // find a name.
        driver.settle(500);
        tapText(driver, cities, "成都");
        driver.settle(500);
        assertEquals("成都", me().cityName);
        assertEquals("成都", rowText(profile, R.id.profile_city_container));

        // a city of the alphabetic list
        profile.findViewById(R.id.profile_city_container).performClick();
        cities = await(driver, SelectCityActivity.class);
        driver.settle(500);
        tapText(driver, cities, "杭州");
        driver.settle(500);
        assertEquals("杭州", me().cityName);
        assertEquals("杭州", rowText(profile, R.id.profile_city_container));
    }

    @Test
    public void portraitFromTheGalleryIsUploadedAndShown() {
        ProfileActivity profile = openProfile();
        // the gallery (another app) answers with a picture
        pickPicture(driver, profile, profile.findViewById(R.id.profile_head_container), "从相册中选择");
        // The upload and the save finish asynchronously; the toast marks the end of both.
        await(driver, () -> "保存成功".equals(AppDriver.lastToast()));
        // The stored portrait points to the backend's file path on its port, which shows the
        // picture was uploaded there.
        assertTrue(me().portraitUrl.startsWith("http://localhost:" + BackendServer.PORT + "/files/"));
        // The app's cached user must carry the same URL as the server.
        assertEquals(me().portraitUrl, UserDataStore.getInstance(profile).getUser().portraitUrl);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_head_container)
                .findViewById(R.id.item_profile_right_img).getVisibility());
    }
}
