/*
 * A titled vertical list of hot masters. initView inflates layout_hot_master and sets up a
 * HotMasterAdapter with this plugin as its click listener and a spacing decoration. setData stores
 * the list and passes it to the adapter, and a tap opens the tapped master's HomePageActivity. The
 * adapter exists from construction, so setData and setPluginName can be called in either order.
 */
package com.sohu.sohulive.activity.index.client.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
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
import com.sohu.sohulive.activity.index.client.ui.adapter.HotMasterAdapter;
import com.sohu.sohulive.activity.index.server.domain.model.HotMaster;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;

import java.util.List;

public class HotMasterPlugin extends LinearLayout implements OnItemClickListener {

    private static final String TAG = "HotMasterPlugin";

    private TextView nameView;

    private HotMasterAdapter adapter;

    private Context context;

    /**
     * Kept so onItemClick can find the tapped position in the same list given to the adapter.
     */
    private List<HotMaster> masters;

    public HotMasterPlugin(Context context) {
        this(context, null);
    }

    public HotMasterPlugin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_hot_master, this, true);
        if (rootView == null) {
            return;
        }

        // A local variable, because the recycler is set up once here and never used again.
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_hot_master);
        nameView = rootView.findViewById(R.id.tv_hot_master_plugin_name);

        adapter = new HotMasterAdapter(context);
        adapter.setOnRecyclerItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setPluginName(String name) {
        nameView.setText(name);
    }

    public void setData(List<HotMaster> masters) {
        this.masters = masters;
        // The list is stored as given rather than copied, so the adapter and the click lookup see
        // the same items.
        adapter.setData(masters);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores clicks before setData or when the list is empty. A null entry is logged and
        // skipped below.
        if (masters == null || masters.isEmpty()) {
            return;
        }

        HotMaster master = masters.get(position);
        if (master == null) {
            Log.e(TAG, "hot master is null");
            return;
        }

        // Opens the master's home page using the master's id and a fixed byte argument of 2 for
        // every master.
        HomePageActivity.start(context, master.getMasterId(), (byte)2);
    }
}
