/*
 * Default FragmentVu: it stores the fragment and gives every lifecycle and menu hook an empty
 * body, except onDestroyView, which dismisses the loading dialog.
 */
package com.sohu.que_ans.qapresenter.mvp.view.fragment;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sohu.que_ans.qapresenter.mvp.Command;
import com.sohu.que_ans.qapresenter.mvp.view.SuperView;

/**
 * Fragment-side view base. Its lifecycle hooks do nothing, so subclasses override only what they
 * need.
 */
public abstract class FragmentSuperView<T extends Command> extends SuperView<T> implements FragmentVu<T> {

    private Fragment fragment;

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
        // The fragment's layout is going away here, so a dialog still showing is dismissed with
        // it.
        hideLoading();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // false means the item is not consumed, so other handlers may still process it.
        return false;
    }
}
