/*
 * Pages through channels, creating a new IndexListFragment for each position. The channel's id and
 * type are passed to it as string arguments under ARG_ID and ARG_TYPE. As a
 * FragmentStatePagerAdapter, it lets the fragment manager drop pages that are out of view and keep
 * their saved state.
 */
package com.sohu.sohulive.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.live.common.bean.Channel;
import com.sohu.sohulive.fragment.IndexListFragment;

import java.util.List;

public class IndexFragmentAdapter extends FragmentStatePagerAdapter {

    public static final String ARG_ID = "ID";
    public static final String ARG_TYPE = "TYPE";

    List<Channel> channels;

    public IndexFragmentAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        Channel channel = channels.get(position);

        return createFragment(channel.getId(), channel.getType());
    }

    @Override
    public int getCount() {
        // A null channel list counts as zero pages.
        return channels==null?0:channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position){

        return channels.get(position).getName();

    }

    public IndexListFragment createFragment(long id, byte type) {
        IndexListFragment fragment = new IndexListFragment();

        Bundle args = new Bundle();
        // Both values are stored as decimal strings, so id 42 and type 2 become "42" and "2";
        // readers must parse them back.
        args.putString(ARG_ID, ""+id);
        args.putString(ARG_TYPE, ""+type);
        fragment.setArguments(args);
        return fragment;
    }
}
