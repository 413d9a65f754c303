/*
 * Supplies the two question-and-answer tabs to a ViewPager: position 0 builds a MyQuestionFragment
 * and position 1 builds a MyAnswerFragment. Page titles and the page count come from the tag list.
 * Each getItem call creates a new fragment and keeps it in the matching field.
 */
package com.sohu.que_ans.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.live.common.bean.ViewPagerTag;
import com.sohu.que_ans.mvp.presenter.BasePresenterFragment;
import com.sohu.que_ans.presenter.fragment.MyAnswerFragment;
import com.sohu.que_ans.presenter.fragment.MyQuestionFragment;

import java.util.List;

public class QaPagerAdapter extends FragmentStatePagerAdapter{

	private List<ViewPagerTag> viewPageTagList;    //tab标签

	private MyQuestionFragment myQuestionFragment;
	private MyAnswerFragment myAnswerFragment;

	public static final String FEED_TAG_TYPE = "TYPE";
	public static final String FEED_TAG_ID = "ID";


	public QaPagerAdapter(FragmentManager fm,List<ViewPagerTag> tabs){
		super(fm);
		viewPageTagList = tabs;
	}


	@Override
	public Fragment getItem(int position) {
		BasePresenterFragment fragment = null;
		// Any other position returns null, so only the first two tags get a fragment even if the
		// list is longer.
		if (position == 1) {
			myAnswerFragment = new MyAnswerFragment();
			fragment = myAnswerFragment;
		} else if (position == 0) {
			myQuestionFragment = new MyQuestionFragment();
			fragment = myQuestionFragment;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return viewPageTagList.get(position).getName();
	}


	@Override
	public int getCount() {
		// A null tag list yields zero pages.
		return viewPageTagList == null ? 0 : viewPageTagList.size();
	}

}
