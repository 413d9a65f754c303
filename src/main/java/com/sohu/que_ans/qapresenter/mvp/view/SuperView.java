/*
 * Shared base for activity and fragment views. init inflates the layout without attaching it, the
 * host then calls setCommand and setActivity, and from then on the view reaches resources through
 * getContext and talks back through getCommand. The loading dialog is the only state that changes
 * after setup: showLoading creates it, hideLoading dismisses and clears it, and the host's destroy
 * path calls hideLoading so the dialog does not outlive the screen.
 */
package com.sohu.que_ans.qapresenter.mvp.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.widget.dialog.LoadingDialog;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.mvp.Command;
import com.sohu.que_ans.qapresenter.mvp.Vu;

/**
 * Base of every view: inflates getLayoutRes(), keeps the command and the host activity, and shows
 * the header title and a loading dialog. Subclasses pass this as click listener and call
 * super.onClick first.
 */
public abstract class SuperView<T extends Command> implements Vu<T>, View.OnClickListener {

    private View view;
    private T command;
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public void init(@NonNull LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the host adds the view itself, through setContentView or a
        // fragment, and container, which may be null, only supplies layout parameters.
        view = inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public <A extends FragmentActivity> void setActivity(A activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        // Prefers the activity; before setActivity runs it falls back to the inflated view's
        // context, so init must have run first.
        return activity != null ? activity : view.getContext();
    }

    @Override
    public void setCommand(T command) {
        this.command = command;
    }

    public T getCommand() {
        return command;
    }

    @Override
    public void setTitle(String title) {
        // Layouts without a header_title view are left unchanged; when the view exists it is also
        // forced visible.
        TextView tvTitle = view.findViewById(R.id.header_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public String getStringRes(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public int getColorRes(@ColorRes int resId) {
        return getContext().getResources().getColor(resId);
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoading(String msg) {
        // No dialog without a host activity, and a call while one is already showing returns
        // early, so at most one dialog is up at a time.
        if (activity == null || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        // A LoadingDialog shows only once, so each call makes a new one.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Clearing the field lets the next showLoading create a fresh dialog; a call when no
        // dialog exists does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
