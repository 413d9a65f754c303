/*
 * Turns a subclass's real items into an endless, auto-advancing ViewPager. With more than one item
 * it pads the data with a copy of the last item in front and a copy of the first at the end, and
 * when the pager settles on a copy it jumps without animation to the matching real page. The
 * adapter is itself the Runnable posted on the main-thread Handler for auto-play, and it is the
 * pager's touch listener, which pauses auto-play while a finger is down. Subclasses supply the
 * count, items and views and are told about real page changes. The adapter must also be registered
 * as the pager's page-change listener for the wrap-around and selection callbacks to run.
 */
package com.sohu.sohulive.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseLoopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnTouchListener, Runnable {

    /**
     * 默认自动轮播间隔
     */
    private static final int DEFAULT_INTERVAL = 5000;

    /**
     * The pager this adapter drives; the constructor keeps three pages off screen on each side and
     * installs the touch listener.
     */
    private final ViewPager pager;

    /**
     * 自动轮播间隔时间，单位ms
     */
    private int intervalMillis = DEFAULT_INTERVAL;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlaying;

    /**
     * Padded copy of the real items, whose size is what getCount returns. views holds one cached
     * page view per slot and is filled lazily by instantiateItem.
     */
    private final List items = new ArrayList();
    private final List<View> views = new LinkedList<>();
    /**
     * Counts the upcoming getItemPosition calls that should answer POSITION_NONE. It is set to
     * getCount after each data change so that every cached page is rebuilt.
     */
    private int pendingRefreshCount;

    public BaseLoopPagerAdapter(ViewPager pager) {
        this.pager = pager;
        this.pager.setOffscreenPageLimit(3);
        this.pager.setOnTouchListener(this);
    }

    /**
     * 设置自动轮播间隔，单位ms
     */
    public void setInterval(int interval) {
        // Zero or negative values fall back to 5000 ms.
        intervalMillis = interval;
        if (intervalMillis <= 0) {
            intervalMillis = DEFAULT_INTERVAL;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getRealCount();
        // With no real items, the padded lists and the pager keep their previous state and
        // auto-play is not restarted.
        if (count <= 0) {
            return;
        }
        items.clear();
        views.clear();
        if (count == 1) {
            // The lists are cleared above, so the items and cached views are always rebuilt from
            // the current data.
            if (count != items.size()) {
                items.clear();
                items.add(getRealItem(0));
            }

            if (count != views.size()) {
                views.clear();
                views.add(null);
            }
        } else if (count > 1) {
            // 首尾各加一个副本：最后一个数据放在最前，第一个数据放在最后
            count += 2;
            if (count != items.size()) {
                items.clear();
                // Here count is the real count plus two, so count - 3 is the last real index; with
                // 3 real items the slots become [2, 0, 1, 2, 0].
                items.add(getRealItem(count - 3));
                for (int i = 0; i < count - 2; i++) {
                    items.add(getRealItem(i));
                }
                items.add(getRealItem(0));
            }

            if (count != views.size()) {
                views.clear();
                for (int i = 0; i < items.size(); i++) {
                    views.add(null);
                }
            }
        }
        super.notifyDataSetChanged();
        pendingRefreshCount = getCount();
        // A fresh list starts on the first real page instead of on the front copy. A single item
        // has no copies and stays at 0.
        if (pager.getCurrentItem() == 0 && pendingRefreshCount != 1) {
            pager.setCurrentItem(1, false);
        }

        // Stopping and then starting resets the timer, so the next advance comes a full interval
        // after the data change.
        stopAutoPlay();
        startAutoPlay();
    }

    /**
     * 开始自动轮播
     */
    public void startAutoPlay() {
        if (!autoPlaying) {
            scheduleNext();
            autoPlaying = true;
        }
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoPlay() {
        if (autoPlaying) {
            handler.removeCallbacks(this);
            autoPlaying = false;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // Returning false lets the pager still handle the gesture itself.
        return false;
    }

    @Override
    public final void run() {
        int currentIndex = pager.getCurrentItem();
        // On a copy page, or when there is only one page, no step is made and no further one is
        // scheduled.
        if (currentIndex <= 0 || currentIndex >= items.size() - 1) {
            return;
        }
        int nextIndex = currentIndex + 1;
        if (nextIndex == items.size() - 1) {
            // 最右侧是第一个数据的副本，直接跳到第1页
            nextIndex = 1;
        }

        pager.setCurrentItem(nextIndex, true);
        scheduleNext();
    }

    private void scheduleNext() {
        handler.postDelayed(this, intervalMillis);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // 根据position找到真正的index
        int realIndex = 0;
        // With 3 real items (5 slots), slot 0 maps to 2, slot 4 maps to 0, and slots 1 to 3 map to
        // 0 to 2.
        if (position == 0) {
            // 最左侧显示的是*最后一个*数据，不能remap
            realIndex = getRealCount() - 1;
        } else if (position == items.size() - 1) {
            // 最右侧显示的是*第一个*数据，不能remap
            realIndex = 0;
        } else if (position > 0 && position < items.size() - 1) {
            // 中间的数据正常处理mapping
            realIndex = position - 1;
        }

        // Each slot's view is built once and reused on later instantiations. The cached value
        // passed as convertView is always null at this call.
        if (views.get(position) == null) {
            views.set(position, getRealView(realIndex, views.get(position), container));
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            // POSITION_NONE makes the pager destroy that page and instantiate it again from the
            // rebuilt lists.
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        // Copy pages report nothing here; the jump in onPageScrollStateChanged then lands on a
        // real page, and that page is reported.
        if (position > 0 && position < items.size() - 1) {
            onRealPageSelected(position - 1);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only a single item gives 3 slots or fewer, because two or more items give at least 4.
        // With 3 real items, settling on slot 0 jumps to slot 3 and settling on slot 4 jumps to
        // slot 1; each pair shows the same picture, so the jump is unseen.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 处理ViewPager左右两侧
            if (items.size() <= 3) {
                // DO NOTHING
            } else if (pager.getCurrentItem() == 0) {
                pager.setCurrentItem(items.size() - 2, false);
            } else if (pager.getCurrentItem() == items.size() - 1) {
                pager.setCurrentItem(1, false);
            }
        }
    }

    public abstract int getRealCount();
    public abstract Object getRealItem(int index);
    /**
     * When called from instantiateItem, convertView is always null, so implementations must be
     * able to build a fresh view.
     */
    public abstract View getRealView(int index, View convertView, ViewGroup parent);
    public abstract void onRealPageSelected(int position);
}
