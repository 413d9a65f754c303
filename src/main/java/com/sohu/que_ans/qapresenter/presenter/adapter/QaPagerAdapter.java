/*
 * Pager adapter for the two question tabs. getItem creates a fresh fragment for the requested
 * position: 0 gives my questions and 1 gives my answers. The page count and titles both come from
 * the tag list passed in, so its order has to match those positions.
 */
package com.sohu.que_ans.qapresenter.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.live.common.bean.ViewPagerTag;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyAnswerFragment;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyQuestionFragment;

import java.util.List;

public class QaPagerAdapter extends FragmentStatePagerAdapter {

    public static final String FEED_TAG_TYPE = "TYPE";		//类型
    public static final String FEED_TAG_ID = "ID";			//标签id

    /**
     * Each field holds the fragment most recently created for its position, and is replaced each
     * time the pager asks getItem again.
     */
    private MyAnswerFragment myAnswerFragment;

    private MyQuestionFragment myQuestionFragment;

    /**
     * Its size sets the page count, and each entry's name is the title at the same index.
     */
    private  List<ViewPagerTag> viewPageTagList;

    public QaPagerAdapter(FragmentManager fm, List<ViewPagerTag> viewPageTagList) {
        super(fm);
        this.viewPageTagList=viewPageTagList;
    }


    @Override
    public Fragment getItem(int position) {
        // Position 1 maps to answers and 0 to questions; any other position returns null.
        if (position == 1) {
            myAnswerFragment = new MyAnswerFragment();
            return myAnswerFragment;
        }  else if(position == 0){
            myQuestionFragment = new MyQuestionFragment();
            return myQuestionFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return viewPageTagList.get(position).getName();
    }

    @Override
    public int getCount() {
        // A null tag list gives zero pages rather than an exception.
        return viewPageTagList == null ? 0 : viewPageTagList.size();
    }
}
