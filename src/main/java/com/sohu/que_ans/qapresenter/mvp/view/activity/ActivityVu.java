/*
 * Contract between BasePresenterActivity and its view: beyond Vu, it takes the activity's
 * lifecycle, window and menu callbacks and offers toast, resource, keyboard and loading helpers
 * for the screen.
 */
package com.sohu.que_ans.qapresenter.mvp.view.activity;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.Menu;
import android.view.MenuItem;

import com.sohu.que_ans.qapresenter.mvp.Command;
import com.sohu.que_ans.qapresenter.mvp.Vu;

/**
 * View of an activity screen; BasePresenterActivity forwards its lifecycle and menu calls here.
 */
public interface ActivityVu<T extends Command> extends Vu<T> {
    /**
     * Called once, after the inflated view has been set as the activity's content.
     */
    void onCreated();

    void showToast(String msg);

    void showToast(@StringRes int msg);

    String getString(@StringRes int resId);

    int getColor(@ColorRes int resId);

    /**
     * Returning false keeps the activity from showing the menu, since the activity combines this
     * result with && before calling super.
     */
    boolean onCreateOptionsMenu(Menu menu);

    boolean onPrepareOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    void onResume();

    void onStart();

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void hideSoftKeyboard();

    void showLoading(String msg);

    void hideLoading();
}
