/*
 * Shows a popup with five filter rows: all, pending, processed, overdue and refused. Each row's
 * label shows a count taken from dataCountByState. Tapping a row colours only that label, passes
 * its state index (0–4) and pageKey to the listener, and closes the popup. The host activity's
 * window is dimmed to alpha 0.4 as soon as the popup is built, and again on update. Only dismiss
 * sets the alpha back to 1, so a popup that is built but never dismissed leaves the screen dimmed.
 */
package com.sohu.que_ans.widget;

import android.app.Activity;
import android.graphics.Color;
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

public class TopPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mView;
    private RelativeLayout llAll;
    private RelativeLayout llPending;
    private RelativeLayout llProcessed;
    private RelativeLayout llOverdue;
    private RelativeLayout llRefused;
    /**
     * Each label's index here is the state number that initTextColor and onClick use (0 all … 4
     * refused).
     */
    private List<TextView> viewList;
    private TextView tvAll;
    private TextView tvPending;
    private TextView tvProcessed;
    private TextView tvOverdue;
    private TextView tvRefused;
    private OnFilterClickListener onFilterClickListener;
    private String pageKey;
    /**
     * Needs at least five entries, because indexes 0 to 4 are read when the view is built.
     */
    private int[] dataCountByState;
    private Activity paramActivity;

    public TopPopupWindow (String pageKey, int[] dataCountByState, Activity activity,
                           OnFilterClickListener onFilterClickListener) {
        // These fields must be set before initView runs, since initView reads paramActivity and
        // dataCountByState.
        this.paramActivity = activity;
        this.onFilterClickListener = onFilterClickListener;
        this.pageKey = pageKey;
        this.dataCountByState = dataCountByState;
        // Inflated with no parent, so the popup window owns the content view.
        mView = LayoutInflater.from(activity).inflate(R.layout.pop_window, null);
        initView(mView);
        createShade(activity);
        // setWidth takes pixels, so the popup is 360 px wide whatever the screen density.
        setWidth(360);//popwindow宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//popwindow高
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//响应返回键
    }

    private void initView(View mView){
        setContentView(mView);
        llAll = mView.findViewById(R.id.all);
        llPending = mView.findViewById(R.id.pending);
        llProcessed = mView.findViewById(R.id.processed);
        llOverdue = mView.findViewById(R.id.overdue);
        llRefused = mView.findViewById(R.id.refused);
        tvAll = mView.findViewById(R.id.all_tv);
        tvPending = mView.findViewById(R.id.pending_tv);
        tvProcessed = mView.findViewById(R.id.processed_tv);
        tvOverdue = mView.findViewById(R.id.overdue_tv);
        tvRefused = mView.findViewById(R.id.refused_tv);

        viewList = new ArrayList<>();
        // This insertion order fixes the mapping from list index to state that the click handler
        // relies on.
        viewList.add(0, tvAll);
        viewList.add(1, tvPending);
        viewList.add(2, tvProcessed);
        viewList.add(3, tvOverdue);
        viewList.add(4, tvRefused);
        initDataCountByState(dataCountByState);
        // Every new popup starts with "all" highlighted; earlier selections are not remembered
        // across instances.
        initTextColor(0);

        llAll.setOnClickListener(this);
        llPending.setOnClickListener(this);
        llProcessed.setOnClickListener(this);
        llOverdue.setOnClickListener(this);
        llRefused.setOnClickListener(this);
    }

    private void initDataCountByState(int[] dataCountByState){
        // Each template resource must hold an integer format specifier, and the matching count
        // fills it in.
        String formatAll = String.format(paramActivity.getString(R.string.all_question),dataCountByState[0]);
        tvAll.setText(formatAll);
        String formatPending = String.format(paramActivity.getString(R.string.pending_question),dataCountByState[1]);
        tvPending.setText(formatPending);
        String formatProcessed = String.format(paramActivity.getString(R.string.processed_question),dataCountByState[2]);
        tvProcessed.setText(formatProcessed);
        String formatOverdue = String.format(paramActivity.getString(R.string.overdue_question),dataCountByState[3]);
        tvOverdue.setText(formatOverdue);
        String formatRefused = String.format(paramActivity.getString(R.string.refused_question),dataCountByState[4]);
        tvRefused.setText(formatRefused);
    }
    private void initTextColor(int state) {
        int size = viewList.size();
        // Gives the selected index colour R1 and every other label G2. For example, state 2 turns
        // "processed" R1 and the other four labels G2.
        for (int i = 0; i < size; i++) {
            if(i == state){
                viewList.get(i).setTextColor(paramActivity.getResources().getColor(R.color.R1));
            }else{
                viewList.get(i).setTextColor(paramActivity.getResources().getColor(R.color.G2));
            }
        }
    }

    /*
     * 重新创建阴影并刷新PopupWindow
     */
    @Override
    public void update(){
        createShade(paramActivity);
        super.update();
    }

    /**
     * 创建阴影
     * @param context
     */
    private void createShade(Activity context){
        // A null activity skips the dimming, and the popup still updates.
        if (context != null){
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            // Sets the alpha of the whole activity window, so everything behind the popup fades.
            lp.alpha = 0.4f;
            context.getWindow().setAttributes(lp);
        }
    }


    /**
     * 删除阴影
     * @param context
     */
    private void deleteShade(Activity context){
        if (context != null){
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        // Restores the window alpha before the popup closes, undoing the dimming from the
        // constructor and from update.
        deleteShade(paramActivity);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int i1 = v.getId();
        if (i1 == R.id.all) {
            initTextColor(0);
            // onFilterClickListener must be non-null, or any row tap throws.
            onFilterClickListener.showDataByState(pageKey, 0);

        } else if (i1 == R.id.pending) {
            initTextColor(1);
            onFilterClickListener.showDataByState(pageKey, 1);

        } else if (i1 == R.id.processed) {
            initTextColor(2);
            onFilterClickListener.showDataByState(pageKey, 2);

        } else if (i1 == R.id.overdue) {
            initTextColor(3);
            onFilterClickListener.showDataByState(pageKey, 3);

        } else if (i1 == R.id.refused) {
            initTextColor(4);
            onFilterClickListener.showDataByState(pageKey, 4);

        }
        // Closes the popup after every click, which also restores the window alpha.
        dismiss();
    }

    /**
     * Callback for the host. showDataByState gets the pageKey given to the constructor and the
     * tapped state index, 0 to 4.
     */
    public interface OnFilterClickListener{
        void showDataByState(String pageKey, int state);
        int[] getQaKindCount(String pageKey);
    }
}
