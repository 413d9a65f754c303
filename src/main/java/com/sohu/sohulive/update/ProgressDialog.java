/*
 * Download progress panel: a LinearLayout that inflates its own layout with a progress bar, a
 * label and a percent text. Instead of opening a window, it is added to and removed from a parent
 * view with a 500 ms fade. setParentView must therefore be given a ViewGroup before show or
 * dismiss is called. UpdateService creates the panel, shows it once, feeds updateProgress from its
 * download callbacks and dismisses it when the download ends.
 */
package com.sohu.sohulive.update;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.common.util.ViewAnimUtils;
import com.sohu.sohulive.R;

public class ProgressDialog extends LinearLayout {

    public static final String TAG = ProgressDialog.class.getSimpleName();

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView percentText;
    /**
     * Kept so that string resources can be formatted on every progress update.
     */
    private Context context;
    private View parentView;

    public ProgressDialog(Context context) {
        this(context, null);
    }

    public ProgressDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the inflated children are added directly to this layout.
        View view = inflater.inflate(R.layout.progress_dialog, this, true);
        initViews(view);
    }

    private void initViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.pb_download);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        progressText.setText(context.getString(R.string.download_progress));
        percentText = (TextView) view.findViewById(R.id.tv_percent);
        // The panel starts at 0 percent until the first updateProgress call arrives.
        percentText.setText(context.getString(R.string.download_percent, 0));
        progressBar.setProgress(0);
    }

    /**
     * The same value goes into the percent string and onto the bar, so callers pass a percentage:
     * 25 shows 25 percent and a quarter-filled bar with the default maximum.
     */
    public void updateProgress(int progress) {
        progressText.setText(context.getString(R.string.download_progress));
        percentText.setText(context.getString(R.string.download_percent, progress));
        progressBar.setProgress(progress);
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    /**
     * If the parent is not a ViewGroup, the only effect is a logged error, and the panel is never
     * added.
     */
    public void show() {
        if (parentView instanceof ViewGroup) {
            ViewAnimUtils.addViewWithFade((ViewGroup) this.parentView, this, 500L);
        } else {
            Log.e(TAG, "------父控件应该是ViewGroup类型的");
        }
    }

    /**
     * Removal uses the same 500 ms fade and the same parent check as show.
     */
    public void dismiss() {
        if (parentView instanceof ViewGroup) {
            ViewAnimUtils.removeViewWithFade((ViewGroup) parentView, this, 500L);
        } else {
            Log.e(TAG, "------父控件应该是ViewGroup类型的");
        }
    }


}
