/*
 * A category grid widget. It inflates ui_plugin_classify, shows a ClassifyAdapter in a four-column
 * vertical grid, and opens IndexActivity with the tapped category's tag id. setData copies the
 * given categories into the list the adapter already holds and passes that list to the adapter
 * again.
 */
package com.sohu.sohulive.activity.index.client.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.client.ui.IndexActivity;
import com.sohu.sohulive.activity.index.client.ui.adapter.ClassifyAdapter;
import com.sohu.sohulive.activity.index.server.domain.model.Classify;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPlugin extends FrameLayout {

    private RecyclerView recyclerView;
    private ClassifyAdapter adapter;
    /**
     * Created once in initView and refilled in place, so this field and the adapter share one
     * list.
     */
    private List<Classify> classifies;
    private Context context;

    public ClassifyPlugin(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ClassifyPlugin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ClassifyPlugin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.ui_plugin_classify, this, true);
        recyclerView = rootView.findViewById(R.id.classify_rv);
        // Four columns: eight categories fill two full rows, and six fill one row plus two cells
        // of the next.
        GridLayoutManager manager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ClassifyAdapter(context);
        adapter.setOnItemClickListener(new ClassifyAdapter.OnClassifyClickListener() {

            @Override
            public void onClick(int position, Classify model) {
                // The click gives the model directly, so no lookup in the classifies list is
                // needed.
                IndexActivity.start(context, model.getTagId());
            }
        });
        recyclerView.setAdapter(adapter);
        // Turns off the grid's own nested scrolling; it sits inside the home page list, which does
        // the scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        classifies = new ArrayList<>();
        adapter.setClassifies(classifies);
    }

    public void setData(List<Classify> classifies) {
        // Copying means later changes to the caller's list do not reach the grid. An empty list
        // clears it, and null throws in addAll after the old items are cleared.
        this.classifies.clear();
        this.classifies.addAll(classifies);
        adapter.setClassifies(this.classifies);
    }
}
