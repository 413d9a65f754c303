/*
 * Shows the user's non-withdrawable balance and a grid of recharge prices, then starts a payment
 * for the chosen price. onCreate hides the recharge area and requests the price list. When it
 * arrives, the area is shown, the header and grid are built and a user-update event is posted.
 * Tapping a cell moves the adapter's selection and relabels the pay button. The pay button reads
 * the chosen payment method and pre-creates an order; for WeChat the response becomes a WechatBill
 * and is sent as a PayReq through the WeChat SDK. The balance label is refreshed from userManager
 * when EmptyHolder29 is received.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.AliBill;
import com.live.common.bean.AlipayPrecreateResponse;
import com.live.common.bean.RechargePrice;
import com.live.common.bean.User;
import com.live.common.bean.WechatBill;
import com.live.common.bean.WxpayPrecreateResponse;
import com.live.common.core.AppUtils;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.RechargePriceListResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BalanceActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BalanceActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.gv_recharge)
    GridView gridView;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;

    @BindView(R.id.recharge_container)
    View rechargeContainer;

    @BindView(R.id.balance_total)
    TextView totalTextView;

    private User user;

    RechargePriceAdapter adapter;
    private Context appContext;

    private List<RechargePrice> rechargePrices;

    /**
     * Values stored in payWay and switched on in onViewClicked.
     */
    public static final byte PAY_BY_ALI = 2;
    public static final byte PAY_BY_WECHAT = 1;

    /**
     * Defaulted to WeChat in setupRechargeGrid and re-derived from the radio group on every pay
     * click.
     */
    private int payWay;
    private int checkedPayWayId;


    private WechatBill wechatBill;

    private RechargePrice selectedPrice;

    private String orderId;

    /**
     * Event hook that re-reads the balance; the actual text update is posted to the view, so it
     * runs on the UI thread.
     */
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder29 holder) {
        refreshBalance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        // The recharge area stays hidden until prices load, and remains hidden if the request
        // fails.
        rechargeContainer.setVisibility(View.GONE);

        // Snapshot used for the initial balance text; refreshBalance reads userManager again
        // instead of this field.
        user = userManager.getUser();
        appContext = getApplicationContext();
        loadRechargePrices();
    }

    private void loadRechargePrices() {
        showLoading();
        networkManager.getRechargePriceList(new ResponseCallback<RechargePriceListResponse>() {
            @Override
            public void onSuccess(RechargePriceListResponse response) {
                hideLoading();
                rechargeContainer.setVisibility(View.VISIBLE);
                rechargePrices = response.rechargePriceList;
                setupViews();
                // Posted after the views are built, so other listeners learn of the user state
                // once the balance screen is populated.
                EventBusHelper.getInstance().post(new Holders.UserUpdateEvent());
            }

            @Override
            public void onFailure(BaseException error) {
                hideLoading();
                networkManager.handleError(error);
            }
        });
    }

    private void setupViews() {
        setupHeader();

        setupRechargeGrid();
    }

    private void setupHeader() {
        setBackBtn(R.drawable.ic_back_system_white);
        setHeaderBg(getResources().getColor(R.color.R1));
        setHeaderDividerVisibility(false);

        TextView title = getTitleTextView();
        title.setTextColor(ContextCompat.getColor(this, R.color.W1));
        title.setText("我的账户");

        getRightTextView().setText("收支明细");
        getRightTextView().setTextColor(getResources().getColor(R.color.W1));
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTransactionActivity.Start(BalanceActivity.this, (byte) 1);
            }
        });
    }

    private void setupRechargeGrid() {
        // intValue() drops any fractional part before formatting; for example, a balance of
        // 12345.6 is formatted from "12345".
        totalTextView.setText(com.sohu.sohulive.util2.AppUtils.formatWithCommas("" + user.undrawableBalance.intValue()));

        adapter = new RechargePriceAdapter(this, rechargePrices);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection lives in the adapter; the pay button label is rebuilt from it on each
                // tap.
                adapter.setSelectedIndex(position);
                updatePayButton();
            }
        });

        // The radio group and payWay are both set to WeChat so they agree before the first pay
        // click.
        rgPayWay.check(R.id.rb_pay_wechat);
        payWay = PAY_BY_WECHAT;

        // The adapter's selectedIndex is an int field that starts at 0, so the first price is
        // selected and shown on the button initially.
        updatePayButton();
    }

    private void refreshBalance() {
        // Posting to the view's queue runs the update on the UI thread, whichever thread delivered
        // the event.
        totalTextView.post(new Runnable() {
            @Override
            public void run() {
                totalTextView.setText(com.sohu.sohulive.util2.AppUtils.formatWithCommas("" + userManager.getUser().undrawableBalance.intValue()));
            }
        });
    }

    private void updatePayButton() {
        RechargePrice selectPrice = adapter.getSelectedPrice();
        // For example, a price of 6 gives the label "立即支付 6 元".
        tvPay.setText("立即支付 " + selectPrice.getPrice() + " 元");
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        showLoading();
        // The checked radio id decides payWay; an id other than the two handled leaves the
        // previous payWay in place.
        checkedPayWayId = rgPayWay.getCheckedRadioButtonId();
        switch (checkedPayWayId) {
            case R.id.rb_pay_alipay:
                payWay = PAY_BY_ALI;
                break;
            case R.id.rb_pay_wechat:
                payWay = PAY_BY_WECHAT;
                break;
        }
        selectedPrice = adapter.getSelectedPrice();
        switch (payWay) {
            // On the Alipay path a successful pre-create only hides the loading indicator; nothing
            // is launched from this response.
            case PAY_BY_ALI:
                networkManager.precreateAlipay(selectedPrice.getId(),
                        null, new ResponseCallback<AlipayPrecreateResponse>() {
                            @Override
                            public void onSuccess(AlipayPrecreateResponse response) {
                                hideLoading();
                            }

                            @Override
                            public void onFailure(BaseException error) {
                                hideLoading();
                                networkManager.handleError(error);
                            }
                        });
                break;
            case PAY_BY_WECHAT:
                networkManager.precreateWxPay(selectedPrice.getId(),
                        null, new ResponseCallback<WxpayPrecreateResponse>() {
                            @Override
                            public void onSuccess(WxpayPrecreateResponse response) {
                                hideLoading();
                                // The bill is kept in a field as well as passed on, so the latest
                                // WeChat order stays on the activity.
                                wechatBill = new WechatBill(response);
                                launchWechatPay(BalanceActivity.this.wechatBill);
                            }

                            @Override
                            public void onFailure(BaseException error) {
                                hideLoading();
                                networkManager.handleError(error);
                            }
                        });
                break;
        }

    }

    /**
     * Creates the WeChat API with the app's WeChat id, registers the app, then copies the
     * server-signed fields of the bill into a PayReq. The timestamp is turned into a string
     * because PayReq.timeStamp is a String. sendReq hands the request to WeChat.
     */
    private void launchWechatPay(WechatBill wxBill) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppUtils.getWxAppId(appContext));
        api.registerApp(AppUtils.getWxAppId(appContext));

        PayReq req = new PayReq();
        req.appId = AppUtils.getWxAppId(appContext);

        req.partnerId = wxBill.getPartnerid();
        req.prepayId = wxBill.getPrepayid();
        req.packageValue = wxBill.getPackageValue();
        req.nonceStr = wxBill.getNoncestr();
        req.timeStamp = "" + wxBill.getTimestamp();
        req.sign = wxBill.getSign();

        api.sendReq(req);
    }

    private void launchAliPay(AliBill aliBill) {
    }

    /**
     * Routes a payment URL by its shape: a weixin wap-pay prefix opens as ACTION_VIEW, and an
     * Alipay "platformapi/startApp" URL goes through startIntentUri. On API levels above 23 a URL
     * that merely contains both "platformapi" and "startApp" takes the same route. A tenpay
     * cgi-bin URL builds a map with a Referer header.
     */
    private void openPayUrl(String payUrl) {
        if (payUrl.startsWith("weixin://wap/pay?")) {//微信掉起app支付
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payUrl));
            startActivity(intent);
        } else if (payUrl.contains("platformapi/startApp")) {//支付宝支付
            startIntentUri(payUrl);
        } else if (Build.VERSION.SDK_INT > 23 && payUrl.contains("platformapi") && payUrl.contains("startApp")) {
            startIntentUri(payUrl);
        } else if (payUrl.contains("wx.tenpay.com/cgi-bin")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://wallet-test.example");
        }
    }

    private void startIntentUri(String payUrl) {
        try {
            // Parses an intent: URI, then adds CATEGORY_BROWSABLE and clears the component. The
            // URI therefore cannot target a named component, and only activities that accept
            // browsable intents can handle it. Parse errors and a missing handler are printed and
            // swallowed.
            Intent intent = Intent.parseUri(payUrl,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Single-selection adapter over the price list. selectedIndex decides which cell is drawn
     * highlighted and which price getSelectedPrice returns.
     */
    class RechargePriceAdapter extends BaseAdapter {

        Context context;

        List<RechargePrice> prices;


        int selectedIndex; // -1 for none

        public RechargePriceAdapter(Context mContext, List<RechargePrice> mPrices) {
            context = mContext;
            prices = mPrices;
        }

        /**
         * Returns the price at selectedIndex, or null when the index is -1.
         */
        public RechargePrice getSelectedPrice() {
            if (selectedIndex != -1) {
                return prices.get(selectedIndex);
            } else {
                return null;
            }
        }

        /**
         * notifyDataSetChanged redraws all visible cells, so the previously highlighted cell
         * returns to the normal style.
         */
        public void setSelectedIndex(int index) {
            selectedIndex = index;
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
            // Every item reports id 0; callers here use positions only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            View view;
            // Holder pattern: each new cell is inflated once and its child lookups cached in the
            // view tag, and recycled cells reuse that holder.
            if (convertView == null) {
                mHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
                mHolder.coinText =
                        (TextView) view.findViewById(R.id.item_coin);
                mHolder.goldText =
                        (TextView) view.findViewById(R.id.item_gold_text);
                mHolder.priceText =
                        (TextView) view.findViewById(R.id.recharge_price);
                mHolder.saleText =
                        (TextView) view.findViewById(R.id.item_sale_text);
                mHolder.checkImage =
                        (ImageView) view.findViewById(R.id.bg_recharge_check);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // Every styled property is set in both branches, because a recycled view still carries
            // the previous cell's colors, background and check mark.
            mHolder.priceText.setText(prices.get(position).getPrice() + "");
            // intValue() drops any fractional coin amount, so 60.5 shows as "60".
            mHolder.coinText.setText(prices.get(position).getCoinAmount().intValue() + "");
            if (selectedIndex == position) {//点中
                setTextColorRes(mHolder.coinText, R.color.R1);
                setTextColorRes(mHolder.goldText, R.color.R1);
                setTextColorRes(mHolder.priceText, R.color.R1);
                setTextColorRes(mHolder.saleText, R.color.R1);
                view.findViewById(R.id.item_charge_container).setBackgroundDrawable(
                        context.getResources().getDrawable(R.drawable.bg_buy_pressed));
                mHolder.checkImage.setVisibility(View.VISIBLE);
            } else {//未点中
                setTextColorRes(mHolder.coinText, R.color.G2);
                setTextColorRes(mHolder.goldText, R.color.G2);
                setTextColorRes(mHolder.priceText, R.color.G3);
                setTextColorRes(mHolder.saleText, R.color.G3);
                view.findViewById(R.id.item_charge_container).setBackgroundDrawable(
                        context.getResources().getDrawable(R.drawable.bg_buy_normal));
                mHolder.checkImage.setVisibility(View.GONE);
            }
            return view;
        }

        class ViewHolder {
            TextView coinText;
            TextView goldText;
            TextView priceText;
            TextView saleText;
            ImageView checkImage;
        }
    }

}
