/*
 * Lets a logged-in user prove ownership of the current phone number by SMS code before binding a
 * new one. onCreate inflates the layout, binds the views and wires every listener in initViews.
 * The get-code button asks networkManager to text the current number and then starts a countdown
 * on that button. Submit checks the typed code with the server and, on success, hands that same
 * code to BindMobileActivity and closes this screen. A contact link offers to dial a fixed support
 * number, and networkManager, userManager and the loading and toast helpers come from
 * BaseActivity.
 */
package com.sohu.sohulive.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.BaseResponse;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.umeng.analytics.MobclickAgent;

public class UnbindPhoneActivity extends BaseActivity {

    @BindView(R.id.rebind_main_container)
    LinearLayout mainContainer;
    @BindView(R.id.rebind_phone)
    TextView phoneTextView;
    @BindView(R.id.rebind_sms)
    EditText smsEditText;
    @BindView(R.id.rebind_getsms)
    TextView smsTextView;
    @BindView(R.id.rebind_submit)
    TextView submitTextView;
    @BindView(R.id.rebind_bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.rebind_contact)
    TextView contactTextView;

    /**
     * Starts the screen with no extras; the number it shows comes from the user currently held by
     * userManager.
     */
    public static void Start(Context context) {
        Intent intent = new Intent(context, UnbindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebindphone);
        // Binding must come after setContentView so the annotated fields resolve against the
        // inflated layout, and before initViews, which dereferences them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initViews() {
        addBackBtn();
        setTitle("解绑手机号");
        // Shows the mobile number stored on the current user object as the number being unbound.
        String v = userManager.getUser().mobile;
        phoneTextView.setText(v);
        contactTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNumber = "010-55501234";
                // The dialog only asks the user; the call itself is placed in the confirm listener
                // passed below.
                ConfirmDialog confirmDialog = new ConfirmDialog("拨打客服电话 " + phoneNumber, "拨打电话", false);
                DialogUtils.showDialog(UnbindPhoneActivity.this, confirmDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        // Without the CALL_PHONE grant the confirm tap does nothing, since no
                        // permission request is made here.
                        if (ActivityCompat.checkSelfPermission(UnbindPhoneActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent2);
                    }
                }, null);
            }
        });


        smsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour only signals whether any code has been typed; the submit handler
                // still rejects an empty code on its own.
                if (s.length() > 0) {
                    submitTextView.setTextColor(ContextCompat.getColor(UnbindPhoneActivity.this, R.color.W1));
                } else {
                    submitTextView.setTextColor(ContextCompat.getColor(UnbindPhoneActivity.this, R.color.TRANSP_W1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot send several messages;
                // failure re-enables it, while on success the view is handed to startSmsTimerTask
                // still disabled.
                smsTextView.setEnabled(false);
                networkManager.sendOriginMobileSms(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        hideLoading();
                        showText("已发送");
                        // 开始定时
                        startSmsTimerTask(smsTextView);
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        hideLoading();
                        smsTextView.setEnabled(true);
                        networkManager.handleError(e);
                    }
                });
            }
        });
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event fires on every tap, including taps rejected just below for
                // an empty code.
                MobclickAgent.onEvent(getBaseContext(), "login_bind_cancel");
                // Trimming makes whitespace-only input count as empty.
                final String code = smsEditText.getText().toString().trim();
                if (code.isEmpty()) {
                    showText("请输入验证码");
                    return;
                }
                showLoading();
                networkManager.checkOriginSmsCode(code, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        hideLoading();
                        // The verified code is passed on to BindMobileActivity, and finishing
                        // keeps this screen off the back stack.
                        BindMobileActivity.Start(UnbindPhoneActivity.this, code);
                        UnbindPhoneActivity.this.finish();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        hideLoading();
                        // On failure the screen stays open with the typed code intact, so the user
                        // can correct it and submit again.
                        networkManager.handleError(e);
                    }
                });
            }
        });
    }

}
