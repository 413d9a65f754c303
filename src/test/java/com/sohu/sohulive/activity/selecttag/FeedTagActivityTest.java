/*
 * Tests tag picking from the video publish form. It seeds two extra tags, then taps channels and
 * tags on the tag screen. It checks the count label, the toast at the three-tag limit, the reset
 * when a tag of another channel is chosen, and which tag names reach the form after submit.
 */
package com.sohu.sohulive.activity.selecttag;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSettingActivity;

import org.junit.Test;

import java.util.Arrays;

import backend.Store;

/** Picking a video's tags from the publish form: up to three, all of one channel. */
public class FeedTagActivityTest extends AppTestBase {

    /**
     * Builds a tag of type 1, status 1 and puts it in the server's store; idx is (int) id % 10,
     * where the cast binds first, so id 23 gives 3 and 24 gives 4.
     */
    private void addTag(long id, long channelId, String name) {
        Store.Tag tag = new Store.Tag();
        tag.id = id;
        tag.channelId = channelId;
        tag.type = 1;
        tag.status = 1;
        tag.name = name;
        tag.idx = (int) id % 10;
        // The store is shared with the server, so it is written under its own monitor like every
        // other access in these tests.
        synchronized (server.store()) {
            server.store().tags.put(id, tag);
        }
    }

    @Test
    public void upToThreeTagsOfOneChannelGoBackToTheForm() {
        // Two more tags for channel 3 let the loop below tap four tags in one channel, one past
        // the limit.
        addTag(23, 3, "甜点");
        addTag(24, 3, "面食");
        TabActivity tabs = startAs("13800000001"); // certified: publishes at once
        tabs.findViewById(R.id.tab_plus_imageview).performClick();
        tabs.findViewById(R.id.tab_menu_video).performClick();
        PublishSettingActivity form = await(driver, PublishSettingActivity.class);
        FeedTagActivity tags = (FeedTagActivity) tapText(driver, form, "+ 添加标签");
        driver.settle(300);

        tapText(driver, tags, "美食厨房");
        // The first three taps select; the fourth is refused with the toast and the label stays at
        // (3/3).
        for (String name : new String[] {"家常菜", "烘焙", "甜点", "面食"}) {
            tapText(driver, tags, name);
        }
        assertEquals("最多只能选择3个标签", AppDriver.lastToast());
        TextView count = tags.findViewById(R.id.tag_count);
        assertEquals("(3/3)", count.getText().toString());

        // a tag of another channel starts the choice over
        tapText(driver, tags, "生活技巧");
        tapText(driver, tags, "家居");
        assertEquals("(1/3)", count.getText().toString());
        // Returning to the first channel starts over again: 家居 is dropped and two tags are picked,
        // giving (2/3).
        tapText(driver, tags, "美食厨房");
        tapText(driver, tags, "烘焙");
        tapText(driver, tags, "家常菜");
        assertEquals("(2/3)", count.getText().toString());

        // Submit closes the tag screen and hands the picked names back to the form; the settle
        // lets the form redraw before it is read.
        tags.findViewById(R.id.submit).performClick();
        driver.settle(300);
        assertTrue(tags.isFinishing());
        assertTrue(texts(driver, form).containsAll(Arrays.asList("+ 添加标签", "烘焙", "家常菜")));
        assertFalse(texts(driver, form).contains("家居"));
    }
}
