/*
 * Drives the login screens through the driver from AccountTestBase against the test server, one
 * flow per test: SMS login of a known or new mobile, password registration, password reset, a
 * password login of an unknown mobile, and binding a mobile after a third-party or passport login.
 * Each test starts with startToLogin and ends on a known screen, usually TabActivity. It then
 * checks the user the app stored in UserDataStore, so the result is proven by the saved account
 * and not only by what the screen shows.
 */
package com.sohu.sohulive.activity.account.view;

import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BindMobileActivity;
import com.sohu.sohulive.activity.AccountTestBase;
import com.sohu.sohulive.activity.TabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Logging in (SMS, password, a third-party platform), registering and resetting the password. */
public class AccountTest extends AccountTestBase {

    /**
     * Reads the mobile of the user the app saved for the Robolectric application; the tests
     * compare it with the number they logged in with to tell which account the flow ended on.
     */
    private String loggedInMobile() {
        return UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getUser().mobile;
    }

    @Test
    public void smsLoginOpensTheTabsWithTheUsersOwnData() {
        startToLogin();
        driver.loginBySms(server, "13800000003");
        await(() -> driver.current() instanceof TabActivity);
        assertEquals("13800000003", loggedInMobile());
        // The requests after the login go with the new token: the Me tab shows the user.
        driver.click(R.id.tab_mine_container);
        awaitText("陈大厨");
    }

    @Test
    public void smsLoginOfANewMobileRegistersIt() {
        startToLogin();
        driver.loginBySms(server, "13900000009");
        await(() -> driver.current() instanceof TabActivity);
        assertEquals("13900000009", loggedInMobile());
        driver.click(R.id.tab_mine_container);
        // A mobile with no account gets one whose display name is built from the number, so the Me
        // tab shows that name rather than a seeded user's.
        awaitText("用户13900000009");
    }

    @Test
    public void registerByPassword() {
        startToLogin();
        driver.click(R.id.tv_login_by_psw);
        tapTo(R.id.header_right_text_btn, RegisterByPswActivity.class);
        type(R.id.et_phone_input, "13900000010");
        driver.click(R.id.tv_request_sms);
        // awaitSmsCode fetches the code the server issued for this mobile, so it has to follow the
        // tv_request_sms click.
        type(R.id.et_sms_input, awaitSmsCode("13900000010"));
        type(R.id.et_set_new_psw, "abc123");
        driver.click(R.id.register_by_psw_img_protocol_check);
        driver.click(R.id.btn_submit);
        await(() -> driver.current() instanceof TabActivity);
        assertEquals("13900000010", loggedInMobile());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        startToLogin();
        // Both screens are kept: the reset screen finishes back onto the password login, whose
        // fields are then set directly on its views.
        LoginByPswActivity login = tapTo(R.id.tv_login_by_psw, LoginByPswActivity.class);
        RegisterByPswActivity reset = tapTo(R.id.tv_forget_psw, RegisterByPswActivity.class);
        type(R.id.et_phone_input, "13800000004");
        driver.click(R.id.tv_request_sms);
        type(R.id.et_sms_input, awaitSmsCode("13800000004"));
        type(R.id.et_set_new_psw, "newpw99");
        driver.click(R.id.register_by_psw_img_protocol_check);
        driver.click(R.id.btn_submit);
        // The reset screen finishing is the sign that the new password was accepted before the
        // login is tried.
        await(reset::isFinishing);

        login.findViewById(R.id.login_by_psw_img_protocol_check).performClick();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000004");
        ((EditText) login.findViewById(R.id.et_psw)).setText("123456");
        login.findViewById(R.id.login_submit).performClick();
        // The old password, the one driver.signIn uses in other tests, now gets the mismatch
        // toast, which shows the server stored the new one.
        awaitToast("用户名和密码不匹配");
        ((EditText) login.findViewById(R.id.et_psw)).setText("newpw99");
        login.findViewById(R.id.login_submit).performClick();
        await(() -> driver.current() instanceof TabActivity);
        assertEquals("13800000004", loggedInMobile());
    }

    @Test
    public void passwordLoginOfAnUnknownMobileLeadsToRegistering() {
        startToLogin();
        driver.loginByPassword("13900000012", "abc123");
        // The unknown mobile brings up a dialog; confirming it leads to the password registration
        // screen and not into the app.
        confirm(driver);
        await(() -> driver.current() instanceof RegisterByPswActivity);
        awaitText("密码注册");
    }

    @Test
    public void qqLoginBindsAMobileOnceThenLogsStraightIn() {
        startToLogin();
        BindMobileActivity bind = tapTo(R.id.login_qq_imageview, BindMobileActivity.class);
        bindMobile("13900000011");
        assertEquals("13900000011", loggedInMobile());
        // The bind screen closes itself once the mobile is bound and the user is saved.
        assertTrue(bind.isFinishing());

        // Logged out, the same QQ account finds its user without binding again (the binding went
        // through the QQ login, not another platform's).
        UserDataStore.getInstance(RuntimeEnvironment.getApplication()).clearUser();
        // The login screen is reopened with an empty intent after clearUser; this time the
        // third-party tap reaches TabActivity with no bind screen in between.
        driver.open(LoginBySmsActivity.class, new Intent());
        driver.click(R.id.login_qq_imageview);
        await(() -> driver.current() instanceof TabActivity);
        assertEquals("13900000011", loggedInMobile());
    }

    @Test
    public void passportLoginBindsAMobile() {
        startToLogin();
        driver.click(R.id.login_mp_imageview);
        // The passport form needs its own agreement box ticked before submit, after which the bind
        // screen opens as for the third-party login.
        type(R.id.et_mp_login_passport, "teacher@passport");
        type(R.id.et_mp_login_password, "secret1");
        driver.click(R.id.login_by_sohu_img_protocol_check);
        tapTo(R.id.btn_mp_login_submit, BindMobileActivity.class);
        bindMobile("13800000003");
        // The passport joins the account of that mobile.
        assertEquals("13800000003", loggedInMobile());
    }
}
