// Stand-in for MagicIndicator's CommonNavigator: a scrolling row of the adapter's titles with its indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private boolean[] deselected = new boolean[0];
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (getParent() != null) {
            notifyDataSetChanged();
        }
    }

    /** Builds the titles and the indicator anew from the adapter (MagicIndicator.setNavigator does it first). */
    public void notifyDataSetChanged() {
        removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deselected = new boolean[count];
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            positions.add(positionOf(titleContainer.getChildAt(i)));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && !positions.isEmpty()) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    private static PositionData positionOf(View v) {
        PositionData data = new PositionData();
        data.mLeft = v.getLeft();
        data.mRight = v.getRight();
        data.mContentLeft = v.getLeft() + v.getPaddingLeft();
        data.mContentRight = v.getRight() - v.getPaddingRight();
        if (v instanceof TextView) {
            TextView text = (TextView) v;
            int textWidth = (int) text.getPaint().measureText(text.getText().toString());
            int center = data.mContentLeft + (data.mContentRight - data.mContentLeft) / 2;
            data.mContentLeft = center - textWidth / 2;
            data.mContentRight = center + textWidth / 2;
        }
        return data;
    }

    private IPagerTitleView titleAt(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View child = titleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        if (positionOffset > 0f && position + 1 < count) {
            boolean leftToRight = position >= currentIndex;
            IPagerTitleView leaving = titleAt(leftToRight ? position : position + 1);
            IPagerTitleView entering = titleAt(leftToRight ? position + 1 : position);
            float percent = leftToRight ? positionOffset : 1f - positionOffset;
            if (leaving != null) {
                leaving.onLeave(leftToRight ? position : position + 1, count, percent, leftToRight);
            }
            if (entering != null) {
                entering.onEnter(leftToRight ? position + 1 : position, count, percent, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        IPagerTitleView selected = titleAt(position);
        if (selected != null) {
            selected.onSelected(position, count);
        }
        for (int i = 0; i < count && i < deselected.length; i++) {
            if (i == position) {
                deselected[i] = false;
            } else if (!deselected[i]) {
                IPagerTitleView title = titleAt(i);
                if (title != null) {
                    title.onDeselected(i, count);
                }
                deselected[i] = true;
            }
        }
        if (position >= 0 && position < positions.size() && scrollView != null) {
            PositionData data = positions.get(position);
            scrollView.smoothScrollTo(data.horizontalCenter() - getWidth() / 2, 0);
        }
    }

    /**
     * Here the state is only kept for the reselect in onLayout, whereas the library's
     * IPagerIndicator also has onPageSelected and onPageScrollStateChanged, and its
     * CommonNavigator passes both on, so in this stub the indicator hears only scrolling and
     * position data.
     */
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
