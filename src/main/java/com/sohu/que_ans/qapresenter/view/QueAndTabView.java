/*
 * Shows the "my question" and "my answer" lists as two pages of a ViewPager under a MagicIndicator
 * title bar. init builds the two page tags, and updateView attaches a QaPagerAdapter made from the
 * command's child fragment manager and binds the navigator to the pager. Each title records the
 * selected page in pageKey. Tapping the selected title or its icon opens a TopPopupWindow filter
 * menu filled with counts that QaDataCache returns for that key. showDataByState posts a name and
 * size holder on the shared event bus.
 */
package com.sohu.que_ans.qapresenter.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.ViewPagerTag;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.mvp.view.fragment.FragmentSuperView;
import com.sohu.que_ans.qapresenter.presenter.adapter.QaPagerAdapter;
import com.sohu.que_ans.qapresenter.presenter.command.QueAndAnsTabCommand;
import com.sohu.que_ans.qapresenter.utils.QaDataCache;
import com.sohu.que_ans.qapresenter.view.vu.QueAndAnsTabVu;
import com.sohu.que_ans.qapresenter.widget.TopPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class QueAndTabView extends FragmentSuperView<QueAndAnsTabCommand> implements View.OnClickListener,
        QueAndAnsTabVu, TopPopupWindow.OnFilterClickListener {
    private List<ViewPagerTag> viewPageTagList;
    private ViewPagerTag qFeedTag;
    private ViewPagerTag aFeedTag;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private NavigatorAdapter navigatorAdapter;
    /**
     * Set by onSelected to "question" for page 0 and "answer" for any other page. It stays null
     * until a page is selected.
     */
    private String pageKey;
    private TopPopupWindow popupWindow;
    private int[] questionKindCount;
    /**
     * The pageKey that the current popupWindow was built for; showTopRightPopMenu compares it with
     * pageKey to decide whether to rebuild.
     */
    private String tempKey = null;
    private QaPagerAdapter qaPagerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_qa_tab;
    }

    @Override
    public void init(@NonNull LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        View rootView = getView();
        // Without a root view nothing is set up, so the pager, indicator and tag list stay null.
        if (rootView == null) {
            return;
        }
        navigatorAdapter = new NavigatorAdapter();
        qFeedTag = new ViewPagerTag(getActivity().getString(R.string.my_question));
        aFeedTag = new ViewPagerTag(getActivity().getString(R.string.my_answer));
        viewPageTagList = new ArrayList<>();
        // List order is page order: index 0 is the question page and 1 the answer page, and
        // onSelected depends on this mapping.
        viewPageTagList.add(qFeedTag);
        viewPageTagList.add(aFeedTag);
        viewPager = rootView.findViewById(R.id.frag_index_viewPager);
        magicIndicator = rootView.findViewById(R.id.frag_index_indicator);
        // Must follow the tag list and view lookups, because the pager adapter and navigator read
        // both.
        updateView();
    }


    private void updateView(){
        qaPagerAdapter = new QaPagerAdapter(getCommand().getChildFragmentManger(),viewPageTagList);
        viewPager.setAdapter(qaPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes move the indicator and title selection
        // follows the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Called by NavigatorAdapter.getTitleView once per tab to build the title for that index from
     * viewPageTagList.
     */
    private IPagerTitleView getPagerTitleView(Context context, int index) {
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_qa_viewpage_title);
        // Padding values are in raw pixels, not dp.
        commonPagerTitleView.setPadding(62, 0, 62, 0);
        final TextView tvMyAnswer = commonPagerTitleView.findViewById(R.id.my_answer);
        final ImageView ivAnswerState = commonPagerTitleView.findViewById(R.id.answer_state);
        // The popup is anchored to the whole title view, not to the icon.
        ivAnswerState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopRightPopMenu(commonPagerTitleView);
            }
        });
        tvMyAnswer.setText(viewPageTagList.get(index).getName());
        // 设置导航滑动时的样式
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                // The selected title turns R1 and shows its filter icon. onDeselected turns it
                // back to G1 and hides the icon with INVISIBLE, so the title keeps its width.
                tvMyAnswer.setTextColor(getActivity().getResources().getColor(R.color.R1));
                ivAnswerState.setVisibility(View.VISIBLE);
               if (index == 0){
                   pageKey = "question";
                   MobclickAgent.onEvent(getContext(),"answer");
               }else {
                   pageKey = "answer";
                   MobclickAgent.onEvent(getContext(),"question");
               }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvMyAnswer.setTextColor(getActivity().getResources().getColor(R.color.G1));
                ivAnswerState.setVisibility(View.INVISIBLE);
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the title of the page already shown acts as a tap on its icon and opens
                // the filter menu; any other tap switches pages.
                if (viewPager.getCurrentItem() == index) {
                    ivAnswerState.performClick();
                }else {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return commonPagerTitleView;
    }


    private void showTopRightPopMenu(View view) {
        // Counts are reread from the cache on every open, so they reflect the latest cached values
        // for the current pageKey.
        questionKindCount = QaDataCache.getInstance(getContext()).getQaKindCount(pageKey);
        // A new popup is built when the page changed since the last build, when none exists yet,
        // or when the old one is not showing. For example, opening on the question page,
        // dismissing, then opening again builds a fresh one.
        if (!TextUtils.equals(tempKey,pageKey) || popupWindow == null || !popupWindow.isShowing()){
            tempKey = pageKey;
            popupWindow = new TopPopupWindow(pageKey, questionKindCount, getActivity(), this);
        }
        // Dismisses the popup once its content view loses focus.
        popupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    popupWindow.dismiss();
                }
            }
        });
        // Focusable lets the popup take focus. It drops 110 px left and 10 px down from the
        // anchor, and update applies the current settings to the showing window.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, -110, 10);
        popupWindow.update();
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void tabChange(int tag, ImageView iv) {
        if (viewPager.getCurrentItem() == tag) {
          iv.performClick();
        }else {
            viewPager.setCurrentItem(tag);
        }
    }

    @Override
    public void setViewPagerAdapter(FragmentStatePagerAdapter adapter) {
        // Replaces the QaPagerAdapter that updateView attached.
        viewPager.setAdapter(adapter);
    }


    @Override
    public void showDataByState(String name, int size) {
        Holders.NameSizeHolder qNameSizeHolder = null;
        // "question" posts an EmptyHolder7; any other name posts an EmptyHolder6. Both carry the
        // given name and size.
        if (TextUtils.equals(name, "question")){
            qNameSizeHolder = new Holders.EmptyHolder7();
        }else {
            qNameSizeHolder = new Holders.EmptyHolder6();
        }
        qNameSizeHolder.setName(name);
        qNameSizeHolder.setSize(size);
        EventBusHelper.getInstance().post(qNameSizeHolder);


    }

    @Override
    public int[] getQaKindCount(String pageKey) {
        return null;
    }

    class NavigatorAdapter extends CommonNavigatorAdapter{

        @Override
        public int getCount() {
            // The tab count follows the tag list and is zero before init fills it.
            return viewPageTagList == null ? 0 : viewPageTagList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            return getPagerTitleView(context, index);
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // The indicator is a 60 by 4 line with corner radius 90 in the R1 color. The second
            // setMode call replaces the first.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setRoundRadius(90);
            indicator.setLineWidth(60.f);
            indicator.setLineHeight(4.f);
            indicator.setPadding(0,0,0,0);
            indicator.setX(-15);
            indicator.setMode(1);
            indicator.setColors(context.getResources().getColor(R.color.R1));
            indicator.setMode(2);
            return indicator;
        }
    }

}
