/*
 * Login screen that signs a user in by phone and SMS code, by passport and password, or through
 * WeChat, QQ or Weibo authorization via the Umeng share SDK. ButterKnife binds the views in
 * onCreate, and initListeners then wires the text watchers and click handlers, each of which ends
 * in a networkManager request. Every successful login path saves the returned user and opens
 * TabActivity with the feedId and feedType read from the launch intent. Most success paths also
 * store the login method in the "login" SharedPreferences, which updateLastLoginIndicator reads on
 * the next launch to mark that method. A bind-mobile error code sends passport and third-party
 * logins to BindMobileActivity instead.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.BaseResponse;
import com.live.common.event.Events;
import com.live.common.manager.EventBus;
import com.live.common.manager.UserSession;
import com.live.common.util.AppExitManager;
import com.live.common.util.JsonUtils;
import com.live.common.util.format.StringFormatter;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.BaseException;
import com.sohu.sohulive.network.ResponseCallback;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.share.auth.ThirdPartyAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录注册页
 */
public class LoginActivity extends BaseActivity {

    /**
     * Log tag used by the keyboard layout listener.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Server error code on passport and third-party login that routes the user to
     * BindMobileActivity rather than showing the error.
     */
    private static final int BIND_MOBILE_ERROR_CODE = 100119;
    /**
     * Feed target carried in through the intent extras and handed on to TabActivity after login;
     * both stay 0 when the extras are absent.
     */
    private long feedId;
    private byte feedType;

    /**
     * Plain launch with no feed extras, so the new activity reads feedId and feedType as 0; it
     * also logs the caller's class name for tracing where login was opened from.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
        Log.d("LoginActivityFrom", "==from==" + ctx.getClass().getSimpleName());
    }

    /**
     * Launch that carries a feed target, read back by readIntentExtras under the same "feedId" and
     * "feedType" keys.
     */
    public static void start(Context ctx, long feedId, byte feedType) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("feedType", feedType);
        ctx.startActivity(intent);
    }
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint instead of exiting.
     */
    private long lastBackPressTime = 0;
    /**
     * Cached copy of the stored "lastLogin" value, filled by updateLastLoginIndicator and
     * overwritten by saveLastLoginType.
     */
    private String lastLoginType = "";

    /**
     * Event bus callback: closes this screen when a login success event arrives and the user
     * manager reports a logged-in user.
     */
    @Subscribe
    public void onEventMainThread(Events.LoginSuccessEvent event) {
        if (userManager.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initListeners();
        readIntentExtras(getIntent());
    }

    /**
     * Builds two strings from StringFormatter results for empty, null and sample inputs and writes
     * them to the debug log under the "AthenaTest" tag.
     */
    private void logFormattingTest() {
        String stringNull = null;
        Integer integerZero = 0;
        Integer integerOne = 0;
        Integer integerTwoo = 200;
        Long longZero = 0L;
        Long longTwoo = 200L;
        Boolean booleanNotTrue = false;

        String ret = "s1:" + StringFormatter.formatString("") + "\n" +
                "s2:" + StringFormatter.formatString(stringNull) + "\n" +
                "s3:" + StringFormatter.formatString(stringNull) + "\n" +
                "s4:" + StringFormatter.formatString("right");

        String ret2 = "s1:" + StringFormatter.formatInteger(integerZero + "") +
                "s2:" + StringFormatter.formatInteger(stringNull) +
                "s3:" + StringFormatter.formatInteger(integerOne + "") +
                "s4:" + StringFormatter.formatInteger(integerTwoo + "");

        Log.d("AthenaTest", "String:\n" + ret + "\nInteger:" + ret2);
    }

    /**
     * Phone login using whatever is in the phone and SMS fields, with no empty check, no loading
     * indicator and no registration fallback, unlike loginWithSms.
     */
    public void loginAuto() {
        networkManager.loginByPhone(phoneEditText.getText().toString().trim(), smsEditText.getText().toString().trim(), new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse t) {
                // The user is saved before LoginSuccessEvent is posted, so subscribers receive the
                // event only after the session already holds the new user.
                saveLastLoginType("phone");
                hideLoading();
                userManager.saveUser(t.user);
                EventBus.getInstance().post(new Events.LoginSuccessEvent());
                startMainTab();
                finish();
            }

            @Override
            public void onFailure(BaseException baseException, Throwable t) {
                hideLoading();
                networkManager.handleError(baseException, t);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    /**
     * Missing extras fall back to 0 for feedId and (byte) 0 for feedType.
     */
    private void readIntentExtras(Intent intent) {
        feedId = intent.getLongExtra("feedId", 0);
        feedType = intent.getByteExtra("feedType", (byte) 0);
    }

    @Override
    protected void onResume() {
        // Broadcasts an ActivityResumeEvent on the app event bus each time this screen comes to
        // the foreground.
        super.onResume();
        EventBus.getInstance().post(new Events.ActivityResumeEvent());
    }

    /**
     * Preferences file "login" holding the "lastLogin" key; a single editor is created in
     * initListeners and reused by every saveLastLoginType call.
     */
    private SharedPreferences loginPrefs;
    private SharedPreferences.Editor loginPrefsEditor;

    /**
     * Sets the title, opens the login preferences and then installs every view listener; the
     * preferences must be opened first because updateLastLoginIndicator reads them right away.
     */
    private void initListeners() {
        setTitle("登录");
        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();

        updateLastLoginIndicator();

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The submit text is drawn in W1 only when both the phone and SMS fields hold text,
            // and in TRANS_W1 otherwise. This changes only its color, so loginWithSms still guards
            // against empty fields itself.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher fires only for the phone field, so the SMS field is read directly;
                // the SMS watcher below mirrors this check the other way round.
                if (s.length() > 0 && smsEditText.getText().length() > 0) {
                    submitTextView.setTextColor(getResources().getColor(R.color.W1));
                } else {
                    submitTextView.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }
                if (s.length() > 0) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMpLoginPassport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same two-field color rule for the passport form: btnMpLoginSubmit shows W1 only when
            // both the passport and the password hold text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && etMpLoginPassword.getText().length() > 0) {
                    btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.W1));
                } else {
                    btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }

                // The clear icon appears only while its field holds text, so tapping it can never
                // clear an already empty field.
                if (s.length() > 0) {
                    ivAccountClear.setVisibility(View.VISIBLE);
                } else {
                    ivAccountClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMpLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && etMpLoginPassport.getText().length() > 0) {
                    btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.W1));
                } else {
                    btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }
                // Shows or hides the password clear icon on the same rule as the passport field.
                if (s.length() > 0) {
                    ivPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    ivPasswordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text also runs the field's watcher, which hides the icon and dims the
        // submit color; the explicit hide keeps the icon gone either way.
        ivAccountClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMpLoginPassport.setText("");
                ivAccountClear.setVisibility(View.GONE);
            }
        });

        ivPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEditText.setText("");
                ivPhoneClear.setVisibility(View.GONE);
            }
        });

        ivPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMpLoginPassword.setText("");
                ivPasswordClear.setVisibility(View.GONE);
            }
        });

        smsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The SMS field has no clear icon, so its watcher only recolors the submit text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && phoneEditText.getText().length() > 0) {
                    submitTextView.setTextColor(getResources().getColor(R.color.W1));
                } else {
                    submitTextView.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sends an SMS code after the phone number passes the platform Patterns.PHONE check, and
        // shows a prompt otherwise.
        smsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = phoneEditText.getText().toString();
                if (!Patterns.PHONE.matcher(phone).matches()) {
                    showText("请输入正确的手机号");
                } else {
                    // The send button stays disabled while a request is in flight so repeated taps
                    // cannot send duplicate codes. Each failure branch turns it back on, and the
                    // success branches pass it to startSmsTimerTask.
                    smsTextView.setEnabled(false);
                    showLoading(null);
                    networkManager.sendLoginSmsCode(phone, new ResponseCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            hideLoading();
                            showText("验证码发送成功\n请注意查收");
                            startSmsTimerTask(smsTextView);
                            // Moves the cursor to the code field once the code has been sent.
                            smsEditText.requestFocus();
                        }

                        @Override
                        public void onFailure(BaseException baseException, Throwable t) {
                            // 100118: the number has no account yet, request a registration code instead
                            if (baseException.code == 100118) {
                                // The loading indicator from the first request stays up through
                                // this second request and is hidden in both of its callbacks.
                                networkManager.sendRegisterSmsCode(phone, new ResponseCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        hideLoading();
                                        showText("验证码发送成功\n请注意查收");
                                        startSmsTimerTask(smsTextView);
                                    }

                                    @Override
                                    public void onFailure(BaseException baseException, Throwable t) {
                                        smsTextView.setEnabled(true);
                                        hideLoading();
                                        networkManager.handleError(baseException, t);
                                    }
                                });
                            } else {
                                hideLoading();
                                smsTextView.setEnabled(true);
                                networkManager.handleError(baseException, t);
                            }
                        }
                    });
                }
            }
        });

        // Enter on the SMS field submits, just like tapping the submit text.
        smsEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press, which sends both a down and an
                // up event, starts one login.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    loginWithSms();
                    return true;
                }
                return false;
            }
        });

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithSms();
            }
        });

        btnMpLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithMp();
            }
        });

        // Each third-party icon starts the same authorization flow with its own SHARE_MEDIA value,
        // which later picks the matching server login in onComplete.
        wechatLoginImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithThirdParty(SHARE_MEDIA.WEIXIN);
            }
        });
        qqLoginImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithThirdParty(SHARE_MEDIA.QQ);
            }
        });
        weiboLoginImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithThirdParty(SHARE_MEDIA.SINA);
            }
        });
        // The passport icon swaps the screen to the passport form instead of starting a login.
        mpLoginImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMpLoginPanel();
            }
        });
    }

    /**
     * Hides all four "last login" markers, then shows the one matching the stored value. An empty
     * value or "phone" matches no case, so no marker is shown.
     */
    private void updateLastLoginIndicator() {
        lastLoginType = loginPrefs.getString("lastLogin", "");
        llLastLoginWechat.setVisibility(View.GONE);
        llLastLoginMp.setVisibility(View.GONE);
        llLastLoginQq.setVisibility(View.GONE);
        llLastLoginWeibo.setVisibility(View.GONE);
        switch (lastLoginType) {
            case "wechat":
                llLastLoginWechat.setVisibility(View.VISIBLE);
                break;
            case "mp":
                llLastLoginMp.setVisibility(View.VISIBLE);
                break;
            case "qq":
                llLastLoginQq.setVisibility(View.VISIBLE);
                break;
            case "sina":
                llLastLoginWeibo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 保存用户的登录方式
     *
     * @param lastLoginType lastLoginType
     */
    private void saveLastLoginType(String lastLoginType) {
        // apply writes the value in the background, so the next launch's updateLastLoginIndicator
        // sees it without this call blocking the UI thread.
        this.lastLoginType = lastLoginType;
        loginPrefsEditor.putString("lastLogin", this.lastLoginType);
        loginPrefsEditor.apply();
    }

    /**
     * Hides the phone form and third-party row, shows the passport form, and installs a header
     * back button that restores the default layout. The key handler in onKeyDown performs the same
     * restore, so the two must stay in step.
     */
    private void showMpLoginPanel() {
        llMpLoginContainer.setVisibility(View.VISIBLE);
        otherTextContainer.setVisibility(View.GONE);
        loginOtherContainer.setVisibility(View.GONE);
        moverView.setVisibility(View.GONE);

        setTitle("示例号登录");

        setHeaderLeftButton(R.drawable.system_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMpLoginContainer.setVisibility(View.GONE);
                otherTextContainer.setVisibility(View.VISIBLE);
                loginOtherContainer.setVisibility(View.VISIBLE);
                moverView.setVisibility(View.VISIBLE);

                setTitle("登录");

                hideHeaderLeftButton();
            }
        });
    }

    /**
     * Passport login: the trimmed password is run through JsonUtils.encode, and the empty-field
     * check is done on the encoded value.
     */
    private void loginWithMp() {
        final String actions = etMpLoginPassport.getText().toString().trim();
        String passcode = etMpLoginPassword.getText().toString().trim();
        passcode = JsonUtils.encode(passcode);
        if (actions.length() == 0 || passcode.length() == 0) {
            return;
        }
        // The encoded password is captured in a final copy so the failure callback can pass it on
        // to BindMobileActivity.
        final String finalPasscode = passcode;
        showLoading(null);
        networkManager.loginByPassport(actions, passcode, null, null, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                saveLastLoginType("mp");
                hideLoading();
                UserSession.getInstance(LoginActivity.this).saveUser(loginResponse.user);
                EventBus.getInstance().post(new Events.LoginSuccessEvent());
                startMainTab();
                finish();
            }

            @Override
            public void onFailure(BaseException baseException, Throwable t) {
                hideLoading();
                if (baseException.code == BIND_MOBILE_ERROR_CODE) {
                    // A bind-mobile error opens BindMobileActivity with mode 4 and the passport
                    // and encoded password, so the login can go on after a phone is bound.
                    BindMobileActivity.Start(LoginActivity.this, 4, actions, finalPasscode);
                } else {
                    networkManager.handleError(baseException, t);
                }
            }
        });
    }

    /**
     * SMS login: does nothing while either field is empty after trimming, and otherwise shows
     * "登录中..." until the request ends.
     */
    private void loginWithSms() {
        final String phone = phoneEditText.getText().toString().trim();
        final String sms = smsEditText.getText().toString().trim();
        if (phone.length() == 0 || sms.length() == 0) {
            return;
        }
        showLoading("登录中...");
        networkManager.loginByPhone(phone, sms, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse t) {
                saveLastLoginType("phone");
                hideLoading();
                userManager.saveUser(t.user);
                EventBus.getInstance().post(new Events.LoginSuccessEvent());
                startMainTab();
                finish();
            }

            @Override
            public void onFailure(BaseException baseException, Throwable t) {
                // Error code 100118 on login makes the same phone and code be used to register,
                // with the nickname "用户" plus the phone number. The loading indicator stays up
                // until the registration callback hides it.
                if (baseException.code == 100118) {
                    networkManager.registerByPhone(phone, "用户" + phone, sms, new ResponseCallback<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            // A completed registration saves the new user, opens the main tabs and
                            // closes this screen.
                            hideLoading();
                            UserSession.getInstance(LoginActivity.this).saveUser(loginResponse.user);
                            startMainTab();
                            finish();

                        }

                        @Override
                        public void onFailure(BaseException baseException, Throwable t) {
                            hideLoading();
                            networkManager.handleError(baseException, t);
                        }
                    });
                } else {
                    hideLoading();
                    // Failures other than 100118 go to handleLoginError rather than the generic
                    // handleError used elsewhere.
                    networkManager.handleLoginError(baseException, t);
                }
            }
        });
    }

    /**
     * 打开主界面
     */
    private void startMainTab() {
        // Opens the main tabs and forwards the feed target this screen was started with.
        TabActivity.start(this, feedId, feedType);
    }

    /**
     * 第三方登录
     *
     * @param type type 微信，QQ，新浪
     */
    private void loginWithThirdParty(final SHARE_MEDIA type) {

        // The share config is set on the shared UMShareAPI instance before authorizing, so
        // isNeedAuthOnGetUserInfo(true) applies to this request.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        // Flow: onStart shows loading, then onComplete turns the returned "accessToken" and
        // "openid" into a server login for the chosen platform. onError and onCancel only clear
        // the loading state, and onError also shows the error message.
        ThirdPartyAuth.authorize(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading(null);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Each case posts the token to its own server endpoint and, on the bind-mobile
                // error, opens BindMobileActivity with the same token and mode 1 for WeChat, 2 for
                // QQ or 3 for Weibo.
                switch (platform) {
                    case WEIXIN:       //微信
                        showLoading(null);
                        networkManager.loginByWechat(data.get("accessToken"), data.get("openid"), null, null, new ResponseCallback<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse loginResponse) {
                                saveLastLoginType("wechat");
                                hideLoading();
                                UserSession.getInstance(LoginActivity.this).saveUser(loginResponse.user);
                                EventBus.getInstance().post(new Events.LoginSuccessEvent());
                                startMainTab();
                                finish();
                            }

                            @Override
                            public void onFailure(BaseException baseException, Throwable t) {
                                hideLoading();
                                if (baseException.code == BIND_MOBILE_ERROR_CODE) {
                                    BindMobileActivity.Start(LoginActivity.this, data.get("accessToken"), data.get("openid"), 1);
                                } else {
                                    networkManager.handleError(baseException, t);
                                }
                            }
                        });
                        break;
                    case QQ: //QQ登录
                        showLoading(null);
                        networkManager.loginByQq(data.get("accessToken"), data.get("openid"), null, null, new ResponseCallback<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse loginResponse) {
                                saveLastLoginType("qq");
                                hideLoading();
                                UserSession.getInstance(LoginActivity.this).saveUser(loginResponse.user);
                                EventBus.getInstance().post(new Events.LoginSuccessEvent());
                                startMainTab();
                                finish();
                            }

                            @Override
                            public void onFailure(BaseException baseException, Throwable t) {
                                hideLoading();
                                if (baseException.code == BIND_MOBILE_ERROR_CODE) {
                                    BindMobileActivity.Start(LoginActivity.this, data.get("accessToken"), data.get("openid"), 2);
                                } else {
                                    networkManager.handleError(baseException, t);
                                }
                            }
                        });
                        break;
                    case SINA:       //新浪
                        showLoading(null);
                        // The Weibo login sends only the access token, so its bind-mobile branch
                        // passes null in place of openid.
                        networkManager.loginByWeibo(data.get("accessToken"), null, null, new ResponseCallback<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse loginResponse) {
                                saveLastLoginType("sina");
                                hideLoading();
                                UserSession.getInstance(LoginActivity.this).saveUser(loginResponse.user);
                                EventBus.getInstance().post(new Events.LoginSuccessEvent());
                                startMainTab();
                                finish();
                            }

                            @Override
                            public void onFailure(BaseException baseException, Throwable t) {
                                hideLoading();
                                if (baseException.code == BIND_MOBILE_ERROR_CODE) {
                                    BindMobileActivity.Start(LoginActivity.this, data.get("accessToken"), null, 3);
                                } else {
                                    networkManager.handleError(baseException, t);
                                }
                            }
                        });
                        break;
                    // Platforms other than the three handled here start no server login, so the
                    // loading indicator shown in onStart stays up.
                    default:
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, final Throwable throwable) {
                hideLoading();
                // The message is shown through the activity's handler, so the toast runs on the
                // thread that created this activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        throwable.printStackTrace();
                        showText(throwable.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Adds a layout listener that scrolls the given view up by 90 pixels while the visible window
     * frame ends more than 100 pixels above the root view's bottom, and back to 0 otherwise.
     */
    private void adjustForKeyboard(final View root, final View view) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // Example: a 1920-pixel root with the visible frame ending at 1100 gives 820,
                // which is over 100, so the view scrolls; with no keyboard the difference is near
                // 0, so the scroll resets.
                int heightDiff = root.getRootView().getHeight() - (r.bottom);
                Log.i(TAG, "最外层的高度" + root.getRootView().getHeight());
                if (heightDiff > 100) {
                    view.scrollTo(0, 90);
                } else {
                    view.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Authorization results come back through this callback, so they are forwarded to
        // UMShareAPI to reach the UMAuthListener passed in loginWithThirdParty.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @BindView(R.id.other_text_container)
    RelativeLayout otherTextContainer;

    @BindView(R.id.ll_mp_login_container)
    LinearLayout llMpLoginContainer;

    @BindView(R.id.et_mp_login_passport)
    EditText etMpLoginPassport;

    @BindView(R.id.et_mp_login_password)
    EditText etMpLoginPassword;

    @BindView(R.id.btn_mp_login_submit)
    Button btnMpLoginSubmit;

    @BindView(R.id.header)
    RelativeLayout header;

    /**
     * Root layout and scrolling content; moverView is also hidden whenever the passport form is
     * shown.
     */
    @BindView(R.id.innerroot)
    RelativeLayout root;
    @BindView(R.id.content_container)
    LinearLayout moverView;
    @BindView(R.id.login_phone)
    EditText phoneEditText;
    @BindView(R.id.login_smscode)
    EditText smsEditText;
    @BindView(R.id.smscode)
    TextView smsTextView;
    @BindView(R.id.login_submit)
    TextView submitTextView;
    @BindView(R.id.login_other_container)
    LinearLayout loginOtherContainer;
    @BindView(R.id.login_weixin_imageview)
    ImageView wechatLoginImageView;
    @BindView(R.id.login_qq_imageview)
    ImageView qqLoginImageView;
    @BindView(R.id.login_weibo_imageview)
    ImageView weiboLoginImageView;
    @BindView(R.id.login_mp_imageview)
    ImageView mpLoginImageView;
    @BindView(R.id.iv_account_clear)
    ImageView ivAccountClear;
    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.last_login_wechat)
    LinearLayout llLastLoginWechat;
    @BindView(R.id.last_login_mp)
    LinearLayout llLastLoginMp;
    @BindView(R.id.last_login_qq)
    LinearLayout llLastLoginQq;
    @BindView(R.id.last_login_weibo)
    LinearLayout llLastLoginWeibo;

    /**
     * Back first closes the passport form if it is open. Otherwise a press more than 3000 ms after
     * the last one only shows the exit hint, and a second press within 3000 ms exits the app.
     * Example: a press at 10000 ms shows the hint, and a press at 11500 ms is 1500 ms later, so
     * the app exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llMpLoginContainer.getVisibility() == View.VISIBLE) {
                llMpLoginContainer.setVisibility(View.GONE);
                otherTextContainer.setVisibility(View.VISIBLE);
                loginOtherContainer.setVisibility(View.VISIBLE);
                moverView.setVisibility(View.VISIBLE);

                setTitle("登录");

                hideHeaderLeftButton();
            } else {
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    lastBackPressTime = System.currentTimeMillis();
                    showText("再按一次退出程序");
                } else {
                    AppExitManager.getInstance().exitApp();
                    ret = super.onKeyDown(keyCode, event);
                }
            }

        } else {
            // Keys other than back fall through to the default handling.
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Hook from BaseActivity, overridden to report that this screen is the login screen.
     */
    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Created when the activity object is built, so its posted runnables run on that thread's
     * looper; the auth error and cancel callbacks use it.
     */
    Handler handler = new Handler();
}
