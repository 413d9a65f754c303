/*
 * Binds one list row for a work, an order or a watch record. bindWorkItem picks the item's time
 * for the date label and sets the episode and progress labels according to the order or feed. It
 * then passes the row and a fixed list of child view ids to WorkItemBinder. Every date refresh
 * reads the createTime field, so that field must be assigned before refreshDate or bindWork runs.
 * The date shows 今天 for today and a date formatted by TimeUtils otherwise.
 */
package com.sohu.sohulive.view.plugin.work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.common.bean.Feed;
import com.live.common.bean.UserOrder;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.activity.purchaserecord.PurchaseRecordItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.util2.TimeUtils;

import java.util.LinkedList;

public class WorkView extends FrameLayout {
    private View rootView;
    private TextView dateView;
    //观看进度
    private TextView progressView;
    //期号布局
    private TextView episodeView;
    private Long createTime;
    private Context context;

    public WorkView(Context context) {
        super(context);
        initView(context);
    }

    public WorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WorkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_plugin_work, this, true);
        dateView = rootView.findViewById(R.id.date_tv);
        progressView = rootView.findViewById(R.id.watch_progress_tv);
        episodeView = rootView.findViewById(R.id.work_episode);
    }

    public void bindWorkItem(BaseItemAdapter.ListItem listItem) {
        // An item of type -1 leaves the view as it was last bound, including its date and label
        // states.
        if (listItem.getType() == -1) {
            return;
        }
        // Cleared first so that no branch below inherits the episode label from an earlier bind.
        hideEpisode();
        // The category decides the cast: ORDER rows must be PurchaseRecordItem and every other
        // handled category WorkItem, or a ClassCastException is thrown. Categories without a case
        // keep the previous createTime and date text.
        switch (listItem.getCategory()) {
            case ORDER:
                PurchaseRecordItem purchaseRecordItem = (PurchaseRecordItem) listItem;
                createTime = purchaseRecordItem.getOrder().createTime;
                refreshDate(purchaseRecordItem.getOrder());
                bindOrder(purchaseRecordItem.getOrder());
                break;
            case WORK:
            case HOMEPAGE_HOST:
                WorkItem workHostItem = (WorkItem) listItem;
                createTime = workHostItem.getFeed().getCreateTime();
                bindWork(workHostItem);
                break;
            case HOMEPAGE_AUDIENCE:
                WorkItem workAudienceItem = (WorkItem) listItem;
                createTime = workAudienceItem.getFeed().getCreateTime();
                bindWork(workAudienceItem);
                break;
            case ALBUM:
                WorkItem albumItem = (WorkItem) listItem;
                createTime = albumItem.getFeed().getCreateTime();
                bindWork(albumItem);
                break;
            case RECORD:
                WorkItem recordItem = (WorkItem) listItem;
                // A history row is dated by when it was watched, as the history list groups it.
                createTime = recordItem.getFeed().getUpdateTime();
                bindWork(recordItem);
                break;
            default:
                break;
        }
        // These ids are added in this order and passed to WorkItemBinder together with the item
        // and the inflated root.
        LinkedList<Integer> idList = new LinkedList<>();
        idList.add(R.id.enrollment_tv);
        idList.add(R.id.work_cover_iv);
        idList.add(R.id.title_tv);
        idList.add(R.id.work_trailer_tv);
        idList.add(R.id.work_album_size);
        idList.add(R.id.item_tag_album_iv);
        idList.add(R.id.item_tag_live_iv);
        idList.add(R.id.cost_ll);
        idList.add(R.id.cost_tv);
        idList.add(R.id.free_ll);
        idList.add(R.id.unsale_ll);
        WorkItemBinder.create(listItem, idList, rootView);
    }

    private void bindWork(WorkItem workItem) {
        refreshFeedDate(workItem.getFeed());
        bindFeedStatus(workItem.getFeed());
    }

    /**
     * Feed type 1 shows the live status, type 2 hides the episode label and type 3 calls the
     * onFeedBound hook; other types change nothing beyond the date.
     */
    private void bindFeedStatus(Feed feed) {
        refreshFeedDate(feed);
        switch (feed.getType()) {
            case 1:
                showLiveStatus(feed);
                break;
            case 2:
                hideEpisodeForFeed(feed);
                break;
            case 3:
                onFeedBound(feed);
                break;
            default:
                break;
        }
    }

    /**
     * Public and empty, so a subclass can react to type-3 feeds once the date has been refreshed.
     */
    public void onFeedBound(Feed feed) {
    }

    /**
     * The feed argument is not read; the date comes from the createTime field.
     */
    private void refreshFeedDate(Feed feed) {
        updateDateText();
    }

    private void hideEpisodeForFeed(Feed feed) {
        hideEpisode();
    }

    private void showLiveStatus(Feed feed) {
        // Needs a non-null live room; status 2 hides the episode label, and any other status
        // leaves it as it was.
        switch (feed.getLiveroom().getStatus()) {
            case 2:
                hideLiveEpisode();
                break;
            default:
                break;
        }
    }

    /**
     * Does not set createTime, so when called directly the date reflects the item from the last
     * bindWorkItem. Order types 1, 2 and 4 adjust the labels; any other type only hides the
     * episode label.
     */
    public void bindOrder(UserOrder order) {
        refreshDate(order);
        hideEpisode();
        switch (order.type) {
            case 1:
                showOrderStatus(order);
                break;
            case 2:
                hideOrderEpisode(order);
                break;
            case 4:
                hideHistoryOrder(order);
                break;
            default:
                break;
        }
    }

    private void hideHistoryOrder(UserOrder order) {
        hideHistoryEpisode();
        hideWatchProgress();
    }

    private void hideOrderEpisode(UserOrder order) {
        hideEpisode();
        hideWatchProgress();
    }

    /**
     * Status 2 gives 未开播 in grey and status 1 gives 正在直播 in red; any other status leaves
     * progressView with the text and visibility it already had.
     */
    private void showOrderStatus(UserOrder order) {
        if (order.liveroom.getStatus() == 2) {
            hideLiveEpisode();
            showNotStarted();
        } else {
            if (order.liveroom.getStatus() == 1) {
                showLiving();
            }
        }
    }

    private void refreshDate(UserOrder order) {
        updateDateText();
    }

    public void showDate() {
        dateView.setVisibility(View.VISIBLE);
    }

    public void hideDate() {
        dateView.setVisibility(View.GONE);
    }

    private void hideEpisode() {
        episodeView.setVisibility(GONE);
    }

    private void hideLiveEpisode() {
        episodeView.setVisibility(GONE);
    }

    private void hideHistoryEpisode() {
        episodeView.setVisibility(GONE);
    }

    /**
     * Labels the episode; for example, 3 gives 第3期.
     */
    public void showEpisode(int episodeIndex) {
        episodeView.setVisibility(VISIBLE);
        episodeView.setText("第" + episodeIndex + "期");
    }


    private void updateDateText() {
        // The label is 今天 when createTime falls on today's date; otherwise TimeUtils formats it.
        if (TimeUtils.isSameDayAsToday(createTime)) {
            dateView.setText("今天");
        } else {
            dateView.setText(TimeUtils.formatDateMillis(createTime));
        }
    }

    /**
     * For example, 42 gives 观看至42% in colour G3.
     */
    private void showWatchProgress(int progress) {
        progressView.setVisibility(VISIBLE);
        progressView.setText("观看至" + progress + "%");
        progressView.setTextColor(context.getResources().getColor(R.color.G3));
    }

    private void showNotStarted() {
        progressView.setVisibility(VISIBLE);
        progressView.setText("未开播");
        progressView.setTextColor(context.getResources().getColor(R.color.G3));
    }

    private void showLiving() {
        progressView.setVisibility(VISIBLE);
        progressView.setText("正在直播");
        progressView.setTextColor(context.getResources().getColor(R.color.R1));
    }

    private void hideWatchProgress() {
        progressView.setVisibility(GONE);
    }
}
