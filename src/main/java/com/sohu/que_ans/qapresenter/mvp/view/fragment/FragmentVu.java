/*
 * Contract between BasePresenterFragment and its view: the fragment-side lifecycle, options-menu
 * and loading calls that a fragment view must accept.
 */
package com.sohu.que_ans.qapresenter.mvp.view.fragment;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sohu.que_ans.qapresenter.mvp.Command;
import com.sohu.que_ans.qapresenter.mvp.Vu;

/**
 * View of a fragment screen; BasePresenterFragment forwards its lifecycle and menu calls here.
 */
public interface FragmentVu<T extends Command> extends Vu<T> {
    /**
     * The fragment is passed separately from the activity that Vu's setActivity takes.
     */
    void setFragment(Fragment fragment);

    void onCreated();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    /**
     * Matches the fragment's onDestroyView, which can run while the fragment itself lives on.
     */
    void onDestroyView();

    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    boolean onOptionsItemSelected(MenuItem item);

    void showLoading(String msg);

    void hideLoading();
}
