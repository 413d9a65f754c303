/*
 * Activity that shows one web page in a WebView and bridges it to native screens. onCreate reads
 * the start URL, title and JSON parameters from the intent, registers a JsBridge under the name
 * JsCallback, configures the WebView and starts loading with an 8-second timeout. The loading flag
 * ties the parts together: reloadHtml sets it, and a load error or the timeout clears it. When the
 * page finishes, the flag chooses between the content panel and the error panel, and it also
 * decides whether back is first offered to the page's script. Bridge calls that open native
 * screens or read the parameters run only when the current page has the same host as the start
 * URL.
 */
package com.sohu.sohulive.base.webpage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedDetailInfoResponse;

import java.util.Objects;

public class BaseWebActivity extends BaseActivity {

    /**
     * Intent extra keys. WEB_URL is required, while TITLE and WEB_JSON_PARAMS may be absent.
     */
    public static final String WEB_URL = "WEB_URL";
    public static final String TITLE = "TITLE";
    public static final String WEB_JSON_PARAMS = "WEB_JSON_PARAMS";

    protected WebView webView;
    /**
     * Stays true from reloadHtml until a load error or the timeout clears it.
     */
    boolean loading = false;
    protected String url;
    protected String pageTitle;
    protected String jsonParams;
    /**
     * Starts true, so the first back press is offered to the page. After that the page must call
     * keepAlive again to get the next one.
     */
    protected boolean jsBackHandled = true;
    View loadingPanel;
    View errorPanel;
    private boolean timeoutEnabled = true;
    /**
     * Message code that marks the timeout message in timeoutHandler.
     */
    private int timeoutWhat = 5555;
    /**
     * Volatile because the UI thread writes it in onPageStarted, while the JavaScript bridge
     * methods read it on another thread.
     */
    private volatile String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        bindViews();
        parseIntent();
        initWebView();
        configWebView();
        reloadHtml();
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.web_view);
        loadingPanel = findViewById(R.id.load_active_panel);
        errorPanel = findViewById(R.id.load_active_error);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(WEB_URL);
            // The start page is trusted until onPageStarted reports another one.
            currentUrl = url;
            pageTitle = intent.getStringExtra(TITLE);
            jsonParams = intent.getStringExtra(WEB_JSON_PARAMS);
        }
        // Throws NullPointerException, and so stops onCreate, when the intent is missing or has no
        // WEB_URL extra.
        Objects.requireNonNull(url);
    }

    /**
     * Protected so subclasses can change setup. The bridge must be registered before reloadHtml so
     * the first page can see JsCallback.
     */
    protected void initWebView() {
        addBackBtn();
        setTitle(pageTitle);
        showLoading();
        webView.addJavascriptInterface(createJsBridge(), "JsCallback");
    }

    private void configWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSaveFormData(false);
        webView.refreshDrawableState();

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setSupportZoom(false);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        // Downloads are not saved in place. Their URL is handed to whatever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Override point for subclasses that supply a JsBridge subclass with more methods.
     */
    protected JsBridge createJsBridge() {
        return new JsBridge();
    }

    /**
     * 根据链接解析出需要的feedId
     */
    private long extractFeedId(String string) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (sb.length() > 0) {
                break;
            }
        }
        return sb.length() == 0 ? 0 : Long.valueOf(new String(sb));
    }

    /**
     * Tracks the current page, sets fixed titles for two known pages and sends question-page links
     * to native screens.
     */
    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            currentUrl = url;
            if (url.contains("qa.example/privacy")) {
                setTitle("示例应用隐私政策");
            } else if (url.contains("static.example/mplive/shtml/user_agreement")) {
                setTitle("服务协议");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            if (loading) {
                showWebContent();
            } else {
                showErrorPage();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loading = false;
        }

        /**
         * The two exact root URLs are swallowed and nothing loads. Any other URL containing either
         * path with a nonzero id fetches the feed detail and opens the native screen, also without
         * loading the page. All other URLs fall back to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.equals("http://stream.example/qa/") ||
                    url.equals("http://mobile.example/qa/")) {
                return true;
            } else if (url.contains("stream.example/qa/") ||
                    url.contains("mobile.example/qa/")) {
                long feedId = extractFeedId(url);
                if (feedId != 0) {
                    networkManager.getFeedDetail(feedId, new ResponseCallback<FeedDetailInfoResponse>() {
                        @Override
                        public void onFailure(BaseException exception) {
                            networkManager.handleError(exception);
                        }

                        @Override
                        public void onSuccess(FeedDetailInfoResponse responseVO) {
                            // The native screen opens only when both the id and the type in the
                            // response are nonzero.
                            if (responseVO.getFeed().getId() != 0 &&
                                    responseVO.getFeed().getType() != 0) {
                                FeedDetailStarter.startFeedDetail(BaseWebActivity.this,
                                        responseVO.getFeed().getId(),
                                        responseVO.getFeed().getType());
                            }
                        }
                    });
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private void hideErrorPanel() {
        errorPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Cancels the pending timeout so it cannot fire again after the page has failed.
     */
    private void showErrorPage() {
        cancelTimeout();
        errorPanel.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.INVISIBLE);
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });

            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }
    }


    private void showWebContent() {
        cancelTimeout();
        errorPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Also used to retry. It resets loading and arms the timeout before loadUrl starts.
     */
    public void reloadHtml() {
        loading = true;
        startTimeout();
        this.webView.loadUrl(url);
        Log.d("BaseWebActivity", "url:" + url);

    }

    /**
     * When a load has failed or timed out, back closes the screen directly instead of asking the
     * page.
     */
    public void back() {
        if (loading && jsBackHandled) {
            jsBackHandled = false; // 每次返回都强制禁用js返回处理, 要想js返回成功, 则每次返回行为都必须要调用keepAlive
            webView.loadUrl("javascript:WX_GO_BACK()");
        } else {
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == timeoutWhat && timeoutEnabled) {
                    loading = false;
                    webView.stopLoading();
                    hideLoading();
                    showErrorPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 8000 ms after the load starts, the handler shows the error page unless onPageFinished
     * cancels it first.
     */
    private void startTimeout() {
        timeoutEnabled = true;
        Message message = new Message();
        message.what = timeoutWhat;
        timeoutHandler.sendMessageDelayed(message, 8000);
    }

    private void cancelTimeout() {
        timeoutEnabled = false;
        timeoutHandler.removeMessages(timeoutWhat);
    }

    /**
     * Methods exposed to the page as JsCallback. The WebView calls them off the UI thread, so any
     * UI work is posted with runOnUiThread.
     */
    protected class JsBridge {
        @JavascriptInterface
        public final void changeTitle(final String title) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public final void keepAlive() {
            jsBackHandled = true;
        }

        @JavascriptInterface
        public final void exitH5() {
            // finish first walks back through WebView history, so this closes the screen only when
            // there is no history.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }

        @JavascriptInterface
        public final void getJsonParams() {
            if (!isTrustedPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:HQ_WEB_loadSuccess(" + jsonParams + ")");
                }
            });

        }

        /**
         * js调起 跳转到直播间页面
         *
         * @param id 直播间id
         * @param deviceType 直播间类型
         */
        @JavascriptInterface
        public final void goFeedDetail(final long id, final byte deviceType) {
            if (!isTrustedPage()) return;
            FeedDetailStarter.startFeedDetail(BaseWebActivity.this, id, deviceType);
        }
        @JavascriptInterface
        public final void goNativeBrowser(final String url) {
            if (!isTrustedPage()) return;
            openInBrowser(url);
        }
    }

    private boolean isTrustedPage() {
        String page = currentUrl;
        return page != null && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(url).getHost());
    }

    /**
     * A null or empty url falls back to the start URL. The finish call afterwards may only go back
     * one page in the WebView.
     */
    private void openInBrowser(String url) {
        Uri uri;
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.parse(this.url);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        finish();
    }

    @Override
    public void finish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }
}
