/*
 * Collects bank-card details, a coin amount and an SMS code, then submits a withdrawal. One shared
 * text watcher keeps the submit button enabled only while five fields are filled, and refreshes a
 * tip worth RATE times the amount. The SMS button starts a 30-second resend countdown, driven by a
 * Timer whose ticks post back to the UI thread. The countdown state is shared through lastSendTime
 * and smsTimer. A successful submit reloads the user, posts a bus event and closes the screen,
 * while a failed one leaves the form open.
 */
package com.sohu.sohulive.activity.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.BankInfo;
import com.live.common.bean.BaseResponse;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class WithDrawActivity extends BaseActivity {


    /**
     * Multiplier for the tip: the value shown is RATE times the coin count, so 500 coins gives
     * 50.0 to the carry_tip format string.
     */
    public static final double RATE = 0.1;

    @BindView(R.id.withdraw_accountnumber)
    EditText cardNumberEditText;

    @BindView(R.id.withdraw_acountname)
    EditText nameEditText;

    @BindView(R.id.withdraw_idnumber)
    EditText idCardEditText;

    @BindView(R.id.withdraw_subbranch)
    EditText subbranchEt;

    @BindView(R.id.withdraw_last)
    TextView lastWithDraw;

    @BindView(R.id.withdraw_count)
    EditText withDrawNumberEditText;

    @BindView(R.id.withdraw_all)
    TextView withDrawAllTextView;

    @BindView(R.id.withdraw_value)
    TextView valueTextView;

    @BindView(R.id.withdraw_smscode)
    EditText smsEditText;

    @BindView(R.id.withdraw_smsbtn)
    TextView smsBtn;

    @BindView(R.id.withdraw_submit)
    TextView submit;


    /**
     * Shared by the card, name, ID, amount and SMS fields, so any edit re-checks the submit button
     * and refreshes the tip; the subbranch field is not watched and never affects the button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };



    /**
     * Launches this screen from any Context; the Intent carries no extras, so all starting data
     * comes from userManager.
     */
    public static void Start(Context context) {
        Intent nIntent = new Intent(context, WithDrawActivity.class);
        context.startActivity(nIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and every listener below uses these fields.
        ButterKnife.bind(this);

        initListeners();

        // Sets the initial button state and tip before any typing, since the watcher fires only on
        // later changes.
        updateSubmitState();

    }

    private void initListeners() {
        //titile
        setTitle("填写银行卡信息");
        addBackBtn();

        cardNumberEditText.addTextChangedListener(textWatcher);
        nameEditText.addTextChangedListener(textWatcher);
        idCardEditText.addTextChangedListener(textWatcher);
        withDrawNumberEditText.addTextChangedListener(textWatcher);
        smsEditText.addTextChangedListener(textWatcher);


        // Requires userManager to hold a user with a non-null drawableBalance; the hint shows its
        // integer part.
        withDrawNumberEditText.setHint("可提现金币" + userManager.getUser().drawableBalance.intValue());

        // Refills name, card number and ID from the last saved BankInfo, skipping null values;
        // each setText fires the watcher, so the submit state updates too. Subbranch is not
        // restored here.
        lastWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //读取上次提现信息
                BankInfo bankInfo = userManager.getBankInfo();
                if (bankInfo != null) {
                    if (bankInfo.getName() != null)
                        nameEditText.setText(bankInfo.getName());
                    if (bankInfo.getBankNumber() != null)
                        cardNumberEditText.setText(bankInfo.getBankNumber());
                    if (bankInfo.getIdNumber() != null)
                        idCardEditText.setText(bankInfo.getIdNumber());
                } else {
                    showText("暂无信息");
                }

            }
        });

        // Fills the amount with the whole drawable balance; setting the text fires the watcher,
        // and the tip is then set here directly from RATE times that balance.
        withDrawAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部提现
                long allMoney = userManager.getUser().drawableBalance.intValue();
                withDrawNumberEditText.setText(allMoney + "");
                String tips = getString(R.string.carry_tip, RATE * allMoney);
                valueTextView.setText(tips);


            }
        });

        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Disabled before the request so repeated taps cannot send more SMS requests; it
                // is enabled again only on failure or when the countdown ends.
                smsBtn.setEnabled(false);

                // 发请求了
                networkManager.sendDrawSms(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        //请求成功
                        Timer timer = new Timer();
                        smsTimer = timer;

                        // Ticks every 1000 ms, starting at once; a Timer runs on a background
                        // thread, so each tick posts its work to the button's UI thread.
                        timer.schedule(new java.util.TimerTask() {
                            @Override
                            public void run() {

                                smsBtn.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (smsTimer != timer) {
                                            return;
                                        }
                                        // lastSendTime stays -1 until the first tick stamps it, so
                                        // the countdown is measured from that tick rather than
                                        // from the request.
                                        if (lastSendTime == -1)
                                            lastSendTime = System.currentTimeMillis();
                                        // Whole seconds elapsed, truncated: after 12.7 s this is
                                        // 12, so with countdownSeconds at 30 the button reads
                                        // 18秒后重发.
                                        long current = (System.currentTimeMillis() - lastSendTime) / 1000;
                                        if (current < countdownSeconds) {
                                            smsBtn.setText((countdownSeconds - current) + "秒后重发");
                                            smsBtn.setEnabled(false);

                                        }
                                        // After 30 seconds the timer stops and both fields return
                                        // to their idle values, so the next send starts a fresh
                                        // countdown.
                                        if (current >= countdownSeconds) {
                                            timer.cancel();
                                            smsTimer = null;
                                            lastSendTime = -1;
                                            smsBtn.setEnabled(true);
                                            smsBtn.setText("重新获取");
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        smsBtn.setEnabled(true);
                        networkManager.handleError(e);
                    }
                });
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Logs an analytics event before any request is made.
                                          MobclickAgent.onEvent(getBaseContext(),"me_income_withdraw_confirm");
                                          showLoading();

                                          String numberStr = withDrawNumberEditText.getText().toString();
                                          String smsCode = smsEditText.getText().toString();
                                          // The entered details are saved to userManager before
                                          // the request, so the last-info button can restore them
                                          // whether or not the withdrawal succeeds.
                                          final BankInfo bankInfo = new BankInfo();
                                          bankInfo.setIdNumber(idCardEditText.getText().toString());
                                          bankInfo.setBankNumber(cardNumberEditText.getText().toString());
                                          bankInfo.setName(nameEditText.getText().toString());
                                          bankInfo.setSubbranch(subbranchEt.getText().toString());
                                          userManager.setBankInfo(bankInfo);

                                          //提现请求
                                          networkManager.drawCoins(bankInfo.getBankNumber(), bankInfo.getSubbranch(), bankInfo.getName(), bankInfo.getIdNumber(), numberStr, smsCode,
                                                  new ResponseCallback<BaseResponse>() {
                                                      @Override
                                                      public void onSuccess(BaseResponse response) {
                                                          hideLoading();
                                                          showText("申请成功");
                                                          // After a successful withdrawal the user is reloaded
                                                          // from the server, and the screen closes whether or
                                                          // not this refresh succeeds.
                                                          networkManager.getMyInfo(new ResponseCallback<LoginResponse>() {
                                                              @Override
                                                              public void onSuccess(LoginResponse response) {
                                                                  hideLoading();

                                                                  // A null user leaves the stored user unchanged and
                                                                  // posts no event, but the screen still finishes.
                                                                  if (response.user != null) {
                                                                      //更新user
                                                                      userManager.setUser(response.user);
                                                                      //更新余额
                                                                      EventBusHelper.getInstance().post(new Holders.EmptyHolder29());

                                                                  }
                                                                  finish();
                                                              }

                                                              @Override
                                                              public void onFailure(BaseException e) {
                                                                  hideLoading();
                                                                  networkManager.handleError(e);
                                                                  finish();

                                                              }
                                                          });

                                                      }

                                                      @Override
                                                      public void onFailure(BaseException e) {
                                                          hideLoading();
                                                          networkManager.handleError(e);

                                                      }
                                                  }
                                          );
                                      }
                                  }
        );
    }


    /**
     * -1 means no countdown is running; otherwise it holds the time in milliseconds of the
     * countdown's first tick.
     */
    long lastSendTime = -1;

    /**
     * Length of the SMS resend lockout, in seconds.
     */
    int countdownSeconds = 30;

    /**
     * The only timer whose ticks may update the button; null when idle or after destroy.
     */
    private Timer smsTimer;


    /**
     * Submit is enabled and selected only when all five watched fields are non-empty; lengths are
     * not trimmed, so a single space counts as filled.
     */
    private void updateSubmitState() {
        if (cardNumberEditText.getText().length() > 0
                && nameEditText.getText().length() > 0
                && idCardEditText.getText().length() > 0
                && withDrawNumberEditText.getText().length() > 0
                && smsEditText.getText().length() > 0
                ) {

            submit.setSelected(true);
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
            submit.setSelected(false);
        }

        updateTipText();
    }

    /**
     * A blank amount shows the tip for the whole balance, and a number shows RATE times it. Text
     * that Long cannot parse, such as 12a, leaves the previous tip in place.
     */
    private void updateTipText() {
        String ymdStr = withDrawNumberEditText.getText().toString().trim();
        if (ymdStr.equals("")) {
            //显示全部余额提现对应的返佣
            long allMoney = userManager.getUser().drawableBalance.longValue();
            String tips = getString(R.string.carry_tip, RATE * allMoney);
            valueTextView.setText(tips);
            return;
        }
        try {
            long withDrawNumber = Long.parseLong(ymdStr);
            String tips = getString(R.string.carry_tip, RATE * withDrawNumber);
            valueTextView.setText(tips);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and nulling smsTimer makes any tick already posted
        // return early instead of touching a destroyed screen.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "提现申请页";
    }
}
