/*
 * A titled two-column grid showing either hot special items or hot feeds. setSpecial picks the
 * mode and creates the matching adapter, grid layout and offset decoration, so it must run before
 * setData. setData stores the list and gives it to that adapter. Item clicks come back through
 * onItemClick, which looks up the item in the stored list and opens either the special's web page
 * or the feed detail screen.
 */
package com.sohu.sohulive.activity.index.client.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.widget.customrecyclerview.listener.OnItemClickListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.h5activity.SpecialH5Activity;
import com.sohu.sohulive.activity.index.client.ui.adapter.HotFeedAdapter;
import com.sohu.sohulive.activity.index.client.ui.adapter.HotSpecialAdapter;
import com.sohu.sohulive.activity.index.server.domain.model.HotFeed;
import com.sohu.sohulive.activity.index.server.domain.model.HotSpecial;

import java.util.List;

public class HotFeedPlugin extends LinearLayout implements OnItemClickListener {

    private static final String TAG = "HotFeedPlugin";

    private RecyclerView recyclerView;
    private TextView nameView;
    private Context context;
    private HotFeedAdapter hotFeedAdapter;
    private HotSpecialAdapter hotSpecialAdapter;
    /**
     * Chooses both the adapter in use and the stored list onItemClick reads. The default false
     * means hot feeds.
     */
    private boolean special;
    private List<HotFeed> feeds;
    private List<HotSpecial> specials;

    public HotFeedPlugin(Context context) {
        this(context, null);
    }

    public HotFeedPlugin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_hot_feed, this, true);
        if (rootView == null) {
            return;
        }

        recyclerView = rootView.findViewById(R.id.rv_hot_feed);
        nameView = rootView.findViewById(R.id.tv_hot_feed_name);
    }

    public void setSpecial(boolean special) {
        // Stored so that setData and onItemClick follow the same mode the adapter was created for.
        this.special = special;
        if (special) {
            //hot special
            hotSpecialAdapter = new HotSpecialAdapter(context);
            hotSpecialAdapter.setOnRecyclerItemClickListener(this);
            recyclerView.setAdapter(hotSpecialAdapter);
        } else {
            //hot feed
            hotFeedAdapter = new HotFeedAdapter(context);
            hotFeedAdapter.setOnRecyclerItemClickListener(this);
            recyclerView.setAdapter(hotFeedAdapter);
        }

        // Two spans per row: position 3 sits in the second row, right column.
        GridLayoutManager manager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        OffsetItemDecoration itemDecoration = new OffsetItemDecoration(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setPluginName(String name) {
        nameView.setText(name);
    }

    /**
     * Raw List: the items must be HotSpecial in special mode and HotFeed otherwise. The unchecked
     * assignment delays any mismatch until an element is read. The list is stored as given, so
     * clicks index the same list handed to the adapter.
     */
    public void setData(List data) {
        if (special) {
            specials = data;
            hotSpecialAdapter.setData(data);
        } else {
            feeds = data;
            hotFeedAdapter.setData(data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The mode at click time decides which list is read. Both branches ignore clicks when the
        // list is missing or empty, and log and skip a null element.
        if (special) {
            //hot special
            if (specials == null || specials.isEmpty()) {
                return;
            }

            HotSpecial special = specials.get(position);

            if (special == null) {
                Log.e(TAG, "hot special is null");
                return;
            }

            // Opens the special's URL in SpecialH5Activity, with the special's title.
            SpecialH5Activity.start(context, special.getUrl(), special.getTitle());
        } else {
            //hot feed
            if (feeds == null || feeds.isEmpty()) {
                return;
            }

            HotFeed feed = feeds.get(position);

            if (feed == null) {
                Log.e(TAG, "hot feed is null");
                return;
            }

            // Opens the feed detail screen using the feed's id and type.
            FeedDetailStarter.startFeedDetail(context, feed.getFeedId(), feed.getFeedType());
        }
    }
}
