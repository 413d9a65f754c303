/*
 * Drives a login screen with three routes: phone number plus SMS code, account plus password in a
 * panel shown over the main form, and third-party sign-in through the Umeng share SDK. Clicks and
 * text changes arrive here. This activity checks the input, builds a LoginInfo and passes it to a
 * SocialLoginPresenter, which answers through the SmsContract.SmsView methods to show loading or
 * messages, store the user, start the SMS countdown or finish. The feed id and type read from the
 * launching intent go into every login request. Two agreement-checkbox flags block both submit
 * paths and, with non-empty fields, set whether each submit button is drawn opaque or translucent.
 */
package com.sohu.sohulive.activity.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.LoginInfo;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.live.common.util.ActivityStack;
import com.live.common.util.PrefsJsonUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.account.contract.SmsContract;
import com.sohu.sohulive.activity.account.presenter.SocialLoginPresenter;
import com.sohu.sohulive.activity.feeddetail.h5activity.SpecialH5Activity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;

public class LoginBySmsActivity extends BaseActivity implements View.OnClickListener, SmsContract.SmsView {
    private static final String TAG = "LoginBySmsActivity";

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.login_phone)
    EditText phoneEditText;
    @BindView(R.id.login_smscode)
    EditText smsEditText;
    @BindView(R.id.et_mp_login_passport)
    EditText etMpLoginPassport;
    @BindView(R.id.et_mp_login_password)
    EditText etMpLoginPassword;
    @BindView(R.id.btn_mp_login_submit)
    Button btnMpLoginSubmit;
    @BindView(R.id.smscode)
    TextView smsTextView;
    @BindView(R.id.login_submit)
    TextView submitTextView;
    @BindView(R.id.login_weixin_imageview)
    ImageView wechatLoginImageView;
    @BindView(R.id.login_qq_imageview)
    ImageView qqLoginImageView;
    @BindView(R.id.login_weibo_imageview)
    ImageView weiboLoginImageView;
    @BindView(R.id.login_mp_imageview)
    ImageView mpLoginImageView;
    @BindView(R.id.last_login_wechat)
    LinearLayout llLastLoginWechat;
    @BindView(R.id.last_login_mp)
    LinearLayout llLastLoginMp;
    @BindView(R.id.last_login_qq)
    LinearLayout llLastLoginQq;
    @BindView(R.id.last_login_weibo)
    LinearLayout llLastLoginWeibo;
    @BindView(R.id.login_by_mobile_text_protocol)
    TextView loginByMobileTextProtocol;
    @BindView(R.id.login_by_sohu_text_protocol)
    TextView loginBySohuTextProtocol;
    @BindView(R.id.login_by_mobile_img_protocol_check)
    ImageView loginByMobileImageBtn;
    @BindView(R.id.login_by_sohu_img_protocol_check)
    ImageView loginBySohuImageBtn;
    @BindView(R.id.tv_login_by_psw)
    TextView loginByPsw;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.iv_account_clear)
    ImageView ivAccountClear;
    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.ll_mp_login_container)
    LinearLayout llMpLoginContainer;
    @BindView(R.id.other_text_container)
    RelativeLayout otherTextContainer;
    @BindView(R.id.content_container)
    LinearLayout moverView;

    @BindView(R.id.login_other_container)
    LinearLayout loginOtherContainer;
    @BindView(R.id.innerroot)
    RelativeLayout root;
    /**
     * Set only by updateLastLoginIcon from the presenter's stored login type; the values it acts
     * on are "mp", "qq", "wechat" and "sina".
     */
    protected String lastLoginType = "";

    /**
     * Feed context from the launching intent, refreshed on every new intent and passed into all
     * three login paths; both are 0 when the intent has no extras.
     */
    private long feedId;
    private byte feedType;

    private static final int LOGIN_REQUEST_CODE = 100119;
    // 标识按返回键时间，实现双击返回退出功能，参见onKeyDown方法
    private long lastBackPressTime = 0L;

    Handler handler = new Handler();
    /**
     * Both start false, so neither submit path goes through until the user taps the matching
     * checkbox at least once.
     */
    private boolean mobileProtocolChecked = false;
    private boolean sohuProtocolChecked = false;

    private SocialLoginPresenter presenter;

    /**
     * Sends no feed extras, so readIntentExtras falls back to 0 for both feedId and feedType. Logs
     * the caller's simple class name under a fixed tag.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginBySmsActivity.class);
        context.startActivity(starter);
        Log.d("LoginActivityFrom", "==from==" + context.getClass().getSimpleName());
    }

    /**
     * Feed-aware entry point; the extra keys here must match the ones read in readIntentExtras.
     */
    public static void start(Context context, long feedId, byte feedType) {
        Intent starter = new Intent(context, LoginBySmsActivity.class);
        starter.putExtra("feedId", feedId);
        starter.putExtra("feedType", feedType);
        context.startActivity(starter);
    }

    /**
     * Closes this screen when the event is delivered and the user manager already reports a
     * logged-in user; if not logged in, the screen stays.
     */
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder29 e) {
        // 已登录则关闭页面
        if (userManager.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The presenter must exist before initListeners, because updateLastLoginIcon calls
        // presenter.getLoginType. ButterKnife.bind must also come before initListeners, or every
        // bound view would still be null.
        presenter = new SocialLoginPresenter();
        presenter.attachView(LoginBySmsActivity.this);
        ButterKnife.bind(this);
        initListeners();
        readIntentExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    /**
     * Reads both extras with 0 as the default. Because onNewIntent calls this too, a reused
     * instance takes the newest feed values, and an intent without extras resets them to 0.
     */
    private void readIntentExtras(Intent intent) {
        feedId = intent.getLongExtra("feedId", 0);
        feedType = intent.getByteExtra("feedType", (byte) 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts this event on every resume, not just the first, so listeners hear each time the
        // login screen comes back to the foreground.
        EventBusHelper.getInstance().post(new Holders.EmptyHolder31());
    }

    private void initListeners() {
        setTitle("");
        setupMobileProtocolText();
        setupSohuProtocolText();
        updateLastLoginIcon();

        phoneEditText.addTextChangedListener(new PhoneTextWatcher());
        etMpLoginPassport.addTextChangedListener(new AccountTextWatcher());
        etMpLoginPassword.addTextChangedListener(new PasswordTextWatcher());
        ivAccountClear.setOnClickListener(this);
        ivPhoneClear.setOnClickListener(this);
        ivPasswordClear.setOnClickListener(this);

        smsEditText.addTextChangedListener(new SmsTextWatcher());
        smsTextView.setOnClickListener(this);
        smsEditText.setOnKeyListener(new EnterKeyListener());

        submitTextView.setOnClickListener(this);
        btnMpLoginSubmit.setOnClickListener(this);

        wechatLoginImageView.setOnClickListener(this);
        qqLoginImageView.setOnClickListener(this);
        weiboLoginImageView.setOnClickListener(this);
        mpLoginImageView.setOnClickListener(this);
        loginByPsw.setOnClickListener(this);
        loginByMobileImageBtn.setOnClickListener(this);
        loginBySohuImageBtn.setOnClickListener(this);
    }

    /**
     * Colours and links the two bracketed titles in the agreement sentence of the mobile form.
     */
    private void setupMobileProtocolText() {
        String protocol = "我已经阅读并同意《服务协议》和《示例资讯隐私政策》";
        SpannableString spannableString = new SpannableString(protocol);
        // 设置文字的前景色
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.R1));
        // Offsets are character indices with an exclusive end. The first bracket sits at index 8
        // and its closing bracket at 13, so 8 to 14 covers the whole first title. The second title
        // runs from 15 to the end of the 25-character string. If the sentence changes, all four
        // offsets must be counted again.
        spannableString.setSpan(foregroundColorSpan1, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SpecialH5Activity.start(LoginBySmsActivity.this,
                        "https://static.example/mplive/shtml/user_agreement.html", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        // Uses the same range as the colour span, so the coloured text and the tappable text match
        // exactly.
        spannableString.setSpan(clickableSpan1, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.R1));
        spannableString.setSpan(foregroundColorSpan2, 15, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SpecialH5Activity.start(LoginBySmsActivity.this, "https://portal.example/privacy", "示例资讯隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan2, 15, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
        // stops a background flash when a link is pressed.
        loginByMobileTextProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        loginByMobileTextProtocol.setText(spannableString);
        loginByMobileTextProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Same spans and targets as setupMobileProtocolText, but for the agreement line of the
     * account/password panel. The offset rules there apply here as well.
     */
    private void setupSohuProtocolText() {
        String protocol = "我已经阅读并同意《服务协议》和《示例资讯隐私政策》";
        SpannableString spannableString = new SpannableString(protocol);
        // 设置文字的前景色
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.R1));
        spannableString.setSpan(foregroundColorSpan1, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SpecialH5Activity.start(LoginBySmsActivity.this,
                        "https://static.example/mplive/shtml/user_agreement.html", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        spannableString.setSpan(clickableSpan1, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.R1));
        spannableString.setSpan(foregroundColorSpan2, 15, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SpecialH5Activity.start(LoginBySmsActivity.this, "https://portal.example/privacy", "示例资讯隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan2, 15, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        loginBySohuTextProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        loginBySohuTextProtocol.setText(spannableString);
        loginBySohuTextProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Hides all four "last used" badges first, then shows only the one that matches. An empty or
     * unknown type leaves all of them hidden. It runs only from initListeners, so the badge is not
     * refreshed on resume.
     */
    private void updateLastLoginIcon() {
        lastLoginType = presenter.getLoginType(this);
        llLastLoginWechat.setVisibility(View.GONE);
        llLastLoginMp.setVisibility(View.GONE);
        llLastLoginQq.setVisibility(View.GONE);
        llLastLoginWeibo.setVisibility(View.GONE);
        switch (lastLoginType) {
            case "mp":
                llLastLoginMp.setVisibility(View.VISIBLE);
                break;
            case "qq":
                llLastLoginQq.setVisibility(View.VISIBLE);
                break;
            case "wechat":
                llLastLoginWechat.setVisibility(View.VISIBLE);
                break;
            case "sina":
                llLastLoginWeibo.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    /**
     * Swaps the mobile form for the account/password panel and installs a header back button whose
     * listener undoes each visibility change. onKeyDown repeats the same undo for the hardware
     * back key, so any view added here must be restored in both places.
     */
    private void showMpLoginPanel() {
        llMpLoginContainer.setVisibility(View.VISIBLE);
        otherTextContainer.setVisibility(View.GONE);
        loginOtherContainer.setVisibility(View.GONE);
        loginByPsw.setVisibility(View.GONE);
        moverView.setVisibility(View.GONE);
        setTitle("");
        setHeaderLeftButton(R.drawable.system_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMpLoginContainer.setVisibility(View.GONE);
                otherTextContainer.setVisibility(View.VISIBLE);
                loginOtherContainer.setVisibility(View.VISIBLE);
                loginByPsw.setVisibility(View.VISIBLE);
                moverView.setVisibility(View.VISIBLE);
                setTitle("");
                hideHeaderLeftButton();
            }
        });
    }


    /**
     * Checks run in order: account, then password, then agreement. The first one that fails shows
     * a message and stops, so the presenter is never called with incomplete input.
     */
    private void submitPasswordLogin() {
        String passport = etMpLoginPassport.getText().toString().trim();
        if (TextUtils.isEmpty(passport)) {
            showText("");
            return;
        }
        // The trimmed password goes through PrefsJsonUtils.md5, and the emptiness check below
        // tests that result, not the raw field text.
        String password = PrefsJsonUtils.md5(etMpLoginPassword.getText().toString().trim());
        if (TextUtils.isEmpty(password)) {
            showText("");
            return;
        }
        if (!sohuProtocolChecked) {
            showText("");
            return;
        }
        // Device type 1 is used by all three login paths. The feed values are passed to
        // presenter.login as separate arguments, not stored in the LoginInfo.
        LoginInfo info = new LoginInfo(passport, password,
                UserDataStore.getExistingInstance().getPushId(),
                1);
        presenter.login(this, info, feedId, feedType);
    }

    /**
     * Same order of checks as the password path: phone, then code, then the mobile agreement flag.
     * The first failure shows a message and returns.
     */
    private void submitSmsLogin() {
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showText("请输入手机号");
            return;
        }
        String sms = smsEditText.getText().toString().trim();
        if (TextUtils.isEmpty(sms)) {
            showText("");
            return;
        }
        if (!mobileProtocolChecked) {
            showText("");
            return;
        }

        // Account and password are passed as null because this path signs in with phone and SMS
        // code only.
        LoginInfo info = new LoginInfo(null, null, phone, sms,
                UserDataStore.getExistingInstance().getPushId(),
                1);
        presenter.loginByPhone(this, info, feedId, feedType);
    }

    /**
     * Unlike the other two paths, the feed id and type go inside the LoginInfo, since
     * loginByThirdParty takes only the media and the info.
     */
    private void loginWithShare(SHARE_MEDIA media) {
        LoginInfo info = new LoginInfo();
        info.setSmsCode(null);
        info.setMobile(null);
        info.setFeedId(feedId);
        info.setFeedType(feedType);
        info.setDeviceToken(UserDataStore.getExistingInstance().getPushId());
        info.setDeviceType(1);
        presenter.loginByThirdParty(this, media, info);
    }


    /**
     * Passing the result to UMShareAPI is what lets the SDK finish a third-party sign-in that
     * returned through an activity result; without it, the presenter's third-party flow would not
     * complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第三方登录的回调结果交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the back key in two stages. If the password panel is open, back only closes the
     * panel. Otherwise back must be pressed twice within 3000 ms to leave the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llMpLoginContainer.getVisibility() == View.VISIBLE) {
                llMpLoginContainer.setVisibility(View.GONE);
                otherTextContainer.setVisibility(View.VISIBLE);
                loginOtherContainer.setVisibility(View.VISIBLE);
                loginByPsw.setVisibility(View.VISIBLE);
                moverView.setVisibility(View.VISIBLE);
                setTitle("");
                hideHeaderLeftButton();
                // Returns without calling super, so the default back handling that would close
                // this activity is skipped.
                return false;
            } else {
                // lastBackPressTime starts at 0, so the first press always takes this branch.
                // Example: a press at t=10000 records 10000 and shows the hint. A second press at
                // 11500 gives 1500, which is not over 3000, so the code falls through and exits. A
                // press at 14500 instead gives 4500, which shows the hint again and resets the
                // timer.
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    lastBackPressTime = System.currentTimeMillis();
                    showText("再按一次退出程序");
                    return false;
                }
                // 点击返回退出所有activity栈
                ActivityStack.getInstance().finishAll();
            }
        }
        // Reached after finishAll, or for any key other than back, so the default handling still
        // runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void displayLoading(String msg) {
        // Presenter callbacks for the loading indicator, which map directly onto the base
        // activity's showLoading and hideLoading.
        showLoading(msg);
    }

    @Override
    public void notDisplayLoading() {
        hideLoading();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setUser(User user) {
        // Hands the signed-in user from the presenter to the shared user manager; the event
        // handler above checks that same manager.
        userManager.setUser(user);
    }

    @Override
    public void requestFocus() {
        // Moves the cursor to the code field so the user can type the code once it has been sent.
        smsEditText.requestFocus();
    }

    @Override
    public void startSmsTimerTask() {
        // Starts the base class countdown on the "send code" text view.
        startSmsTimerTask(smsTextView);
    }

    @Override
    public void showMessage(String msg) {
        showText(msg);
    }

    @Override
    public void setSmsTextEnabled(boolean enabled) {
        // Lets the presenter turn the "send code" view back on, which onClick turns off before
        // each request.
        smsTextView.setEnabled(enabled);
    }

    private void openTabActivity() {
        TabActivity.start(this, feedId, feedType);
    }

    @Override
    public boolean isLoginActivity() {
        // Marks this activity as a login screen for whatever base class logic checks this hook.
        return true;
    }

    /**
     * Acts only on ACTION_DOWN, so one Enter press submits once, not twice on down and up.
     * Returning true consumes the key so the field does not get a newline.
     */
    public class EnterKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                submitSmsLogin();
                return true;
            }
            return false;
        }
    }

    /**
     * Each of the two password-panel watchers checks its own new text against the other field and
     * the agreement flag. The submit colour is opaque only when all three hold. The watcher also
     * shows the clear icon while the field has text.
     */
    public class AccountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0 && etMpLoginPassword.getText().length() > 0 && sohuProtocolChecked) {
                btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.W1));
            } else {
                btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }

            if (s.length() > 0) {
                ivAccountClear.setVisibility(View.VISIBLE);
            } else {
                ivAccountClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Mirror of AccountTextWatcher, with the two fields swapped.
     */
    public class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0 && etMpLoginPassport.getText().length() > 0 && sohuProtocolChecked) {
                btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.W1));
            } else {
                btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }

            if (s.length() > 0) {
                ivPasswordClear.setVisibility(View.VISIBLE);
            } else {
                ivPasswordClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same rule for the mobile form: opaque submit colour only when phone and code are both
     * non-empty and the mobile agreement is checked. It also toggles the phone clear icon.
     */
    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0 && smsEditText.getText().length() > 0 && mobileProtocolChecked) {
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
    }

    /**
     * Recomputes the mobile submit colour when the code changes; the code field has no clear icon,
     * so there is nothing else to toggle.
     */
    public class SmsTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0 && phoneEditText.getText().length() > 0 && mobileProtocolChecked) {
                submitTextView.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitTextView.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Single click dispatcher for every view registered in initListeners, matched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.smscode:
                // 1. 检查手机号码
                String phone = phoneEditText.getText().toString();
                // Patterns.PHONE checks the raw, untrimmed text. If it does not match, no request
                // is sent and the button stays enabled.
                if (!Patterns.PHONE.matcher(phone).matches()) {
                    // 只接受手机号码
                    showText("请输入正确的手机号");
                    return;
                }
                // Disables the button before sending, so repeated taps cannot fire extra requests
                // while one is in progress. The presenter can turn it back on through
                // setSmsTextEnabled.
                smsTextView.setEnabled(false);
                showLoading();
                presenter.sendSmsCode(phone);
                break;
            case R.id.login_weixin_imageview:
                loginWithShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_qq_imageview:
                loginWithShare(SHARE_MEDIA.QQ);
                break;
            case R.id.login_weibo_imageview:
                // On API level 28 and above this option only shows a toast and returns, so no SINA
                // login starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ToastHelper.showToast(getApplicationContext(), "");
                    return;
                }
                loginWithShare(SHARE_MEDIA.SINA);
                break;
            case R.id.login_mp_imageview:
                showMpLoginPanel();
                break;
            case R.id.login_submit:
                submitSmsLogin();
                break;
            case R.id.btn_mp_login_submit:
                submitPasswordLogin();
                break;
            case R.id.iv_phone_clear:
                // Clearing the field also fires its text watcher, which hides the icon again and
                // dims the submit button.
                phoneEditText.setText("");
                ivPhoneClear.setVisibility(View.GONE);
                break;
            case R.id.iv_account_clear:
                etMpLoginPassport.setText("");
                ivAccountClear.setVisibility(View.GONE);
                break;
            case R.id.iv_password_clear:
                etMpLoginPassword.setText("");
                ivPasswordClear.setVisibility(View.GONE);
                break;
            case R.id.tv_login_by_psw:
                LoginByPswActivity.start(this);
                break;
            case R.id.login_by_mobile_img_protocol_check:
                // The text watchers run only when text changes, so toggling the agreement must
                // recompute the submit colour here. The selected state drives the checkbox image.
                mobileProtocolChecked = !mobileProtocolChecked;
                loginByMobileImageBtn.setSelected(mobileProtocolChecked);
                if (phoneEditText.getText().length() > 0 && smsEditText.getText().length() > 0 && mobileProtocolChecked) {
                    submitTextView.setTextColor(getResources().getColor(R.color.W1));
                } else {
                    submitTextView.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }
                break;
            case R.id.login_by_sohu_img_protocol_check:
                // Same toggle-and-recompute as the mobile checkbox, for the password panel's flag
                // and button.
                sohuProtocolChecked = !sohuProtocolChecked;
                loginBySohuImageBtn.setSelected(sohuProtocolChecked);
                if (etMpLoginPassport.getText().length() > 0 && etMpLoginPassword.getText().length() > 0 && sohuProtocolChecked) {
                    btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.W1));
                } else {
                    btnMpLoginSubmit.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }
                break;
            default:
                break;
        }
    }

}
