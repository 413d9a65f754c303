/*
 * Shows the about screen and loads the service protocol URL so that a tap on the protocol text can
 * open it. onCreate binds views, shows a loading indicator, starts the request, and then wires the
 * title, back button and click handler. On success the request stores the URL in protocolUrl,
 * which the click handler reads.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.sohulive.R;
import com.sohu.sohulive.network.BaseException;
import com.sohu.sohulive.network.ResponseCallback;
import com.sohu.sohulive.response.ProtocolUrlResponse;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_protocol) TextView    protocolTextView;
    /**
     * Null until getProtocolUrl succeeds, and still null after a failure.
     */
    private                       String      protocolUrl;

    public static void Start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before initViews, which sets a listener on the bound protocolTextView.
        ButterKnife.bind(this);
        // Both callback branches in loadProtocolUrl hide this indicator.
        showLoading(null);
        loadProtocolUrl();
        initViews();
    }

    private void initViews() {
        setTitle("关于我们");
        addBackBtn();
        protocolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while the request is still pending, or after it failed, shows the failure
                // text instead of opening a page.
                if (protocolUrl == null) {
                    showText("获取协议失败");
                } else {
                    ProtocolActivity.Start(view.getContext(), protocolUrl);
                }
            }
        });
    }

    private void loadProtocolUrl() {
        networkManager.getProtocolUrl(new ResponseCallback<ProtocolUrlResponse>() {
            @Override
            public void onSuccess(ProtocolUrlResponse response) {
                hideLoading();
                protocolUrl = response.url;
            }

            @Override
            public void onFailure(BaseException baseException, Throwable e) {
                hideLoading();
                networkManager.handleError(baseException, e);
            }
        });
    }
}
