/*
 * Runs a screen where the user converts their drawable balance into coins by typing an amount,
 * confirming in a dialog, and sending the request over the network. The user snapshot taken in
 * onCreate feeds the balance label, the over-balance check and the "exchange all" shortcut, while
 * updateTipText and refreshBeanTotal re-read the current user from userManager. Each edit of the
 * input runs the text watcher, which updates the tip line, the button background and the clear
 * icon. A successful exchange reloads the user, stores it, posts UserInfoUpdatedEvent and closes
 * the screen.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.util.DialogUtils;
import com.live.common.util.ConfirmDialog;
import com.sohu.sohulive.R;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.util2.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;

public class ExchangeCoinActivity extends BaseActivity {
    /**
     * Bound views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * earlier.
     */
    @BindView(R.id.tv_bean_total)
    TextView tvBeanTotal;

    @BindView(R.id.rl_exchange_coin)
    RelativeLayout rlExchangeCoin;

    @BindView(R.id.et_input_coin)
    EditText etInputCoin;

    @BindView(R.id.tv_not_enough)
    TextView tvNotEnough;

    @BindView(R.id.tv_exchange_all)
    TextView tvExchangeAll;

    @BindView(R.id.btn_exchange)
    Button exchangeBtn;

    @BindView(R.id.tv_feedback)
    TextView clickText;

    @BindView(R.id.iv_coin_clear)
    ImageView ivCoinClear;

    /**
     * Snapshot of the user taken once in onCreate; it is not replaced after refreshUser, so its
     * balance can be older than userManager's.
     */
    private User user;

    /**
     * Set by the text watcher to whether the input is non-empty; the exchange button ignores taps
     * while it is false.
     */
    private boolean exchangeEnabled;

    // 入口
    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeCoinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exchange_coin);

        // Must come before init(), because init reads and configures the bound views.
        ButterKnife.bind(this);

        // Must be set before init(), since initHeader and the listeners read user.drawableBalance.
        user = userManager.getUser();

        init();

    }

    private void init() {
        initHeader();
        initListeners();
        setStatusDarkFont(false);
    }

    private void initHeader() {
        setBackBtn(R.drawable.ic_back_system_white);
        setHeaderBg(getResources().getColor(R.color.R1));
        setHeaderDividerVisibility(false);

        TextView tv = getTitleTextView();
        tv.setTextColor(ContextCompat.getColor(this, R.color.W1));
        tv.setText("");

        // intValue() drops any fraction before grouping, so a balance of 1234.9 shows as 1,234.
        tvBeanTotal.setText(AppUtils.formatWithCommas("" + user.drawableBalance.intValue()));

        updateTipText();
    }

    private void initListeners() {
        exchangeBtn.setClickable(false);

        tvExchangeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text fires onTextChanged, which reruns the balance check and enables
                // the button.
                etInputCoin.setText("" + user.drawableBalance.intValue());
            }
        });

        etInputCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The over-balance result only changes the tip text; whether the button is enabled
                // depends only on the input being non-empty.
                if (exceedsBalance("" + user.drawableBalance.intValue(), charSequence + "")) {
                    tvNotEnough.setText(getString(R.string.gold_not_enough));
                    tvNotEnough.setTextColor(getResources().getColor(R.color.R1));
                } else {
                    updateTipText();
                }

                if (charSequence.length() > 0) {
                    exchangeEnabled = true;
                    exchangeBtn.setBackground(getResources().getDrawable(R.drawable.bg_radius22_r1));
                    ivCoinClear.setVisibility(View.VISIBLE);
                } else {
                    exchangeEnabled = false;
                    exchangeBtn.setBackground(getResources().getDrawable(R.drawable.btn_radius22_gray));
                    ivCoinClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ivCoinClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInputCoin.setText("");
                ivCoinClear.setVisibility(View.GONE);
            }
        });

        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input returns here without showing the confirm dialog.
                if (!exchangeEnabled) {
                    return;
                }

                ConfirmDialog dialog = new ConfirmDialog(getResources().getString(R.string.dialog_title_coin_exchange));

                DialogUtils.showDialog(ExchangeCoinActivity.this, dialog,
                        new DebouncedClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                MobclickAgent.onEvent(getBaseContext(), "me_income_exchange_confirm");
                                // The amount is parsed when confirm is tapped, not when the dialog
                                // opens.
                                exchangeCoin(getInputCoin());
                            }
                        },
                        (View.OnClickListener) null);

            }
        });

        SpannableString spanText = new SpannableString("如遇到问题，请向我们反馈问题");
        // Only the last four characters of the sentence become the clickable link.
        spanText.setSpan(new FeedbackLinkSpan(ExchangeCoinActivity.this), spanText.length() - 4, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        clickText.setText(spanText);
        clickText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a coloured background flashing over the link when it is
        // pressed.
        clickText.setHighlightColor(Color.TRANSPARENT);
    }

    private void updateTipText() {
        // "#,###" groups thousands, so a balance of 1234567 becomes 1,234,567.
        DecimalFormat format = new DecimalFormat("#,###");
        String total = format.format(userManager.getUser().drawableBalance);
        tvNotEnough.setText(getString(R.string.exchange_count_tip, total));
        tvNotEnough.setTextColor(getResources().getColor(R.color.G3));
    }

    private int getInputCoin() {
        Editable input = etInputCoin.getText();

        if (null != input) {
            try {
                // Text beyond the int range, such as 99999999999, throws and returns 0, and
                // exchangeCoin then shows the input error.
                return Integer.valueOf(input.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    private void exchangeCoin(int incomeNum) {
        // Zero, negative or unparseable amounts stop here, and no request is sent.
        if (incomeNum <= 0) {
            showText(getString(R.string.exchange_input_error));
            return;
        }

        networkManager.exchangeCoins(incomeNum, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                showText(getString(R.string.exchange_succeed));
                // The user is reloaded only after a successful exchange; a failure shows a message
                // and leaves the screen open.
                refreshUser();
            }

            @Override
            public void onFailure(BaseException exception) {
                showText(getString(R.string.exchange_failed));
            }
        });
    }

    private void refreshUser() {
        networkManager.getUserInfo(user.getId(), new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse resp) {
                hideLoading();
                // Without a user in the response, nothing is stored and the activity stays open.
                if(resp.getUser() == null){
                    return;
                }
                UserDataStore.getExistingInstance().setUser(resp.getUser());
                Holders.UserInfoUpdatedEvent holder = new Holders.UserInfoUpdatedEvent();
                EventBusHelper.getInstance().post(holder);
                // The screen closes only after the new user is stored and the update event is
                // posted.
                ExchangeCoinActivity.this.finish();
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.handleError(exception);
            }
        });
    }

    /**
     * Colours the feedback link red without an underline; onClick opens feedback from the outer
     * activity, not from the stored context.
     */
    class FeedbackLinkSpan extends ClickableSpan {
        private Context context;

        public FeedbackLinkSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            //不使用下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            FeedBackActivity.Start(ExchangeCoinActivity.this);
        }
    }


    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder29 holder) {
        // The label is refreshed from userManager's current user, not from the cached field.
        refreshBeanTotal();
    }

    private void refreshBeanTotal() {
        // Posting to the view queues the text change on the UI thread, whichever thread delivered
        // the event.
        tvBeanTotal.post(new Runnable() {
            @Override
            public void run() {
                tvBeanTotal.setText(AppUtils.formatWithCommas("" + userManager.getUser().drawableBalance.intValue()));
            }
        });
    }

    // Compares by significant digit count first so long inputs are not parsed
    private boolean exceedsBalance(String ownCoinStr, String exchangeStr) {
        // An empty input never counts as exceeding, so the normal tip is shown again.
        if(TextUtils.isEmpty(exchangeStr)){
            return false;
        }

        // Leading zeros are ignored: with a balance of "500", "1000" has 4 digits and exceeds at
        // once, while "0600" has 3 and is compared numerically, giving 600 > 500.
        if (significantLength(exchangeStr) > ownCoinStr.length()) {
            return true;
        } else if (significantLength(exchangeStr) < ownCoinStr.length()) {
            return false;
        } else {
            if (Integer.parseInt(exchangeStr) > Integer.parseInt(ownCoinStr)) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Length of the string without its leading zeros
    private int significantLength(String str) {
        // Counts leading zeros until the first non-zero character: "0007" gives 1, and "000" gives
        // 0 because the loop ends with every character counted.
        int effectLen = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return str.length() - effectLen;
            } else {
                effectLen++;
            }
        }

        return str.length() - effectLen;
    }
}
