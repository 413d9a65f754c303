/*
 * Shows a list of ready-made views, one per row. setViews replaces the list and triggers a full
 * refresh. onCreateViewHolder inflates an empty item_main_page container, and onBindViewHolder
 * moves the view for that position into the container. The adapter keeps no data model of its own;
 * the views carry all the content.
 */
package com.sohu.sohulive.activity.index.client.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.sohulive.R;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created once in the constructor and never reassigned. setViews copies into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<View> views;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MainPageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MainPageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        views = new ArrayList<>();
    }

    public MainPageViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_main_page, parent, false);
        return new MainPageViewHolder(itemView);
    }

    public void bindHolder(MainPageViewHolder holder, int position) {
        if (views == null) {
            return;
        }

        View view = views.get(position);
        // A View can have only one parent. When another container still holds this view, that
        // parent is emptied first; otherwise addView would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        // Removes whatever this recycled holder showed for its previous position.
        holder.container.removeAllViews();
        holder.container.addView(view);

        // Adds a full-width 20-pixel blank spacer after the content in every row except the first
        // and last. With five views, rows 1, 2 and 3 get one.
        if (position > 0 && position < views.size() - 1) {
            View view2 = new View(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
            holder.container.addView(view2, params);
        }
    }

    @Override
    public int getItemCount() {
        return views.size();
    }

    /**
     * The full refresh rebinds every row, which moves each view into its new holder.
     */
    public void setViews(List<View> views) {
        this.views.clear();
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    class MainPageViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup container;

        public MainPageViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_main_page_container);
        }
    }
}
