/*
 * Shows each stored search-history string as one row. A new row layout is inflated only when no
 * recycled view is given, and the string at that position is written into its text view. getView
 * never reads the resource id given to the constructor, so the activity can pass 0.
 */
package com.sohu.sohulive.activity.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sohu.sohulive.R;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<String> {

    public HistoryAdapter(Context ctx, int resId, List<String> list) {
        super(ctx, resId, list);
    }

    @NonNull
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_searchhome_history, null);
        }
        TextView textView = (TextView) v.findViewById(R.id.item_searchhome_historylist);
        String history = getItem(i);
        textView.setText(history);
        return v;
    }
}
