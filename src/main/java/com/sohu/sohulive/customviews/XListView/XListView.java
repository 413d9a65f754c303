/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView. The header starts at height
 * 0, and onTouchEvent grows or shrinks it while the list sits at its top. Letting go past the full
 * height sets refreshing, and the list stays refreshing until stopRefresh. The footer exists only
 * after setPullLoadEnable(true). Loading starts from an idle scroll at the end or a tap, and lasts
 * until stopLoadMore. The list listens to its own scrolling and passes each callback on to the
 * caller's scroll listener.
 */
package com.sohu.sohulive.customviews.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-down refresh (a header that grows while pulled and reports onRefresh when let go
 * past its full height) and load-more (a footer that reports onLoadMore when the list reaches its
 * end by a scroll or the footer is tapped). The owner ends each with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A scroll listener that also hears of every scroll of the list's view.
     */
    public interface ScrollListener extends AbsListView.OnScrollListener {
        void onViewScrolling(View view);
    }

    /**
     * Finger travel is divided by this: 90 px of pull grows the header 50 px.
     */
    private static final float PULL_RESISTANCE = 1.8f;

    private LinearLayout header;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footer;
    private int headerFullHeight;
    /**
     * -1 means no down event has been seen since the last lift.
     */
    private float lastY = -1;
    private boolean refreshing;
    private boolean loading;
    private boolean pullLoadEnable;
    private OnRefreshLoadListener listener;
    private OnScrollListener userScrollListener;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 60dp in pixels: 120 px at density 2, reached after 216 px of finger travel.
        headerFullHeight = (int) (60 * density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        headerTime.setTextSize(11);
        header.addView(headerHint);
        header.addView(headerTime);
        setHeaderHeight(0);
        // Added unselectable and at height 0, so it stays hidden until pulled.
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // super registers this list itself; the override below only stores the caller's listener
        // for forwarding.
        super.setOnScrollListener(this);
        resetHint();
    }

    public void setXListViewListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        // Setting the same state again returns early, so the footer is never added twice.
        if (enable == pullLoadEnable) {
            return;
        }
        pullLoadEnable = enable;
        if (enable) {
            footer.setText("查看更多");
            addFooterView(footer, null, false);
        } else {
            removeFooterView(footer);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText("最后更新：" + time);
    }

    public void stopRefresh() {
        refreshing = false;
        // Collapsing the header also hides it, since setHeaderHeight hides it at 0.
        setHeaderHeight(0);
        resetHint();
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void resetHint() {
        headerHint.setText("下拉刷新");
    }

    private void setHeaderHeight(int height) {
        // The header's params are the list's own LayoutParams; the call in init creates them.
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(height, 0));
        } else {
            params.height = Math.max(height, 0);
        }
        header.setLayoutParams(params);
        // Visibility follows the requested height, so zero or less hides the header.
        header.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    private int headerHeight() {
        return header.getLayoutParams() == null ? 0 : header.getLayoutParams().height;
    }

    private void startLoadMore() {
        // One load at a time, none during a refresh, and none while the footer is off.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y is used so the growing header doesn't shift the coordinates; a move with
                // no down seen counts as 0.
                float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulling works only at the top and not while refreshing; once the header shows,
                // upward moves shrink it too, and returning true keeps the list from scrolling
                // meanwhile.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
                    setHeaderHeight((int) (headerHeight() + dy / PULL_RESISTANCE));
                    headerHint.setText(headerHeight() >= headerFullHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // On release, a header at or past full height starts the refresh and snaps to full
                // height; a shorter one collapses.
                if (!refreshing && headerHeight() > 0) {
                    if (headerHeight() >= headerFullHeight) {
                        refreshing = true;
                        setHeaderHeight(headerFullHeight);
                        headerHint.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll that comes to rest at the end of the list asks for more.
        if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && getLastVisiblePosition() >= getCount() - 1) {
            // getCount includes the header and footer rows.
            startLoadMore();
        }
        // The caller's listener hears each state change after the load check.
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // A ScrollListener also gets this list on every scroll.
            if (userScrollListener instanceof ScrollListener) {
                ((ScrollListener) userScrollListener).onViewScrolling(this);
            }
        }
    }
}
