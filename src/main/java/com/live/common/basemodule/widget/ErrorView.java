/*
 * An overlay that shows a network-error page or an empty-data page, shows a blank loading state,
 * or hides itself when content is present. initView inflates one layout that holds both built-in
 * pages and two containers for custom replacements, then hides the overlay. Each show method
 * records the state in status, makes the overlay visible and picks which page appears.
 * setCustomEmptyDataView and setCustomNetworkBrokenView set a flag so that the custom container is
 * shown in place of the built-in page. The icon, text and listener setters change only the
 * built-in pages, and they skip null text, null listeners and resource ids of zero or below.
 */
package com.live.common.basemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.util.ViewUtil;

/**
 * 错误页面（网络错误、没有数据）
 */
public class ErrorView extends FrameLayout {

    public enum ViewState {
        NETWORK_BROKEN, EMPTY_DATA, HAVE_DATA, LOADING_STATE
    }

    public enum ContainerType {
        ACTIVITY, FRAGMENT
    }

    /**
     * Top offsets in dp that setType applies to both built-in icons; applyTopPadding converts them
     * to pixels.
     */
    public static final int ACTIVITY_TOP_PADDING = 93;
    public static final int FRAGMENT_TOP_PADDING = 66;

    private Context context;

    /**
     * Starts as HAVE_DATA to match the hidden state that initView leaves the view in.
     */
    private ViewState status = ViewState.HAVE_DATA;

    // 网络不通畅页面
    private View networkErrorView;
    // 无数据页面
    private View noDataView;

    // 自定义无数据页面
    private FrameLayout customNoDataContainer;

    // 自定义网络不通畅页面
    private FrameLayout customNetworkErrorContainer;

    //网络不通畅页面 图标
    private ImageView networkBrokenImage;
    //网络不通畅页面 说明文字
    private TextView networkBrokenText;
    //网络不通畅页面 刷新按钮
    private TextView reloadButton;

    //无数据页面 图标
    private ImageView noDataImage;
    //无数据页面 说明文字
    private TextView noDataText;

    // 是否自定义无数据view
    private boolean hasCustomEmptyDataView;

    // 是否自定义网络不通畅view
    private boolean hasCustomNetworkBrokenView;

    public ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     */
    private void initView(Context context) {
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.childview_error_state, this, true);

        networkErrorView = findViewById(R.id.network_error_view);
        noDataView = findViewById(R.id.no_data_view);

        customNoDataContainer = (FrameLayout) findViewById(R.id.custom_no_data_view_container);
        customNetworkErrorContainer = (FrameLayout) findViewById(R.id.custom_network_error_view_container);

        networkBrokenImage = (ImageView) findViewById(R.id.network_broken_image);
        networkBrokenText = (TextView) findViewById(R.id.network_broken_text);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        noDataImage = (ImageView) findViewById(R.id.no_data_image);
        noDataText = (TextView) findViewById(R.id.no_data_text);

        // The overlay stays hidden until showNetworkBroken, showEmptyData or showLoading is
        // called.
        setVisibility(GONE);
    }

    /**
     * 设置刷新按钮的点击事件
     *
     * @param onClickListener 点击事件
     */
    public void setReloadListener(DebouncedClickListener onClickListener) {
        // A null listener leaves any earlier listener on the reload button in place.
        if (onClickListener == null) {
            return;
        }
        reloadButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置网络故障时的图标
     *
     * @param resImage 图标resID
     */
    public void setNetworkBrokenImage(int resImage) {
        // Ids of zero or below count as not given, and the current icon is kept.
        if (resImage <= 0) {
            return;
        }
        networkBrokenImage.setImageResource(resImage);
    }

    /**
     * 设置网络故障时的文字
     *
     * @param text 故障原因
     */
    public void setNetworkBrokenText(String text) {
        // Null keeps the current text, but an empty string still clears it.
        if (text == null) {
            return;
        }
        networkBrokenText.setText(text);
    }

    /**
     * 设置无数据时的图标
     *
     * @param resImage 图标resID
     */
    public void setEmptyDataImage(int resImage) {
        if (resImage <= 0) {
            return;
        }
        noDataImage.setImageResource(resImage);
    }

    /**
     * 设置无数据时的文字
     *
     * @param text 无数据的说明
     */
    public void setEmptyDataText(String text) {
        if (text == null) {
            return;
        }
        noDataText.setText(text);
    }

    /**
     * 设置ErrorView的类型
     *
     * @param type activity或者fragment
     */
    public void setType(ContainerType type) {
        // A null type throws NullPointerException at the switch. Both enum values assign a
        // padding, so the 0 here is only an initial value.
        int topPadding = 0;
        switch (type) {
            case ACTIVITY: {
                topPadding = ACTIVITY_TOP_PADDING;
                break;
            }

            case FRAGMENT: {
                topPadding = FRAGMENT_TOP_PADDING;
                break;
            }
        }

        // Only the two built-in icons get the offset. Views added through the custom setters are
        // not padded.
        applyTopPadding(networkBrokenImage, topPadding);
        applyTopPadding(noDataImage, topPadding);
    }

    /**
     * 设置自定义无数据View
     *
     * @param view                    自定义无数据View
     */
    public void setCustomEmptyDataView(View view) {
        // Nothing in this class clears the flag, so from now on the built-in empty page stays
        // hidden. Each further call adds another child to the container instead of replacing the
        // first one.
        hasCustomEmptyDataView = true;
        customNoDataContainer.addView(view);
    }

    /**
     * 设置自定义网络不通畅页面
     *
     * @param view                    自定义网络不通畅View
     */
    public void setCustomNetworkBrokenView(View view) {
        // As with the empty-data view, the flag stays set and repeated calls stack children in the
        // container.
        hasCustomNetworkBrokenView = true;
        customNetworkErrorContainer.addView(view);
    }

    /**
     * 网络不通畅
     */
    public void showNetworkBroken() {
        status = ViewState.NETWORK_BROKEN;
        // Hiding the other page as well matters because an earlier showEmptyData may have left it
        // visible.
        setVisibility(VISIBLE);
        setNetworkBrokenViewVisible(true);
        setEmptyDataViewVisible(false);
    }

    /**
     * 无数据
     */
    public void showEmptyData() {
        status = ViewState.EMPTY_DATA;
        setVisibility(VISIBLE);
        setEmptyDataViewVisible(true);
        setNetworkBrokenViewVisible(false);
    }

    /**
     * loading状态
     */
    public void showLoading() {
        // The overlay is visible, but both the network-error page and the empty-data page are
        // hidden.
        status = ViewState.LOADING_STATE;
        setVisibility(VISIBLE);
        setEmptyDataViewVisible(false);
        setNetworkBrokenViewVisible(false);
    }

    /**
     * 有数据
     */
    public void showContent() {
        // This only hides the overlay. The inner page visibilities stay as they were until the
        // next show call resets them.
        status = ViewState.HAVE_DATA;
        setVisibility(GONE);
    }

    /**
     * 获取当前显示状态
     *
     * @return 当前状态
     */
    public ViewState getStatus() {
        return status;
    }

    /**
     * 顶部空白大小
     *
     * @param view    网络不畅通页面，缺少数据页面
     * @param padding 顶部空白大小（dp）
     */
    private void applyTopPadding(View view, int padding) {
        // The padding argument is in dp and is converted with the stored context. Left, right and
        // bottom padding are reset to 0.
        view.setPadding(0, ViewUtil.dpToPx(context, padding), 0, 0);
    }

    /**
     * 网络不通畅页面
     *
     * @param visible true：可见；false：不可见
     */
    private void setNetworkBrokenViewVisible(boolean visible) {
        // getNetworkBrokenView(true) is the page currently in use, and getNetworkBrokenView(false)
        // is the page that must stay hidden.
        ViewUtil.setVisible(getNetworkBrokenView(true), visible);
        // 另一个页面始终隐藏
        ViewUtil.setVisible(getNetworkBrokenView(false), false);
    }

    /**
     * 获取网络不通畅页面
     *
     * @param isDefault true-当前使用的页面（有自定义页面时为自定义页面），false-另一个页面
     */
    private View getNetworkBrokenView(boolean isDefault) {
        // XOR picks the page. With no custom view, true^false gives networkErrorView and
        // false^false gives the container. With a custom view, true^true gives the container and
        // false^true gives networkErrorView. The page that is not in use is therefore always the
        // one hidden.
        return isDefault ^ hasCustomNetworkBrokenView ? networkErrorView : customNetworkErrorContainer;
    }

    /**
     * 无网络数据页面
     *
     * @param visible true：可见；false：不可见
     */
    private void setEmptyDataViewVisible(boolean visible) {
        // The same two-page scheme as the network-error page, driven by hasCustomEmptyDataView.
        ViewUtil.setVisible(getEmptyDataView(true), visible);
        // 另一个页面始终隐藏
        ViewUtil.setVisible(getEmptyDataView(false), false);
    }

    /**
     * 获取无数据页面
     *
     * @param isDefault true-当前使用的页面（有自定义页面时为自定义页面），false-另一个页面
     */
    private View getEmptyDataView(boolean isDefault) {
        // The XOR works as in getNetworkBrokenView: isDefault=true without a custom view returns
        // noDataView, and with a custom view returns customNoDataContainer.
        return isDefault ^ hasCustomEmptyDataView ? noDataView : customNoDataContainer;
    }
}
