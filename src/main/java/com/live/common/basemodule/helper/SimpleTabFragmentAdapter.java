/*
 * Pager adapter that serves pages from a caller-owned list of fragments, one page per list index.
 */
package com.live.common.basemodule.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 绑定TabFragment的bar
 */
public class SimpleTabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SimpleTabFragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        // The list is held by reference, so getCount follows its current size.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is already in the
        // FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
