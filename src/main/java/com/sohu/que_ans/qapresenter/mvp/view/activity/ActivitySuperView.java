/*
 * Base activity-side view object that gives the status bar dark icons when created. It also offers
 * toast, string, color and keyboard helpers backed by the host activity. Menu callbacks return
 * true and lifecycle callbacks do nothing, so subclasses override only the hooks they need. Each
 * helper calls getActivity(), so the activity must be set before any of them run.
 */
package com.sohu.que_ans.qapresenter.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.live.common.widget.ToastHelper;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.mvp.Command;
import com.sohu.que_ans.qapresenter.mvp.view.SuperView;

public abstract class ActivitySuperView<T extends Command> extends SuperView<T> implements ActivityVu<T> {

    private ObjectAnimator animator;

    private View loadingView;

    /**
     * Created in onCreated and null before that.
     */
    protected ImmersionBar immersionBar;

    @Override
    public void onCreated() {
        initImmersionBar();
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(getActivity());
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.showToast(getActivity(), msg);
    }

    @Override
    public void showToast(@StringRes int msg) {
        // Resolves the id through the inherited getStringRes, not through the getString override
        // below.
        ToastHelper.showToast(getActivity(), getStringRes(msg));
    }

    @Override
    public String getString(@StringRes int resId) {
        return getActivity().getString(resId);
    }

    @Override
    public int getColor(@ColorRes int resId) {
        // Returns the packed ARGB color value, not the resource id.
        return getActivity().getResources().getColor(resId);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true without looking at the item, so every selection counts as handled unless a
        // subclass overrides this.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }


    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void hideSoftKeyboard() {
        // Nothing happens if the layout has no R.id.root view or the input service is missing.
        View view = getView().findViewById(R.id.root);
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // Flag 0 asks for the keyboard to be hidden however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
