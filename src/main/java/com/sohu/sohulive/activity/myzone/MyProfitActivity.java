/*
 * Shows the user's withdrawable balance with two actions, exchange to coins and withdraw, and
 * gates withdraw through a chain of checks. A tap on withdraw fetches the server's Date header on
 * an IO thread and checks the day of the month against the allowed window. It then queries
 * settlement status, and only for status 2 does it query withdrawal history before opening
 * WithDrawActivity; other outcomes show a toast or open a status screen. The balance text is set
 * in setupActions and refreshed whenever an EmptyHolder29 event reaches this subscriber, and
 * setupActions itself posts one. dateDisposables holds the date lookup so onDestroy can dispose
 * it.
 */
package com.sohu.sohulive.activity.myzone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.User;
import com.live.common.bean.WithdrawalHistory;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.ExchangeCoinActivity;
import com.sohu.sohulive.activity.UserTransactionActivity;
import com.sohu.sohulive.activity.settled.server.mapper.SettledMapper;
import com.sohu.sohulive.activity.settled.server.model.WrapperExistApply;
import com.sohu.sohulive.activity.withdraw.InReviewActivity;
import com.sohu.sohulive.activity.withdraw.UnsettledActivity;
import com.sohu.sohulive.activity.withdraw.WithDrawActivity;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.MappedCallback;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.ExistApplyResult;
import com.sohu.sohulive.response.WithdrawalHistoryResult;
import com.sohu.sohulive.util2.AppUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyProfitActivity extends BaseActivity {



    /**
     * Inclusive bounds of the allowed withdrawal days: with 20 and 25, days 20 through 25 pass,
     * and day 19 or 26 is refused with a toast quoting both numbers.
     */
    public static final int CAN_WITHDRAWAL_DATE_UPSIDE = 20;
    public static final int CAN_WITHDRAWAL_DATE_DOWNSIDE = 25;

    @BindView(R.id.tv_bean_total) TextView tvBeanTotal;

    @BindView(R.id.exchange_coin) RelativeLayout exchangeCoinContainer;

    @BindView(R.id.bean_withdraw) RelativeLayout beanWithdrawContainer;

    private User user;

    /**
     * Holds each date lookup subscription so onDestroy can dispose all pending ones at once.
     */
    private final CompositeDisposable dateDisposables = new CompositeDisposable();

    /**
     * Static launcher; the intent carries no extras.
     */
    public static void Start(Context context) {
        Intent intent = new Intent(context, MyProfitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        ButterKnife.bind(this);
        // user must be set before initViews, because setupActions reads its drawableBalance.
        user = userManager.getUser();
        initViews();

    }

    @Override
    protected void onDestroy() {
        // Disposing before super keeps an in-flight date request from calling back into the
        // closing activity.
        dateDisposables.clear();
        super.onDestroy();
    }

    private void initViews() {
        setupHeader();
        setupActions();
        setStatusDarkFont(false);
    }

    @Override public String getPageName() {
        return "我的收益";
    }

    private void setupHeader() {
        setBackBtn(R.drawable.ic_back_system_white);
        setHeaderBg(getResources().getColor(R.color.R1));
        setHeaderDividerVisibility(false);

        TextView headerTitle = getTitleTextView();
        headerTitle.setTextColor(ContextCompat.getColor(this, R.color.W1));
        headerTitle.setText("我的收益");

        getRightTextView().setText("收支明细");
        getRightTextView().setTextColor(getResources().getColor(R.color.W1));
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MobclickAgent.onEvent(getBaseContext(), "me_income_detail_button");
                UserTransactionActivity.Start(MyProfitActivity.this , (byte) 2);
            }
        });
    }

    private void setupActions() {
        // intValue() turns the balance into an int before comma formatting.
        tvBeanTotal.setText(AppUtils.formatWithCommas("" + user.drawableBalance.intValue()));
        setupProfitItem(exchangeCoinContainer, "兑换金币",
                getResources().getDrawable(R.drawable.profit_icon_exchange));
        exchangeCoinContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgent.onEvent(getBaseContext(), "me_income_exchange");
                ExchangeCoinActivity.start(MyProfitActivity.this);
            }
        });

        setupProfitItem(beanWithdrawContainer, "提现",
                getResources().getDrawable(R.drawable.account_icon_cash));
        beanWithdrawContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MobclickAgent.onEvent(getBaseContext(), "me_income_withdraw");
                // The date comes from the Date header of the app's own server (the BASE_URL setting).
                checkWithdrawalDate(getBaseContext() , com.live.common.core.AppUtils.getBaseUrl(getBaseContext()));
            }
        });
        //初始化 余额
        EventBusHelper.getInstance().post(new Holders.EmptyHolder29());
    }

    /**
     * Forwards to checkWebsiteDate; url is the site whose response Date header supplies the
     * current time.
     */
    public void checkWithdrawalDate(Context context , String url) {
        checkWebsiteDate(context ,url);
    }

    /**
     * Reads the server date from the given site's response header and only allows
     * withdrawal between the configured days of the month.
     */
    private void checkWebsiteDate(final Context context , String url) {
        // The map step opens a blocking connection, so subscribeOn below runs it on an IO thread,
        // and observeOn brings the result back to the main thread for toasts and navigation.
        Observable<Long> observable = Observable.just(url)
                .map(new Function<String, Long>() {
                    @Override public Long apply(String url)
                            throws Exception {
                        // Stays 0 on a malformed URL or an IO failure; URLConnection.getDate also
                        // returns 0 when the response has no Date header, and checkDate treats 0
                        // as a network error.
                        long dateTime = 0;
                        try {
                            URL serverUrl = new URL(url);
                            URLConnection uc = serverUrl.openConnection();
                            uc.connect();
                            dateTime = uc.getDate();
                            // Only HTTP connections have disconnect, hence the type check.
                            if (uc instanceof HttpURLConnection) {
                                ((HttpURLConnection) uc).disconnect();
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return dateTime;
                    }
                });
        dateDisposables.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override public void onComplete() {
                    }

                    // Reached only for exceptions that escape the map step, since malformed URL
                    // and IO failures are caught there and turned into 0.
                    @Override public void onError(Throwable e) {
                        Log.e("getWebsiteDatetime" , e.getMessage());
                        hideLoading();
                    }

                    @Override public void onNext(Long value) {
                        checkDate(value);
                    }

                    public void checkDate(Long dateTime){
                        // 0 is the failure marker from the map step, not a real time.
                        if(dateTime == 0){
                            ToastHelper.showToast(context,"网络错误，请检查您的网络");
                            return;
                        }
                        // Example: a server time on the 22nd gives 22, inside 20 to 25, so
                        // checkSettledStatus runs; the 26th fails the second test and shows the
                        // window toast.
                        int dayOfMonth = AppUtils.getDayOfMonth(dateTime);
                        if (dayOfMonth < CAN_WITHDRAWAL_DATE_UPSIDE ||
                                dayOfMonth > CAN_WITHDRAWAL_DATE_DOWNSIDE) {
                            ToastHelper.showToast(context,"提现时间为每月的" + CAN_WITHDRAWAL_DATE_UPSIDE +
                                    "号至" + CAN_WITHDRAWAL_DATE_DOWNSIDE + "号");
                        }else{
                            checkSettledStatus();
                        }
                    }
                }));
    }

    /**
     * 检查是否入驻成功
     */
    private void checkSettledStatus() {
        // Asks the server for the current user's settlement application; convert maps the raw
        // result to WrapperExistApply before onSuccess sees it.
        ApiClient
                .request("media/verify/getByToken")
                .enqueue(new MappedCallback<ExistApplyResult, WrapperExistApply>() {
                    @Override public void onFailure(BaseException exception) {
                        showText("网络异常，请检查您的网络设置");
                    }

                    @Override public void onSuccess(WrapperExistApply body) {
                        // getSettledApplySubmitModel is read only in the else branch, when
                        // isUnsettled is false.
                        if(body.isUnsettled()){
                            //未申请入驻
                            Intent intent = new Intent(MyProfitActivity.this ,
                                    UnsettledActivity.class);
                            startActivity(intent);
                        }else{
                            // The three status checks are separate ifs; a status other than 1, 2
                            // or 3 does nothing and shows no message.
                            if(body.getSettledApplySubmitModel().getStatus() == 2){
                                 checkWithdrawalLimit();
                            }
                            if(body.getSettledApplySubmitModel().getStatus() == 1){
                                //审核中
                                Intent intent = new Intent(MyProfitActivity.this , InReviewActivity.class);
                                startActivity(intent);
                            }
                            if(body.getSettledApplySubmitModel().getStatus() == 3){
                                Intent intent = new Intent(MyProfitActivity.this , UnsettledActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public WrapperExistApply convert(ExistApplyResult brief,
                                                      Class<WrapperExistApply> targetClass) {
                        return new SettledMapper().toApplyWrapper(brief);
                    }
                });
    }

    private void checkWithdrawalLimit() {
        // Requests withdrawal history with arguments 1 and 1; the total count and the first list
        // entry decide whether withdrawing may go ahead.
        networkProxyRepository.fetchWithdrawalHistory(1, 1,
                new ResponseCallback<WithdrawalHistoryResult>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        hideLoading();
                        ToastHelper.showToast(getBaseContext() , exception.getMessage());
                    }

                    @Override
                    public void onSuccess(WithdrawalHistoryResult result) {
                        hideLoading();
                        // No recorded withdrawals, so nothing blocks this month.
                        if(result.getTotalCount() == 0){
                            WithDrawActivity.Start(MyProfitActivity.this);
                            return;
                        }
                        List<WithdrawalHistory> data = result.getList();
                        // A nonzero total with a missing or empty list is also treated as no
                        // earlier withdrawal.
                        if(data == null || data.isEmpty()){
                            WithDrawActivity.Start(MyProfitActivity.this);
                            return;
                        }
                        // The first entry is taken as the most recent withdrawal. Its year and
                        // month-of-year are compared with the current ones, and a match blocks a
                        // second withdrawal.
                        long lastCreateTime = data.get(0).getCreateTime();
                        Calendar lastCal = Calendar.getInstance();
                        lastCal.setTimeInMillis(lastCreateTime);
                        // Because the year must match too, the same month of an earlier year does
                        // not block; for example, a last withdrawal in March of last year, checked
                        // in March of this year, opens WithDrawActivity.
                        boolean sameYear = lastCal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
                        if(sameYear && AppUtils.getMonthOfYear(lastCreateTime) == AppUtils.getMonthOfYear(System.currentTimeMillis())){
                            ToastHelper.showToast(getBaseContext() ,getString(R.string.only_withdrawal_once_month));
                        }else{
                            WithDrawActivity.Start(MyProfitActivity.this);
                        }
                    }
                });
    }

    /**
     * Fills a row's label and icon by looking up item_profile_text and item_profile_icon inside
     * the given container, so each container's layout must hold both ids.
     */
    private void setupProfitItem(View view, String title, Drawable drawable) {
        TextView itemText = (TextView) view.findViewById(R.id.item_profile_text);
        itemText.setText(title);
        ImageView itemIcon = (ImageView) view.findViewById(R.id.item_profile_icon);
        itemIcon.setImageDrawable(drawable);

    }

    /**
     * Handles every EmptyHolder29 event delivered here, including the one setupActions posts, by
     * refreshing the balance text.
     */
    @Subscribe public void onEventMainThread(Holders.EmptyHolder29 emptyHolder) {
        refreshBeanTotal();
    }

    private void refreshBeanTotal(){
        // View.post queues the update on the UI thread whatever thread delivered the event, and
        // the balance is reread from userManager rather than the user field, so it shows the
        // latest user data.
        tvBeanTotal.post(new Runnable() {
            @Override public void run() {
                tvBeanTotal.setText(AppUtils.formatWithCommas("" + userManager.getUser().drawableBalance.intValue()));
            }
        });
    }
}
