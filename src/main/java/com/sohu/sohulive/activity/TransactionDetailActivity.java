/*
 * Shows one balance transaction. onCreate first finds the views in initView. If the intent carries
 * a transaction_id, it fetches that transaction from "user/transaction/getById" and fills the
 * screen in the success callback. Otherwise it reads a serialized UserTransaction from the intent
 * and fills the screen at once. initContent turns the transaction's type byte into a type label,
 * an income or expense heading and a formatted amount. initContent writes into fields set by
 * initView, so initView has to come first on both paths.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.UserTransaction;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.response.TransactionDetailResult;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener {
    private long transactionId;
    private UserTransaction transaction;
    private View headerContainer;
    private TextView titleView;
    private ImageView backButton;

    private TextView balanceTitleView;
    private TextView balanceCountView;

    private TextView changeTypeTitleView;
    private TextView changeTypeView;
    private TextView changeTimeTitleView;
    private TextView changeTimeView;
    private TextView remarkTitleView;
    private TextView remarkView;

    private Intent intent;

    /**
     * Only passes the id. The screen then loads the transaction over the network instead of taking
     * it from the intent.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent();
        intent.putExtra("transaction_id", id);
        intent.setClass(context, TransactionDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        intent = getIntent();
        // -1 is the default when the extra is missing, and it doubles as the "no id" sentinel
        // checked below and in getTransactionDetail.
        transactionId = intent.getLongExtra("transaction_id", -1);

        initView();
        if (transactionId != -1) {
            getTransactionDetail(transactionId);
        } else {
            // The cast fails if the extra holds some other type. A missing extra gives null, which
            // initContent handles by setting only the title.
            transaction = (UserTransaction) intent.getSerializableExtra("transaction");
            initContent();
        }

    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.header_title);
        backButton = (ImageButton) findViewById(R.id.header_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        balanceTitleView = (TextView) findViewById(R.id.balance_change_title);
        balanceCountView = (TextView) findViewById(R.id.balance_change_count);

        changeTypeTitleView = (TextView) findViewById(R.id.balance_change_type_title);
        changeTypeView = (TextView) findViewById(R.id.balance_change_type);

        changeTimeTitleView = (TextView) findViewById(R.id.balance_change_time_title);
        changeTimeView = (TextView) findViewById(R.id.balance_change_time);

        remarkTitleView = (TextView) findViewById(R.id.balance_change_remark_title);
        remarkView = (TextView) findViewById(R.id.balance_change_remark);
    }

    public void initContent() {
        // The title is set before the null check, so even an empty screen has a heading.
        setTitle(getString(R.string.income_expense_detail));

        if (transaction == null) {
            return;
        }
        String balanceChangeTitle = "";
        int balanceChanged = 0;
        String balanceChangeCount = "";
        String balanceChangeType = "";
        String balanceChangeTime = "";
        String balanceChangeRemark = "";


        balanceChangeRemark = transaction.getRemark();

        balanceChanged = transaction.getBalanceChanged();
        // The type byte drives both the type label and the amount format below, and it also picks
        // income or expense.
        byte balanceChangeStatus = transaction.getType();

        balanceChangeTime = formatTime(transaction.getCreateTime());
        boolean isIncome = false;
        // Types 2 and 3 count as income, and 1 and 4 as expense. Types 2 and 4 format the amount
        // with gold_bean_change, and 1 and 3 with gold_change. For example, type 3 with
        // balanceChanged 50 gives the income heading, the recharge label and gold_change filled
        // with 50. An unknown type leaves the label and amount empty under the expense heading.
        switch (balanceChangeStatus) {
            case 4:
                balanceChangeType = getString(R.string.balance_change_type_draw);
                balanceChangeCount = getString(R.string.gold_bean_change, balanceChanged);
                break;
            case 2:
                isIncome = true;
                balanceChangeType = getString(R.string.balance_change_type_earn);
                balanceChangeCount = getString(R.string.gold_bean_change, balanceChanged);
                break;
            case 1:
                balanceChangeType = getString(R.string.balance_change_type_pay);
                balanceChangeCount = getString(R.string.gold_change, balanceChanged);
                break;
            case 3:
                isIncome = true;
                balanceChangeType = getString(R.string.balance_change_type_recharge);
                balanceChangeCount = getString(R.string.gold_change, balanceChanged);
                break;
            default:
                break;
        }
        balanceChangeTitle = getString(isIncome ? R.string.income_title : R.string.expense_title);
        balanceTitleView.setText(balanceChangeTitle);
        balanceCountView.setText(balanceChangeCount);

        String balanceChangeTypeTitle = getString(R.string.balance_change_type);
        changeTypeTitleView.setText(balanceChangeTypeTitle);
        changeTypeView.setText(balanceChangeType);

        changeTimeTitleView.setText(getString(R.string.balance_change_time));
        changeTimeView.setText(balanceChangeTime);

        remarkTitleView.setText(getString(R.string.balance_change_remark));
        remarkView.setText(balanceChangeRemark);

    }

    private String getStateText(byte state) {
        String expectedTime = "";
        switch (state) {
            case 1:
                expectedTime = getString(R.string.balance_change_state_in_review);
                break;
            case 2:
                expectedTime = getString(R.string.balance_change_state_transferring);
                break;
            case 3:
                expectedTime = getString(R.string.balance_change_state_finished);
                break;
            case 4:
                expectedTime = getString(R.string.balance_change_state_review_deny);
                break;
            default:
                break;
        }
        return expectedTime;
    }

    /**
     * The value is a millisecond timestamp, rendered in the device's default time zone. A new
     * formatter per call means no SimpleDateFormat instance is shared between calls.
     */
    private String formatTime(long timestamp) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(timestamp);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other view reaching here
        // is ignored.
        if (v == backButton) {
            finish();
        }
    }

    public void getTransactionDetail(long id) {
        showLoading();
        // showLoading runs before this check. An id of -1 would leave the loader showing, but
        // onCreate only calls this method with another id.
        if (id != -1) {

            ((ApiRequest) ApiClient.newRequest("user/transaction/getById").addParam("id", id)).enqueue(new ResponseCallback<TransactionDetailResult>() {
                @Override
                public void onFailure(BaseException e) {
                    hideLoading();
                    showText(e.getMessage());
                }

                @Override
                public void onSuccess(TransactionDetailResult result) {
                    hideLoading();
                    // The fetched transaction replaces the field, and initContent then fills the
                    // views, or just the title if the result holds none.
                    transaction = result.getUserTransaction();
                    initContent();
                }
            });
        }

    }

    @Override
    public String getPageName() {
        return "收支详情";
    }
}
