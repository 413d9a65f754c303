/*
 * Tests the host settlement application, a three-step pager opened from the profile. Each step's
 * fields and pictures are filled in, and next is tapped. After each tap the pager's current item
 * shows whether the step was accepted; the last toast is the failure message. The submitted
 * application is then read back from the server's store. The second test edits a stored
 * application into a refused state, reopens it with its reason and data, and resubmits it
 * unchanged.
 */
package com.sohu.sohulive.activity.settled.client;

import static com.sohu.sohulive.activity.AppSteps.rowText;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.ScreenSteps.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.live.common.widget.input.LiveEditTextArea;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.AccountTestBase;
import com.sohu.sohulive.activity.myzone.ProfileActivity;

import org.junit.Test;

import java.util.Arrays;

import backend.Store;

/** The host settlement application: three steps with pictures, a preview, the submit, its state after. */
public class SettledApplyTest extends AccountTestBase {

    /**
     * Kept so the last check can read the profile's settlement row after the application screen
     * has closed.
     */
    private ProfileActivity profile;

    /**
     * Waits until the profile row shows the expected state, so the application opens against the
     * server's current state.
     */
    private SettledApplyActivity openApplication(String mobile, String name, String state) {
        openMe(mobile, name);
        profile = tapTo(R.id.frag_me_profile, ProfileActivity.class);
        awaitText(state);
        return tapTo(R.id.settled_apply_container, SettledApplyActivity.class);
    }

    private View step(SettledApplyActivity apply, int index) {
        // Takes the step's view by its index in the fragment manager's list, which the tests use
        // as the pager's step index.
        return apply.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Taps the step's next button and checks which step the pager shows then. */
    private void next(SettledApplyActivity apply, View step, int expectedStep) {
        // The settle before the tap lets earlier input land; the one after lets the pager move
        // before its current item is read.
        driver.settle(300);
        step.findViewById(R.id.next_step_tv).performClick();
        driver.settle(300);
        assertEquals(AppDriver.lastToast(), expectedStep, ((ViewPager) apply.findViewById(R.id.apply_step_vp)).getCurrentItem());
    }

    /**
     * Reads the server's stored application for a user id under the store's lock; null if the user
     * has none.
     */
    private Store.Application application(long userId) {
        synchronized (server.store()) {
            return server.store().applications.get(userId);
        }
    }

    @Test
    public void applyInThreeStepsWithPicturesAndAPreview() {
        SettledApplyActivity apply = openApplication("13800000004", "新同学", "未入驻");

        View first = step(apply, 0);
        // The account name starts as the user's name; the empty introduction keeps the step.
        await(() -> "新同学".equals(((EditText) first.findViewById(R.id.account_name_et)).getText().toString()));
        // Expecting step 0 means the step was refused; the toast below gives the reason.
        next(apply, first, 0);
        assertEquals("账号介绍不可为空", AppDriver.lastToast());
        ((EditText) first.findViewById(R.id.account_name_et)).setText("新同学课堂");
        ((LiveEditTextArea) first.findViewById(R.id.account_introduce_et)).setText("每天一道数学题，讲清楚思路。");
        // Picks the avatar from the album through the picture sheet; the step needs it to advance.
        pickPicture(driver, apply, first.findViewById(R.id.select_favicon_fl), "从相册中选择");
        next(apply, first, 1);

        View second = step(apply, 1);
        ((CheckBox) second.findViewById(R.id.show_all_classify_cb)).setChecked(true);
        tapText(driver, second, "教育学习");
        ((LiveEditTextArea) second.findViewById(R.id.auxiliary_proof_content_et)).setText("十年教龄");
        pickPicture(driver, apply, second.findViewById(R.id.add_material_proof_container), "从相册中选择");
        driver.settle(300);
        // Tapping the proof thumbnail opens its preview; the step still advances afterwards.
        second.findViewById(R.id.material_proof1_iv).performClick();
        await(() -> driver.current() instanceof PreviewActivity);
        next(apply, second, 2);

        View third = step(apply, 2);
        ((EditText) third.findViewById(R.id.name_et)).setText("张同学");
        ((EditText) third.findViewById(R.id.phone_et)).setText("13800000004");
        ((EditText) third.findViewById(R.id.identification_et)).setText("110101200001011234");
        pickPicture(driver, apply, third.findViewById(R.id.identification_facade_iv), "从相册中选择");
        pickPicture(driver, apply, third.findViewById(R.id.identification_opposite_iv), "从相册中选择");
        pickPicture(driver, apply, third.findViewById(R.id.handy_identification_picture_iv), "从相册中选择");
        driver.settle(300);
        // The last step's button submits instead of moving the pager, so the test waits for the
        // screen to close rather than calling next.
        third.findViewById(R.id.next_step_tv).performClick();
        await(apply::isFinishing);
        assertEquals("提交成功", AppDriver.lastToast());

        Store.Application sent = application(4);
        // channelId "4" comes from the education category picked in step two, and status "1" is
        // the in-review state shown on the profile below.
        assertEquals(Arrays.asList("新同学课堂", "4", "十年教龄", "张同学", "1"),
                Arrays.asList(sent.userName, sent.channelId, sent.moreMessage, sent.name, sent.status));
        // Every picture went up first: the application holds the server's URLs.
        assertTrue(sent.headImage, sent.headImage.startsWith("http://localhost"));
        // One material proof and three ID pictures: front, back and the hand-held one.
        assertEquals(1, sent.messageImageList.size());
        assertEquals(3, sent.idCardImageList.size());
        // Back on the profile, the application shows as in review.
        await(() -> "审核中".equals(rowText(profile, R.id.settled_apply_container)));
    }

    @Test
    public void aRefusedApplicationReopensWithItsReasonAndData() {
        // User 1's stored application is turned into a refused one; reusing its head image URL for
        // all three ID pictures means every picture is already on the server.
        Store.Application refused = application(1);
        String picture = refused.headImage;
        synchronized (server.store()) {
            // Status "3" with a reason is what the profile shows as 入驻失败.
            refused.status = "3";
            refused.refuseReason = "身份证照片不清晰";
            refused.idCardImageList = Arrays.asList(picture, picture, picture);
        }
        SettledApplyActivity apply = openApplication("13800000001", "李老师", "入驻失败");
        awaitText("身份证照片不清晰");
        // The first step is refilled from the stored application.
        assertEquals("李老师", ((EditText) step(apply, 0).findViewById(R.id.account_name_et)).getText().toString());
        next(apply, step(apply, 0), 1);
        next(apply, step(apply, 1), 2);
        // The third step also comes back with the stored real name, so both steps advance without
        // new input.
        assertEquals("李明", ((EditText) step(apply, 2).findViewById(R.id.name_et)).getText().toString());
        driver.settle(300);
        step(apply, 2).findViewById(R.id.next_step_tv).performClick();
        await(apply::isFinishing);
        assertEquals("提交成功", AppDriver.lastToast());
        // Sent again for review with the pictures it had (nothing to upload).
        assertEquals("1", application(1).status);
        assertEquals(Arrays.asList(picture, picture, picture), application(1).idCardImageList);
    }
}
