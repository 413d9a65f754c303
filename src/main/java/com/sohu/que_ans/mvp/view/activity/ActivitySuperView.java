/*
 * Base view for MVP activity screens that sets up the status bar when created and otherwise leaves
 * its lifecycle and window hooks empty. Subclasses override only what they need. Toast, string,
 * color and keyboard helpers all go through getActivity(), so they need the view to be bound to an
 * activity first.
 */
package com.sohu.que_ans.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.live.common.widget.ToastUtil;
import com.sohu.que_ans.R;
import com.sohu.que_ans.mvp.Command;
import com.sohu.que_ans.mvp.view.SuperView;

public class ActivitySuperView<T extends Command> extends SuperView<T> implements ActivityVu<T> {
    protected ImmersionBar immersionBar;
    private ObjectAnimator animator;
    private View loadingView;

    @Override
    public void onCreated() {
        initImmersionBar();
    }

    /**
     * Builds the ImmersionBar from the host activity and keeps it in a protected field so
     * subclasses can reconfigure it later.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.a(getActivity());
        immersionBar.a(true, 0.2f).f();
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
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    /**
     * Returning true lets the menu be shown even though nothing is inflated here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Returning true marks every item click as consumed unless a subclass overrides this.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(getActivity(), toast);
    }

    @Override
    public void showToast(@StringRes int stringRes) {
        // Turns the resource id into text first, then shows it like the String overload.
        ToastUtil.show(getActivity(), getStringRes(stringRes));
    }

    @Override
    public String getString(@StringRes int stringRes) {
        return getActivity().getString(stringRes);
    }

    @Override
    public int getColor(@ColorRes int colorRes){
        return getActivity().getResources().getColor(colorRes);
    }

    @Override
    public void hideSoftKeyboard() {
        // Needs a view with id root; if it is absent or no input method service exists, nothing
        // happens.
        View v = getView().findViewById(R.id.root);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(((ViewGroup)v).getWindowToken(), 0);
        }
    }

}
