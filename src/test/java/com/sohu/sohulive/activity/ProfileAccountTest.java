package com.sohu.sohulive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.account.view.UpdatePswActivity;
import com.sohu.sohulive.activity.myzone.ProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** From the profile: a new password, and moving the account to another mobile. */
public class ProfileAccountTest extends AccountTestBase {

    private ProfileActivity openProfile() {
        openMe("13800000002", "王小明");
        return tapTo(R.id.frag_me_profile, ProfileActivity.class);
    }

    @Test
    public void updatePassword() {
        openProfile();
        UpdatePswActivity update = tapTo(R.id.modify_password_container, UpdatePswActivity.class);
        // No mobile is typed, because the code goes to the account's current mobile, which
        // awaitSmsCode then reads.
        driver.click(R.id.tv_request_sms);
        type(R.id.et_sms_input, awaitSmsCode("13800000002"));
        type(R.id.et_set_new_psw, "pw2024x");
        driver.click(R.id.btn_submit);
        await(update::isFinishing);
        // The new password logs in (signIn fails otherwise).
        driver.signIn("13800000002", "pw2024x");
    }

    @Test
    public void changeMobile() {
        openProfile();
        tapTo(R.id.setting_phone_container, UnbindPhoneActivity.class);
        assertTrue(driver.visibleTexts().contains("13800000002"));
        driver.click(R.id.rebind_getsms);
        type(R.id.rebind_sms, awaitSmsCode("13800000002"));
        // The old mobile is confirmed by its own code first, and only then does the bind screen
        // open for the new one.
        tapTo(R.id.rebind_submit, BindMobileActivity.class);
        bindMobile("13900000020");
        assertEquals("修改成功", AppDriver.lastToast());
        assertEquals("13900000020", UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getUser().mobile);
        synchronized (server.store()) {
            assertEquals("13900000020", server.store().users.get(2L).mobile);
        }
    }
}
