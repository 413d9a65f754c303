/*
 * Shows the user's coin balance and a grid of recharge prices, then runs the payment in an
 * embedded web view. onCreate hides the main container until initData has loaded the balance and
 * price list; after that initView builds the grid, the submit button and the feedback text.
 * Submitting pre-creates a payment and loads its payment URL in the web view, and
 * RechargeWebViewClient hands app-launching URLs to other apps. The web page can call JsBridge to
 * refresh the user and close the screen. The back key and the header back button both hide a
 * visible web view first, before the screen finishes.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.RechargePrice;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.response.PayPreCreateResponse;
import com.sohu.sohulive.response.RechargePriceListResponse;
import com.sohu.sohulive.util2.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    private BigDecimal goldCoinCount;
    private List<RechargePrice> rechargePriceList;
    RechargePriceAdapter adapter;
    /**
     * Holds the return URL of the last pre-created payment; nothing else in this class reads it.
     */
    String callBackUrl;

    @BindView(R.id.recharge_container)
    View rechargeContainer;

    @BindView(R.id.recharge_total)
    TextView totalTextView;

    @BindView(R.id.recharge_gridview)
    GridView gridView;

    @BindView(R.id.recharge_submit)
    TextView submitTextView;

    @BindView(R.id.recharge_success_container)
    View rechargeSuccessContainer;

    @BindView(R.id.recharge_feedback_tv)
    TextView feedbackTv;

    @BindView(R.id.recharge_web_view)
    WebView mpWebView;

    @BindView(R.id.header_title_tv)
    TextView headerTitleTv;

    @BindView(R.id.header_right_tv)
    TextView headerRightTv;


    public static void Start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Added to the payment page as the JavaScript object "JsToJava" once a payment has been
     * pre-created.
     */
    class JsBridge {

        @JavascriptInterface
        public void onRechargeCloseClick() {
            showLoading();
            showText("close");
            // Fetches the user again so a changed balance reaches the stored user and the event
            // listeners. The screen finishes whether the fetch works or fails.
            networkManager.getMyInfo(new ResponseCallback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    hideLoading();
                    if (loginResponse.user != null) {
                        userManager.setUser(loginResponse.user);
                        EventBusHelper.getInstance().post(new Holders.UserInfoChangedEvent());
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        rechargeContainer.setVisibility(View.GONE);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.pauseTimers and resumeTimers act on every WebView in the process, not only this
        // one, so they are paired with the activity's pause and resume.
        mpWebView.onResume();
        mpWebView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mpWebView.onPause();
        mpWebView.pauseTimers();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initData() {
        // The container stays hidden if this request fails, so no price grid or submit button
        // appears without data.
        showLoading();
        networkManager.getRechargePriceList(new ResponseCallback<RechargePriceListResponse>() {
            @Override
            public void onSuccess(RechargePriceListResponse rechargePriceListResponse) {
                hideLoading();
                rechargeContainer.setVisibility(View.VISIBLE);
                goldCoinCount = rechargePriceListResponse.balance;
                rechargePriceList = rechargePriceListResponse.rechargePriceList;
                // Posted even though this screen only read the balance, so other screens can
                // refresh what they show.
                EventBusHelper.getInstance().post(new Holders.UserInfoChangedEvent());
                initView();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }

    private void initView() {
        setStatusDarkFont(false);
        headerTitleTv.setText("我的账户");
        // intValue drops any fractional part of the balance before formatting. For example 1234.9
        // is shown from 1234.
        totalTextView.setText(AppUtils.formatWithCommas((goldCoinCount.intValue()) + "") + "");
        // The adapter's selectedPosition starts at the int default 0, so the first price is
        // selected and shown on the submit button until the user taps another one.
        adapter = new RechargePriceAdapter(this, rechargePriceList);
        gridView.setAdapter(adapter);
        updateView();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an item moves the highlight and changes which price submit uses and shows.
                adapter.setSelectedPosition(position);
                updateView();
            }
        });
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RechargePrice rechargePrice = adapter.getSelectedPrice();

                Map<String, String> map = new HashMap<>();
                // Sends an analytics event carrying the selected price.
                map.put("price", rechargePrice.getPrice().toString());
                MobclickAgent.onEvent(RechargeActivity.this.getBaseContext(), "me_balance_pay", map);

                showLoading();
                // A successful pre-create switches the header to payment mode, sets up the web
                // view with the bridge and loads the returned payment URL in place of the account
                // view.
                networkManager.precreateSohuPay(rechargePrice.getId(), null, new ResponseCallback<PayPreCreateResponse>() {
                    @Override
                    public void onSuccess(PayPreCreateResponse payPreCreateResponse) {
                        hideLoading();
                        headerTitleTv.setText("充值");
                        headerRightTv.setVisibility(View.GONE);
                        initWebView(mpWebView);
                        mpWebView.addJavascriptInterface(new JsBridge(), "JsToJava");
                        mpWebView.setVisibility(View.VISIBLE);
                        callBackUrl = payPreCreateResponse.returnUrl;
                        mpWebView.loadUrl(payPreCreateResponse.paymentUrl);
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        hideLoading();
                        networkManager.handleError(e);
                    }
                });
            }
        });

        SpannableString ss = new SpannableString("购买说明\n1.充值金币后可用于购买应用内付费内容，1 元等于 10 金币。\n2.如遇到问题，请向我们反馈问题。");
        // With L the string length, the span covers characters L-5 up to L-1. These are the four
        // characters just before the closing full stop, the words for feedback, and tapping them
        // opens FeedBackActivity.
        ss.setSpan(new FeedbackClickableSpan(this), ss.length() - 5, ss.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackTv.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to get taps. A highlight color of 0
        // stops a colored block from showing when it is pressed.
        feedbackTv.setMovementMethod(LinkMovementMethod.getInstance());
        feedbackTv.setHighlightColor(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果当前在webview返回优先级最高
            if (mpWebView.getVisibility() == View.VISIBLE) {
                mpWebView.clearHistory();
                mpWebView.setVisibility(View.GONE);
                headerTitleTv.setText("我的账户");
                headerRightTv.setVisibility(View.VISIBLE);
                return false;
            }
            finish();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * JavaScript and DOM storage are turned on so the payment page can run. File access is off,
     * and zoom works by gesture only, with no on-screen controls.
     */
    private void initWebView(WebView webView) {
        RechargeWebViewClient client = new RechargeWebViewClient();
        webView.setWebViewClient(client);
        //初始化WebSettings配置
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        webView.requestFocusFromTouch();
    }

    private class RechargeWebViewClient extends WebViewClient {

        /**
         * Each URL is handled here and true is always returned, so the WebView never loads
         * anything by itself. URLs starting with the payment scheme prefix go to an ACTION_VIEW
         * intent, app-launch links go to openAppIntent, and the payment host gets a Referer
         * header. Every other URL loads in this same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            //处理 platformapi/startApp 链接，跳转外部应用
            else if (url.contains("platformapi/startApp")) {
                openAppIntent(url);
                return true;
            }
            //Android 7.0 及以上同时包含 platformapi 与 startApp 的链接也跳转外部应用
            else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
                openAppIntent(url);
                return true;
            }
            //微信支付链接加载时附带 Referer 请求头
            else if (url.contains("wx.tenpay.com/cgi-bin")) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Referer", "http://wallet-test.example");
                view.loadUrl(url, map);
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        /**
         * 通过 intent URI 打开外部应用
         */
        private void openAppIntent(String url) {
            try {
                // The URL is parsed as an intent: URI. The BROWSABLE category is added and
                // component and selector are cleared, so only an activity that accepts browsable
                // implicit intents can take it. A parse failure or a missing handler is caught and
                // logged, and the page stays as it is.
                Intent intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Copies the selected price into the submit label, for example a price of 30 gives "立即支付 30元".
     */
    private void updateView() {
        RechargePrice rechargePrice = adapter.getSelectedPrice();
        submitTextView.setText("立即支付 " + rechargePrice.getPrice() + "元");
    }


    class RechargePriceAdapter extends BaseAdapter {
        Context context;
        List<RechargePrice> prices;
        int selectedPosition;

        public RechargePriceAdapter(Context context, List<RechargePrice> rechargePriceList) {
            this.context = context;
            this.prices = rechargePriceList;

        }

        /**
         * Returns null only when selectedPosition is -1; otherwise it indexes straight into the
         * list.
         */
        public RechargePrice getSelectedPrice() {
            if (selectedPosition != -1)
                return prices.get(selectedPosition);
            else
                return null;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // notifyDataSetChanged redraws every cell, so the old selection loses its highlight
            // and the new one gains it.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return prices.size();
        }

        @Override
        public Object getItem(int position) {
            return prices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder;
            View view;
            // Recycled cells keep their ItemViewHolder in the view tag, so findViewById runs only
            // when a cell is first inflated.
            if (convertView == null) {
                viewHolder = new ItemViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
                viewHolder.coinText = (TextView) view.findViewById(R.id.item_coin);
                viewHolder.goldText = (TextView) view.findViewById(R.id.item_gold_text);
                viewHolder.priceText = (TextView) view.findViewById(R.id.recharge_price);
                viewHolder.saleText = (TextView) view.findViewById(R.id.item_sale_text);
                viewHolder.checkImage = (ImageView) view.findViewById(R.id.bg_recharge_check);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ItemViewHolder) view.getTag();
            }
            viewHolder.priceText.setText(prices.get(position).getPrice() + "");
            viewHolder.coinText.setText(prices.get(position).getCoinAmount().intValue() + "");
            // Both branches set every color, the check mark and the background, because a recycled
            // cell may still show the other state.
            if (selectedPosition == position) {
                changeTextColor(viewHolder.coinText, R.color.R1);
                changeTextColor(viewHolder.goldText, R.color.R1);
                changeTextColor(viewHolder.priceText, R.color.R1);
                changeTextColor(viewHolder.saleText, R.color.R1);
                viewHolder.checkImage.setVisibility(View.VISIBLE);
                view.findViewById(R.id.item_charge_container).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_buy_pressed));
            } else {
                changeTextColor(viewHolder.coinText, R.color.G2);
                changeTextColor(viewHolder.goldText, R.color.G2);
                changeTextColor(viewHolder.priceText, R.color.G3);
                changeTextColor(viewHolder.saleText, R.color.G3);
                view.findViewById(R.id.item_charge_container).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_buy_normal));
                viewHolder.checkImage.setVisibility(View.GONE);
            }
            return view;
        }

        class ItemViewHolder {
            TextView coinText;
            TextView goldText;
            TextView priceText;
            TextView saleText;
            ImageView checkImage;
        }
    }

    private void changeTextColor(TextView textView, int color) {
        textView.setTextColor(getResources().getColor(color));
    }

    class FeedbackClickableSpan extends ClickableSpan {

        private Context context;

        public FeedbackClickableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.R1));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            FeedBackActivity.Start(RechargeActivity.this);
        }
    }

    /**
     * The header back button works like the back key: a visible payment page is hidden first, and
     * the screen finishes only when none is shown. The right header text opens
     * UserTransactionActivity with the byte argument 1.
     */
    @OnClick({R.id.header_left_btn, R.id.header_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                if (mpWebView.getVisibility() == View.VISIBLE) {
                    mpWebView.clearHistory();
                    mpWebView.setVisibility(View.GONE);
                    headerTitleTv.setText("我的账户");
                    headerRightTv.setVisibility(View.VISIBLE);
                    break;
                }
                finish();
                break;
            case R.id.header_right_tv:
                UserTransactionActivity.Start(RechargeActivity.this, (byte) 1);
                break;
        }
    }

    @Override
    public String getPageName() {
        return "我的账户";
    }
}
