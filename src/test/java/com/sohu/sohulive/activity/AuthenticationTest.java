package com.sohu.sohulive.activity;

import static org.junit.Assert.assertEquals;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A user who is not certified taps publish: the identity check first, then the publish form. */
public class AuthenticationTest extends AccountTestBase {

    @Test
    public void certifyThenPublish() {
        startAs("13800000002");
        driver.click(R.id.tab_plus_imageview);
        // For this user the menu's video entry leads to the certification form, not straight to
        // publishing.
        AuthenticationActivity cert = tapTo(R.id.tab_menu_video, AuthenticationActivity.class);
        type(R.id.identification_phone, "13800000002");
        type(R.id.identification_name, "王小明");
        type(R.id.identification_idcard, "110101199001011234");
        driver.click(R.id.identification_smscode_send);
        type(R.id.identification_smscode, awaitSmsCode("13800000002"));
        driver.click(R.id.identification_submit);
        await(() -> driver.current() instanceof PublishSettingActivity);
        assertEquals("认证成功", AppDriver.lastToast());
        assertEquals(Byte.valueOf((byte) 1), UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getUser().status);
        synchronized (server.store()) {
            assertEquals(1, server.store().users.get(2L).status);
        }
    }
}
