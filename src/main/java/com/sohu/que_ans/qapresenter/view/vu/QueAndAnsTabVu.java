/*
 * Tab-container contract bound to QueAndAnsTabCommand: the caller supplies the pager's
 * FragmentStatePagerAdapter and reports tab changes with the selected position and a cursor
 * ImageView.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView;

import com.sohu.que_ans.qapresenter.mvp.view.fragment.FragmentVu;
import com.sohu.que_ans.qapresenter.presenter.command.QueAndAnsTabCommand;

public interface QueAndAnsTabVu extends FragmentVu<QueAndAnsTabCommand > {

        void tabChange(int position, ImageView cursor);

        void setViewPagerAdapter(FragmentStatePagerAdapter fragmentStatePagerAdapter);
}
