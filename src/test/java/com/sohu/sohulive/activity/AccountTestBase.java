package com.sohu.sohulive.activity;

import static com.sohu.sohulive.activity.ScreenSteps.dialog;
import static com.sohu.sohulive.activity.ScreenSteps.dialogTexts;

import android.app.Activity;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;

import java.util.concurrent.Callable;

/**
 * The screens of the account, settings, money, settlement and message jobs as the app joins them:
 * the real PhoenixApp from the manifest, started from the launcher, against the backend stand-in.
 */
public abstract class AccountTestBase extends AppTestBase {

    protected Activity await(Callable<Boolean> condition) {
        return driver.settleUntil(condition, 10000);
    }

    /** Waits for this text on the current screen. */
    protected void awaitText(String text) {
        await(() -> driver.visibleTexts().contains(text));
    }

    /** Waits for a toast with this text. */
    protected void awaitToast(String text) {
        await(() -> text.equals(AppDriver.lastToast()));
    }

    /** The seed user with this mobile starts the app and opens the Me tab, which shows this name. */
    protected TabActivity openMe(String mobile, String name) {
        TabActivity tabs = startAs(mobile);
        driver.click(R.id.tab_mine_container);
        awaitText(name);
        return tabs;
    }

    /** The texts of the dialog on top, one a line; empty when none shows. */
    protected String latestDialogText() {
        return dialog() == null ? "" : String.join("\n", dialogTexts());
    }

    /** On the bind screen: the mobile and the code the stand-in sent it, then the tabs. */
    protected void bindMobile(String mobile) {
        type(R.id.bind_phone, mobile);
        driver.click(R.id.bind_getsms);
        type(R.id.bind_sms, awaitSmsCode(mobile));
        driver.click(R.id.bind_phone_img_protocol_check);
        driver.click(R.id.bind_submit);
        await(() -> driver.current() instanceof TabActivity);
    }

    /** Waits until the stand-in made an SMS code for this mobile and returns it. */
    protected String awaitSmsCode(String mobile) {
        await(() -> server.lastSmsCode(mobile) != null);
        return server.lastSmsCode(mobile);
    }
}
