/*
 * Filter popup with five rows (all, pending, processed, overdue, refused) whose labels show a
 * count for each state. The constructor inflates the layout, binds the rows and labels, formats
 * the counts from the array, highlights row 0, dims the host activity window, and sets a fixed
 * width and a transparent background. A row click recolours the labels, reports the page key and
 * the row index 0–4 to OnFilterClickListener, then dismisses. The window stays dimmed to alpha 0.4
 * from construction, and again after each update, until dismiss restores full opacity.
 */
package com.sohu.que_ans.qapresenter.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.que_ans.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理问题的弹出框
 */

public class TopPopupWindow extends PopupWindow implements View.OnClickListener {

    private OnFilterClickListener onFilterClickListener;
    private Activity activity;
    private View mView;
    private TextView tvAll;
    private TextView tvPending;
    private TextView tvProcessed;
    private TextView tvOverdue;
    private TextView tvRefused;
    private RelativeLayout llAll;
    private RelativeLayout llPending;
    private RelativeLayout llProcessed;
    private RelativeLayout llOverdue;
    private RelativeLayout llRefused;

    /**
     * Label views in index order 0–4, the same order used for the count array, the highlight index
     * and the listener callback.
     */
    private List<TextView> viewList;
    private String pageKey; //当前Fragment的pageKey唯一标识
    /**
     * Needs at least five entries, indexed as in viewList; a shorter array throws
     * ArrayIndexOutOfBoundsException during construction.
     */
    private int[] dataCountByState; //根据问题状态类型获取到对应的数量

    public TopPopupWindow(String pageKey, int[] qaKindCount, Activity activity, OnFilterClickListener onFilterClickListener) {
        // activity must be assigned before initView runs, since the count labels and text colours
        // read strings and colours through it.
        this.activity = activity;
        this.onFilterClickListener = onFilterClickListener;
        this.pageKey = pageKey;
        this.dataCountByState = qaKindCount;
        mView = LayoutInflater.from(activity).inflate(R.layout.pop_window, null);
        initView(mView);
        createShade(activity);

        // Width is a raw pixel value, not converted from dp.
        this.setWidth(360);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    /**
     * 初始化view
     *
     * @param mView
     */
    private void initView(View mView) {
        this.setContentView(mView);
        llAll = (RelativeLayout) mView.findViewById(R.id.all);
        llPending = (RelativeLayout) mView.findViewById(R.id.pending);
        llProcessed = (RelativeLayout) mView.findViewById(R.id.processed);
        llOverdue = (RelativeLayout) mView.findViewById(R.id.overdue);
        llRefused = (RelativeLayout) mView.findViewById(R.id.refused);

        tvAll = (TextView) mView.findViewById(R.id.all_tv);
        tvPending = (TextView) mView.findViewById(R.id.pending_tv);
        tvProcessed = (TextView) mView.findViewById(R.id.processed_tv);
        tvOverdue = (TextView) mView.findViewById(R.id.overdue_tv);
        tvRefused = (TextView) mView.findViewById(R.id.refused_tv);

        viewList = new ArrayList<>();
        viewList.add(0, tvAll);
        viewList.add(1, tvPending);
        viewList.add(2, tvProcessed);
        viewList.add(3, tvOverdue);
        viewList.add(4, tvRefused);

        initDataCountByState(dataCountByState);

        // The initial highlight is always row 0, the all filter, whatever filter the caller
        // applied last.
        initTextColor(0);

        llAll.setOnClickListener(this);
        llPending.setOnClickListener(this);
        llProcessed.setOnClickListener(this);
        llOverdue.setOnClickListener(this);
        llRefused.setOnClickListener(this);
    }

    private void initDataCountByState(int[] qaKindCount) {
        // Each string resource is used as a format pattern with one count argument; for example,
        // qaKindCount[1] fills the pending label.
        String allCount = String.format(activity.getString(R.string.all_question), qaKindCount[0]);
        tvAll.setText(allCount);
        String pendingCount = String.format(activity.getString(R.string.pending_question), qaKindCount[1]);
        tvPending.setText(pendingCount);
        String processedCount = String.format(activity.getString(R.string.processed_question), qaKindCount[2]);
        tvProcessed.setText(processedCount);
        String overdueCount = String.format(activity.getString(R.string.overdue_question), qaKindCount[3]);
        tvOverdue.setText(overdueCount);
        String refusedCount = String.format(activity.getString(R.string.refused_question), qaKindCount[4]);
        tvRefused.setText(refusedCount);
    }

    /**
     * The selected index gets colour R1 and every other label gets G2; an index outside 0–4 leaves
     * all labels G2.
     */
    private void initTextColor(int position) {
        for (int i = 0, size = viewList.size(); i < size; i++) {
            if (i == position) {
                viewList.get(i).setTextColor(activity.getResources().getColor(R.color.R1));
            } else {
                viewList.get(i).setTextColor(activity.getResources().getColor(R.color.G2));
            }
        }
    }

    @Override
    public void update() {
        // Re-applies the dim each time the popup is updated.
        createShade(activity);
        super.update();
    }

    /**
     * 将底层窗口变暗，形成阴影效果
     *
     * @param activity
     */
    private void createShade(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Setting alpha 0.4 on the whole activity window is what produces the shade behind the
            // popup.
            lp.alpha = 0.4f;
            activity.getWindow().setAttributes(lp);
        }

    }

    /**
     * 取消黑色阴影
     *
     * @param activity
     */
    private void deleteShade(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        deleteShade(activity);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked row's id; the highlight index and the listener position follow
        // viewList order, and an unknown id skips both and only dismisses.
        int id = v.getId();
        if (id == R.id.all) {
            initTextColor(0);
            // The pageKey given to the constructor is passed as targetId, so the listener can tell
            // which page's list to filter.
            onFilterClickListener.showDataByState(pageKey, 0);
        } else if (id == R.id.pending) {
            initTextColor(1);
            onFilterClickListener.showDataByState(pageKey, 1);
        } else if (id == R.id.processed) {
            initTextColor(2);
            onFilterClickListener.showDataByState(pageKey, 2);
        } else if (id == R.id.overdue) {
            initTextColor(3);
            onFilterClickListener.showDataByState(pageKey, 3);
        } else if (id == R.id.refused) {
            initTextColor(4);
            onFilterClickListener.showDataByState(pageKey, 4);
        }
        // Dismissing after every click also restores the window alpha through the overridden
        // dismiss.
        dismiss();
    }

    /**
     * Implemented by the owning page; within this class the popup calls only showDataByState, with
     * positions 0–4 in the same order as the count array.
     */
    public interface OnFilterClickListener {
        /**
         * 根据问题的状态类型通知列表进行数据的过滤及展示
         *
         * @param targetId
         * @param position
         */
        void showDataByState(String targetId, int position);

        /**
         * int[0]-全部 int[1]-未处理 int[2]-已处理 int[3]-不及时 int[4]-已拒绝
         *
         * @param pageKey 当前Fragment的唯一标识
         * @return
         */
        int[] getQaKindCount(String pageKey);
    }
}
