/*
 * Shows the user's income and expense records in a paged pull-to-refresh list of 20 rows per page.
 * onCreate starts loading page 1, then builds the adapter and the list listeners. Pulling to
 * refresh reloads page 1 after a short delay, and load-more fetches the next page only while the
 * server's totalCount exceeds the rows already shown. Records are kept both in the adapter and in
 * the transactions list, which item clicks index to open a detail screen. The type filter is a
 * static field set by Start, so it persists across launches of this screen.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.UserTransaction;
import com.sohu.sohulive.R;
import com.sohu.sohulive.adapter.TransactionAdapter;
import com.sohu.sohulive.customviews.XListView.XListView;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.UserTransactionResponse;
import com.sohu.sohulive.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UserTransactionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Type codes sent with every page request and compared against UserTransaction.getType() when
     * later pages are filtered.
     */
    public static final byte TYPE_UN_WITHDRAW = 1;
    public static final byte TYPE_WITHDRAW = 2;

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.usertransacction_listview)
    XListView listView;
    @BindView(R.id.usertransacction_no_textview)
    TextView noTextView;


    TransactionAdapter adapter;
    private List<UserTransaction> transactions;

    /**
     * Number of the last page requested; loadFirstPage makes it 1-based.
     */
    private int pageNumber = 0;
    // 当前页, 初始为0
    private UserTransactionResponse transactionResponse;
    private Handler handler;
    /**
     * Static, so the plain Start(Context) reuses whatever type the last Start(Context, byte)
     * stored, and it is 0 until one has been called.
     */
    private static byte transactionType;

    public static void Start(Context context) {
        Intent intent = new Intent(context, UserTransactionActivity.class);
        context.startActivity(intent);
    }

    public static void Start(Context context, byte type) {
        transactionType = type;
        Intent intent = new Intent(context, UserTransactionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usertransaction);
        ButterKnife.bind(this);
        handler = new Handler();
        showLoading();
        loadFirstPage();
        initTitleBar();
        adapter = new TransactionAdapter(this, R.layout.item_in_outcome, new ArrayList<UserTransaction>(), transactionType);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(new XListView.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // After the 500 ms delay, loadFirstPage resets pageNumber to 1 and replaces the
                // adapter contents.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirstPage();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // 如果服务器中还有数据, 则加载下一页
                if (transactionResponse != null && transactionResponse.totalCount > adapter.getCount()) {
                    loadNextPage();
                } else {
                    // 没有更多消息了, 提示用户
                    showText("没有更多消息了");
                    stopListLoading();
                }
            }
        });
    }

    private void initTitleBar() {
        setTitle("收支明细");
        addBackBtn();
    }

    private void loadFirstPage() {
        pageNumber = 1;
        networkManager.getTransactionList(pageNumber, PAGE_SIZE, transactionType, new ResponseCallback<UserTransactionResponse>() {
            @Override
            public void onSuccess(UserTransactionResponse userTransactionResponse) {
                hideLoading();
                // With 20 or fewer records in total, everything fits on page 1, so load-more is
                // switched off.
                if (userTransactionResponse.totalCount <= PAGE_SIZE) {
                    listView.setPullLoadEnable(false);
                }
                listView.stopRefresh();
                transactionResponse = userTransactionResponse;
                // A null or empty list only shows the empty hint and leaves any rows already in
                // the adapter in place.
                if (null == transactionResponse.userTransactionList || transactionResponse.userTransactionList.size() == 0) {
                    noTextView.setVisibility(View.VISIBLE);
                } else {
                    // The adapter and the parallel transactions list both get the same page so
                    // that list positions map to the same records.
                    transactions = new ArrayList<>();
                    noTextView.setVisibility(View.GONE);
                    adapter.clear();
                    transactions.clear();
                    transactions.addAll(transactionResponse.userTransactionList);
                    adapter.addAll(transactionResponse.userTransactionList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                listView.stopRefresh();
                networkManager.handleError(e);
                // The full-screen error hint with its retry action appears only when no page has
                // ever loaded; otherwise the old rows stay visible.
                if (transactionResponse == null) {
                    showHintView(R.drawable.ic_error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideHintView();
                            loadFirstPage();
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载下一页的内容
     */
    private void loadNextPage() {
        // Incremented before the request and undone on failure, so the next load-more asks for the
        // same page again.
        pageNumber += 1;
        networkManager.getTransactionList(pageNumber, PAGE_SIZE, transactionType, new ResponseCallback<UserTransactionResponse>() {
            @Override
            public void onSuccess(UserTransactionResponse userTransactionResponse) {
                hideLoading();
                List<UserTransaction> transactionslist = new ArrayList<>();
                // Later pages keep only rows whose type equals transactionType. For any type other
                // than these two, the whole page is kept.
                if (transactionType == TYPE_UN_WITHDRAW) {
                    for (int i = 0; i < userTransactionResponse.userTransactionList.size(); i++) {
                        UserTransaction transaction = userTransactionResponse.userTransactionList.get(i);
                        if (transaction.getType() == TYPE_UN_WITHDRAW) {
                            transactionslist.add(transaction);
                        }

                    }
                }
                if (transactionType == TYPE_WITHDRAW) {
                    for (int i = 0; i < userTransactionResponse.userTransactionList.size(); i++) {
                        UserTransaction transaction = userTransactionResponse.userTransactionList.get(i);
                        if (transaction.getType() == TYPE_WITHDRAW) {
                            transactionslist.add(transaction);
                        }

                    }
                }
                if (transactionType != TYPE_UN_WITHDRAW && transactionType != TYPE_WITHDRAW) {
                    transactionslist.addAll(userTransactionResponse.userTransactionList);
                }
                // Filtered rows go into both the adapter and transactions so that their indexes
                // stay aligned.
                adapter.addAll(transactionslist);
                transactions.addAll(transactionslist);
                adapter.notifyDataSetChanged();
                stopListLoading();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                pageNumber -= 1;
                networkManager.handleError(e);
                stopListLoading();
            }
        });
    }

    /***
     * 停止下拉刷新
     */
    private void stopListLoading() {
        // Ends both the refresh and load-more spinners and stamps the header with the current
        // time.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(AppUtils.formatDateMinute(System.currentTimeMillis()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of transactions indexes, so position 1 opens
        // transactions.get(0).
        TransactionDetailActivity.start(this, transactions.get(position - 1).getId());
    }

    @Override
    public String getPageName() {
        return "收支明细";
    }
}
