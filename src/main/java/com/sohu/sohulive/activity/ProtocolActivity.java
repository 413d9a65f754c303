package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.sohulive.R;

/**
 * Shows one protocol page (user agreement, privacy policy, certification terms) from its URL in a
 * WebView. The title bar takes the page's own title once it has loaded.
 */
public class ProtocolActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    @BindView(R.id.protocol_webview)
    WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        addBackBtn();
        setTitle("");

        // Links inside the protocol stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "协议页";
    }
}
