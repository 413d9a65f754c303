/*
 * Shows a screen listing protocol entries fetched from the server in a vertical RecyclerView.
 * onCreate binds the views, shows a loading indicator, starts the request and then builds the
 * list. The request callback hides the indicator and either hands the list to ProtocolAdapter or
 * reports the error through networkManager. Tapping an entry is handled by the adapter, which
 * opens ProtocolActivity.
 */
package com.sohu.sohulive.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.Protocol;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.ProtocolUrlResponse;

import java.util.List;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.protocol_rv)
    RecyclerView protocolRv;

    private ProtocolAdapter protocolAdapter;

    /**
     * Static entry point that starts this screen from any Context with a plain Intent carrying no
     * extras.
     */
    public static void Start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        showLoading();
        // The request is started before initViews, but showProtocols uses protocolAdapter, which
        // initViews creates, so the success callback must not run before initViews has returned.
        loadProtocols();
        initViews();
    }

    private void initViews() {
        // The title text means "About us", and getPageName returns a matching page name.
        setTitle("关于我们");
        addBackBtn();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        protocolRv.setLayoutManager(layoutManager);
        protocolAdapter = new ProtocolAdapter(this);
        protocolRv.setAdapter(protocolAdapter);
    }

    private void loadProtocols() {
        networkManager.getProtocolUrl(new ResponseCallback<ProtocolUrlResponse>() {
            @Override
            public void onSuccess(ProtocolUrlResponse body) {
                hideLoading();
                // body.getList() goes straight to setProtocols, which copies its elements into the
                // adapter's own list.
                showProtocols(body.getList());
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();
                networkManager.showApiError(exception);
            }
        });
    }

    private void showProtocols(List<Protocol> protocolList){
        protocolAdapter.setProtocols(protocolList);
    }

    @Override
    public String getPageName() {
        return "关于我们页";
    }
}
